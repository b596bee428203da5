package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Depart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartAdapter extends BaseQuickAdapter<Depart, BaseViewHolder> {
    public DepartAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Depart item) {
        helper.setText(R.id.name, item.name);
        char[] chs = new char[item.level * 4];
        String sepor = new String(chs).replace('\u0000', ' ');
        helper.setText(R.id.sepor, sepor);
        String total = item.total + " 台";
        helper.setText(R.id.total, total);
    }
}
