/*
 * Fills one row for each Device with its name, sn and place texts, an optional reading line with
 * its range, and online or offline markers. BaseQuickAdapter calls convert for every row it binds,
 * so each view is set on both branches to overwrite what a recycled row showed before.
 */
package cn.miriro.iot.rk.modules.home.type;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class HomeTypeAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {


    public HomeTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // A null name, sn or place shows blank, so a reused row never keeps the previous text.
        helper.setText(R.id.name, item.name != null ? item.name : "");
        helper.setText(R.id.sn, item.sn != null ? item.sn : "");
        helper.setText(R.id.place, item.place != null ? item.place : "");

        if (item.curValue != null) {
            // Uses three decimal places unless resDecimal gives another scale.
            int decimal = 3;
            if (item.resDecimal != null) {
                decimal = item.resDecimal;
            }
            // The float is widened to its exact binary value and rounded half-up, so 12.3456f at
            // scale 3 gives 12.346. Turning it back into a double and then into text drops
            // trailing zeros, so 20.5 at scale 3 prints as 20.5, not 20.500.
            double curValueDbl = new BigDecimal(item.curValue.floatValue()).setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue();

            // resName is the label when it is non-empty, and the fixed label is used otherwise. A
            // null unit adds nothing.
            String tempStr = item.resName != null && !item.resName.equals("") ? item.resName + "：" + curValueDbl + (item.unit != null ? item.unit : "") : "值：" + curValueDbl + (item.unit != null ? item.unit : "");

            if (item.minValue != null && item.maxValue != null) {
                // min and max are rounded to the same scale but printed as floats. The range is
                // shown only when both are present, and the fixed "none" text is shown otherwise.
                float minValueFlt = new BigDecimal(item.minValue.floatValue()).setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
                float maxValueFlt = new BigDecimal(item.maxValue.floatValue()).setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
                tempStr += " 量程：" + minValueFlt + "~" + maxValueFlt + (item.unit != null ? item.unit : "");
            } else {
                tempStr += " 量程：无";
            }

            // setGone with true makes the line visible, and with false removes it from the layout.
            helper.setGone(R.id.cur_value, true);
            helper.setText(R.id.cur_value, tempStr);
        } else {
            helper.setGone(R.id.cur_value, false);
        }

        // "1" means online, and null or any other value shows the offline marker.
        // setVisible(false) hides the other marker but keeps its space.
        if ("1".equals(item.onlineStatus)) {
            helper.setVisible(R.id.online, true);
            helper.setVisible(R.id.offline, false);
        } else {
            helper.setVisible(R.id.online, false);
            helper.setVisible(R.id.offline, true);
        }
    }

}
