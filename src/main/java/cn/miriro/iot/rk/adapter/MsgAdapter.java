/*
 * Binds messages into rows with their content and creation time.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {
    public MsgAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        helper.setText(R.id.content, item.content);
        // Every row gets the same alarm icon; nothing in the message changes it.
        helper.setImageResource(R.id.icon, R.mipmap.ic_msg_type_alarm);
        helper.setText(R.id.create_time,item.createTime);
    }
}
