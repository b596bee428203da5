/*
 * Binds alarm entries into list rows: the message text, an icon chosen by processing state, the
 * device name and the creation time.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Alarm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<Alarm,BaseViewHolder> {

    public AlarmAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Alarm item) {
        helper.setText(R.id.msg, item.msg);
        // Only the exact string "1" counts as processed. Null or any other value gets the alarm
        // icon.
        if("1".equals(item.processed)) {
            helper.setImageResource(R.id.icon, R.mipmap.ic_msg_type_processed);
        } else {
            helper.setImageResource(R.id.icon,R.mipmap.ic_msg_type_alarm);
        }

        // A null device name still shows the label, with nothing after it.
        String devName = "设备：" + (item.devName!=null? item.devName : "");
        helper.setText(R.id.dev_name, devName);

        helper.setText(R.id.create_time,item.createTime);
    }
}
