/*
 * Binds device entries into list rows. Each row shows the name, serial and place, then an optional
 * value line with the resource name, rounded value, unit and range, then online or offline
 * markers.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class AlarmDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public AlarmDeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // A null name, sn or place shows blank, so a reused row never keeps the previous text.
        helper.setText(R.id.name,item.name != null ? item.name : "");
        helper.setText(R.id.sn,item.sn != null ? item.sn : "");
        helper.setText(R.id.place,item.place != null ? item.place : "");

        if(item.curValue != null) {
            // Decimal places default to 3, and resDecimal replaces that default when it is set.
            // With n = 2, 12.345 rounds half-up to 12.35.
            int n = 3;
            if(item.resDecimal != null) n = item.resDecimal;
            BigDecimal b = new BigDecimal(item.curValue);//保留该位的小数
            // The rounded BigDecimal is turned back into a double, so trailing zeros are dropped
            // (5.000 shows as 5.0). Values of ten million or more print in exponent form.
            double r_result = b.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();

            String curText;

            if (item.resName != null && !item.resName.equals("")) {
                curText = item.resName + "：" + r_result + (item.unit != null ? item.unit : "");
            } else {
                curText = "值：" + r_result + (item.unit != null ? item.unit : "");
            }

            // The range appears only when both bounds exist. The bounds are floats, so they keep
            // about seven significant digits.
            if(item.minValue != null && item.maxValue != null) {
                float minValue = new BigDecimal(item.minValue).setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
                float maxValue = new BigDecimal(item.maxValue).setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
                curText = curText + " 量程：" + minValue + "~" + maxValue + (item.unit!=null ? item.unit : "");
            } else {
                curText = curText + " 量程：无";
            }

            // setGone with true shows the view and with false removes it, so a row with no value
            // takes no space for that line.
            helper.setGone(R.id.cur_value,true);
            helper.setText(R.id.cur_value, curText);
        } else {
            helper.setGone(R.id.cur_value,false);
        }

        // Only "1" marks a device online; null or any other text shows offline. setVisible hides
        // with INVISIBLE, so both markers keep their space.
        if("1".equals(item.onlineStatus)) {
            helper.setVisible(R.id.online, true);
            helper.setVisible(R.id.offline,false);
        } else {
            helper.setVisible(R.id.online, false);
            helper.setVisible(R.id.offline,true);
        }
    }
}
