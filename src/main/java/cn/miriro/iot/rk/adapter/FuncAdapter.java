/*
 * Binds each function entry's name into its row. Nothing else about the entry is shown.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Func;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FuncAdapter extends BaseQuickAdapter<Func,BaseViewHolder> {
    /**
     * The layout id is inflated for every row, and the list becomes the adapter's data.
     */
    public FuncAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Func item) {
        helper.setText(R.id.name, item.name);
    }
}
