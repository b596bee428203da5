/*
 * Binds one history reading per row: the value with its unit, and the creation time.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceResourceHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceAnalogHistoryAdapter extends BaseQuickAdapter<DeviceResourceHistory,BaseViewHolder> {
    public DeviceAnalogHistoryAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceResourceHistory item) {
        // The value is shown as received, with no rounding. A null unit adds nothing.
        helper.setText(R.id.value, item.value + (item.unit != null ? item.unit : ""));
        helper.setText(R.id.create_time, item.createTime);
    }
}
