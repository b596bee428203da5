/*
 * Binds switch resources to rows. Each row gets a title built from the description and name, and a
 * green or red icon chosen by the current value.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceResource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceSwitchAdapter extends BaseQuickAdapter<DeviceResource, BaseViewHolder> {
    public DeviceSwitchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceResource item) {
        // With a description, the title reads description(name). Otherwise it is just the name.
        if(item.description != null && !item.description.equals("")) {
            helper.setText(R.id.name, item.description + "(" + item.name + ")");
        } else {
            helper.setText(R.id.name, item.name);
        }

        // A null value shows red, as a new row does, so a reused row never keeps its last state.
        if (item.curValue != null) {
            // Green needs the exact string "1.0". "1", "1.00" or any other text falls through to
            // red.
            if(item.curValue.equals("1.0")) {
                helper.setImageResource(R.id.icon, R.mipmap.ic_switch_green);
            } else {
                helper.setImageResource(R.id.icon, R.mipmap.ic_switch_red);
            }

        } else {
            helper.setImageResource(R.id.icon, R.mipmap.ic_switch_red);
        }
    }
}
