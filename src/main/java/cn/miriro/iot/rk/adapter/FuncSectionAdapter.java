/*
 * Binds a sectioned function list. Item rows show a name, while header rows keep their layout as
 * it is.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.FuncSection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FuncSectionAdapter extends BaseSectionQuickAdapter<FuncSection,BaseViewHolder> {
    /**
     * layoutResId is used for item rows and sectionHeadResId for header rows.
     */
    public FuncSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncSection item) {
        helper.setText(R.id.name, item.t.name);
    }

    /**
     * No data is bound here, so every header shows whatever its layout defines.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, FuncSection item) {

    }
}
