/*
 * Binds relay resources into rows as plain text: name, description and current value.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceResource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelayAdapter extends BaseQuickAdapter<DeviceResource,BaseViewHolder> {
    public RelayAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceResource item) {
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.description,item.description);
        // The value is shown as stored, with no rounding, unit or handling of reserved values.
        helper.setText(R.id.cur_value,item.curValue);
    }
}
