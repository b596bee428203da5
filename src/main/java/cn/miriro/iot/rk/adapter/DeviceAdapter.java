/*
 * Renders device list rows. Each row shows identity text, an optional line with the current value
 * rounded to the resource's decimals plus its unit and range, and a pair of online and offline
 * markers.
 */
package cn.miriro.iot.rk.adapter;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<Device,BaseViewHolder> {
    public DeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // A null name, sn or place shows blank, so a reused row never keeps the previous text.
        helper.setText(R.id.name,item.name != null ? item.name : "");
        helper.setText(R.id.sn,item.sn != null ? item.sn : "");
        helper.setText(R.id.place,item.place != null ? item.place : "");

        if(item.curValue != null) {
            // Without resDecimal the value keeps 3 decimals. With resDecimal 1, 7.25 rounds
            // half-up to 7.3.
            int n = 3;
            if(item.resDecimal != null) n = item.resDecimal;
            BigDecimal b = new BigDecimal(item.curValue);//保留该位的小数
            // Converting to double drops trailing zeros, so 2 at scale 3 prints as 2.0. Large
            // values such as ten million print as 1.0E7.
            double r_result = b.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();

            String curText;

            if (item.resName != null && !item.resName.equals("")) {
                curText = item.resName + "：" + r_result + (item.unit != null ? item.unit : "");
            } else {
                curText = "值：" + r_result + (item.unit != null ? item.unit : "");
            }

            // The range text needs both bounds. If either is null, the line ends with the "none"
            // range label instead.
            if(item.minValue != null && item.maxValue != null) {
                float minValue = new BigDecimal(item.minValue).setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
                float maxValue = new BigDecimal(item.maxValue).setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
                curText = curText + " 量程：" + minValue + "~" + maxValue + (item.unit!=null ? item.unit : "");
            } else {
                curText = curText + " 量程：无";
            }

            // true makes the value line visible and false removes it from the layout, so a reused
            // row never keeps stale text on screen.
            helper.setGone(R.id.cur_value,true);
            helper.setText(R.id.cur_value, curText);
        } else {
            helper.setGone(R.id.cur_value,false);
        }

        // Only the exact string "1" means online. Null or any other value shows the offline
        // marker, and the hidden marker keeps its space.
        if("1".equals(item.onlineStatus)) {
            helper.setVisible(R.id.online, true);
            helper.setVisible(R.id.offline,false);
        } else {
            helper.setVisible(R.id.online, false);
            helper.setVisible(R.id.offline,true);
        }
    }
}
