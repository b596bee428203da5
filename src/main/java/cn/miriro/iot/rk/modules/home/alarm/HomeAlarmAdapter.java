/*
 * Turns each alarm Device into one list row: name, serial and place, a reading line with its
 * range, and an online or offline marker.
 */
package cn.miriro.iot.rk.modules.home.alarm;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class HomeAlarmAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public HomeAlarmAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // A null name, sn or place shows blank, so a reused row never keeps the previous text.
        helper.setText(R.id.name, item.name != null ? item.name : "");
        helper.setText(R.id.sn, item.sn != null ? item.sn : "");
        helper.setText(R.id.place, item.place != null ? item.place : "");

        if(item.curValue != null){

            // Values are rounded half-up to resDecimal places, or 3 when it is null. E.g. curValue
            // 12.3456 with no resDecimal shows 12.346; with resDecimal 0, 5.5 shows 6.0 because
            // the rounded value is printed as a double.
            int scale = 3;
            if(item.resDecimal != null)
                scale = item.resDecimal;
            BigDecimal bgCur = new BigDecimal(item.curValue.floatValue()).setScale(scale, BigDecimal.ROUND_HALF_UP);
            double curValue = bgCur.doubleValue();

            String desc = "";
            // A null or blank resName falls back to a generic value label; a null unit adds
            // nothing.
            if(item.resName != null && !item.resName.equals("")){
                desc = item.resName + "：" + curValue + (item.unit != null ? item.unit : "");
            }else{
                desc = "值：" + curValue + (item.unit != null ? item.unit : "");
            }

            // The range appears only when both bounds exist; min and max are rounded to the same
            // scale and printed as floats.
            if (item.minValue != null && item.maxValue != null){
                BigDecimal bgMin = new BigDecimal(item.minValue.floatValue()).setScale(scale, BigDecimal.ROUND_HALF_UP);
                float minValue = bgMin.floatValue();
                BigDecimal bgMax = new BigDecimal(item.maxValue.floatValue()).setScale(scale, BigDecimal.ROUND_HALF_UP);
                float maxValue = bgMax.floatValue();
                desc = desc + " 量程：" + minValue + "~" + maxValue + (item.unit != null ? item.unit : "");
            }else{
                desc = desc + " 量程：无";
            }

            // setGone(true) shows the reading line and setGone(false) removes it from the layout,
            // so rows without curValue take no space for it.
            helper.setGone(R.id.cur_value, true);
            helper.setText(R.id.cur_value, desc);

        }else{
            helper.setGone(R.id.cur_value, false);
        }

        // Only the exact string "1" counts as online; null or any other value shows the offline
        // marker.
        if("1".equals(item.onlineStatus)){
            helper.setVisible(R.id.online, true);
            helper.setVisible(R.id.offline, false);
        }else{
            helper.setVisible(R.id.online, false);
            helper.setVisible(R.id.offline, true);
        }

    }

}
