/*
 * Binds one analog resource per row. Each row shows a title from the description or name, an
 * optional range line, the reading time, and the current value. The value is either rounded and
 * shown with its unit, or replaced by a fixed message for certain reserved strings.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.DeviceResource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class DeviceAnalogAdapter extends BaseQuickAdapter<DeviceResource, BaseViewHolder> {
    public DeviceAnalogAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceResource item) {
        // With a description, the description becomes the title and the raw name is shown beneath
        // it in full-width parentheses. Without one, the second line is cleared.
        if (item.description != null && !item.description.equals("")) {
            helper.setText(R.id.name, item.description);
            String desc = "（" + item.name + "）";
            helper.setText(R.id.description, desc);
        } else {
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.description, "");
        }


        // The range is hidden when either bound is null or is exactly the string "0.0". Because
        // this compares text, "0" or "0.00" would still show.
        if(item.minValue != null && !item.minValue.equals("0.0")
                && item.maxValue != null && !item.maxValue.equals("0.0")) {
            String range = "量程：" + item.minValue + "~" + item.maxValue + (item.unit != null ? item.unit : "");
            helper.setText(R.id.range, range);
            helper.setGone(R.id.range,true);
        } else {
            helper.setGone(R.id.range,false);
        }

        String date = "时间：" + (item.meterTime!=null ? item.meterTime : "无");

        helper.setText(R.id.date, date);

        if (item.curValue != null) {
            // special sentinel values reported by the device
            switch (item.curValue) {
                case "-327.68":

                    helper.setText(R.id.cur_value, "模拟量未接");
                    break;
                case "-327.67":

                    helper.setText(R.id.cur_value, "零点错误");
                    break;

                case "-327.66":

                    helper.setText(R.id.cur_value, "满程错误");
                    break;

                case "-327.65":

                    helper.setText(R.id.cur_value, "超时没有收到仪表数据");
                    break;

                // An empty string is caught here because it would fail BigDecimal parsing in the
                // default branch.
                case "":

                    helper.setText(R.id.cur_value, "");
                    break;

                default:

                    // Rounds half-up to decimalLen places, so "3.14159" with decimalLen 2 shows
                    // 3.14 followed by the unit.
                    double r_result = new BigDecimal(item.curValue).setScale(item.decimalLen, BigDecimal.ROUND_HALF_UP).doubleValue();
                    helper.setText(R.id.cur_value, r_result + (item.unit != null ? item.unit : ""));
                    break;
            }

        } else {
            // A null value clears the text, so a recycled row does not show an earlier reading.
            helper.setText(R.id.cur_value, "");
        }
    }
}
