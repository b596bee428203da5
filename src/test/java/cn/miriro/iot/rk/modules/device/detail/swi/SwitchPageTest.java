/*
 * Tests of the switch page, which is page 1 of r01's RTU detail screen. Each row must show the
 * switch's name and a green or red icon according to its value. The second test removes DI2's
 * value from the server's data, checks that the row shows red, and puts the value back.
 */
package cn.miriro.iot.rk.modules.device.detail.swi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.Lists;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.device;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.open;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SwitchPageTest {

    @Test
    public void switchesShowNameAndGreenOnlyWhenOn() {
        RecyclerView list = page(open(DeviceDetailRtuActivity.class, device("r01")), 1, SwiController.class)
                .findViewById(R.id.recyclerView);
        String[] names = {"门磁(DI1)", "水浸(DI2)", "烟感(DI3)"};
        // DI1 and DI3 are expected green and DI2 red.
        int[] icons = {R.mipmap.ic_switch_green, R.mipmap.ic_switch_red, R.mipmap.ic_switch_green};
        // Exactly three rows must be laid out, one for each name.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            // getCreatedFromResId tells which mipmap the icon's drawable was loaded from.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
    }

    /** A switch without a value shows red, also in a row reused from a green one. */
    @Test
    public void switchWithoutValueShowsRed() throws Exception {
        JsonObject di2 = null;
        // Lists.server hands out the server's live JSON, so changing it changes what the next
        // request returns.
        for (JsonObject r : Lists.<List<JsonObject>>server("resources")) {
            if (r.get("devId").getAsString().equals("r01") && r.get("name").getAsString().equals("DI2")) di2 = r;
        }
        // remove returns the old value, which the finally block adds back for later tests.
        JsonElement value = di2.remove("curValue");
        try {
            RecyclerView list = page(open(DeviceDetailRtuActivity.class, device("r01")), 1, SwiController.class)
                    .findViewById(R.id.recyclerView);
            // Lists.reused takes row 0, which shows green DI1, for item 1, so a stale green icon
            // would fail the check.
            ImageView icon = Lists.reused(list, 0, 1).findViewById(R.id.icon);
            assertEquals(R.mipmap.ic_switch_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            di2.add("curValue", value);
        }
    }
}
