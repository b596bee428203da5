package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceGroupAdapter extends BaseQuickAdapter<DeviceGroup,BaseViewHolder> {
    public DeviceGroupAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceGroup item) {
        helper.setText(R.id.name, item.name);
        // A null or empty description removes the view from the layout instead of leaving a blank
        // line; a reused row shows it again for a group that has one.
        if(item.description != null && !item.description.equals(""))
            helper.setText(R.id.description, item.description).setGone(R.id.description, true);
        else
            helper.setGone(R.id.description, false);
    }
}
