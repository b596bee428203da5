/*
 * Binds a sectioned list of relays. Header rows show a group title and a send button tagged with
 * the group index. Item rows show one resource's description and a switch tagged with the resource
 * id, with its state taken from the resource's current value.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import android.widget.CompoundButton;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceResource;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelayAdapter extends BaseSectionQuickAdapter<RelaySection, BaseViewHolder> {

    /**
     * Shared by every item switch and supplied by the owning controller.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    public RelayAdapter(int layoutResId, int sectionHeadResId, List<RelaySection> data, CompoundButton.OnCheckedChangeListener listener) {
        super(layoutResId, sectionHeadResId, data);
        this.listener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, RelaySection item) {
        helper.setText(R.id.header, item.header);
        helper.addOnClickListener(R.id.button);
        helper.setTag(R.id.button, item.getIndex());
    }

    @Override
    protected void convert(BaseViewHolder helper, RelaySection item) {
        DeviceResource source = item.t;
        helper.setText(R.id.name, source.description);
        helper.setOnCheckedChangeListener(R.id.switcher, listener);
        // Checked only when curValue is exactly the string "1.0", so "1" or "1.00" shows as off.
        // The listener is attached on the line above, so a state change made here also reaches it.
        helper.setChecked(R.id.switcher, source.curValue.equals("1.0"));
        helper.setTag(R.id.switcher, source.id);
    }
}
