/*
 * Drives device search end to end under Robolectric: after logging in, it opens SearchActivity
 * from the intent that MainActivity's search icon starts. Each query goes through search(), which
 * types the keyword, clicks search, runs TestServer.idle() and returns the screen text. A row is
 * then opened through tapFirst(), which clicks the first row. Order matters: every query but the
 * last runs logged in, and clearing the user makes the last one fail.
 */
package cn.miriro.iot.rk.modules.search;

import android.content.Intent;
import android.widget.EditText;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static String search(SearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.keyword)).setText(key);
        activity.findViewById(R.id.btn_search).performClick();
        // idle() runs between the click and Screen.of so that work started by the click has
        // finished when the text is read.
        TestServer.idle();
        return Screen.of(activity);
    }

    private static Intent tapFirst(SearchActivity activity) {
        // findViewHolderForAdapterPosition gives null when no row is laid out at position 0, so an
        // empty result list fails here with a NullPointerException.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes intents off a queue, so a start left unread earlier would
        // be returned here instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsDevicesByNameOrSnAndOpensThem() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        main.findViewById(R.id.topbar_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        String screen = search(activity, "传感器01");
        assertTrue(screen, screen.contains("温度传感器01\n在线\nSN160001\n1号车间\n温度：65.3℃ 量程：-10.0~60.0℃\n"));
        // One row for one match also means no adapter header row is in place, since a header adds
        // one to the count.
        assertEquals(1, activity.baseQuickAdapter.getItemCount());
        Intent detail = tapFirst(activity);
        assertEquals(DeviceDetailSensorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s01", ((Device) detail.getSerializableExtra("device")).id);

        screen = search(activity, "SN161003");
        assertTrue(screen, screen.contains("RTU控制器03\n离线\nSN161003\n3号泵房\n"));
        assertFalse(screen, screen.contains("温度"));
        assertEquals(DeviceDetailRtuActivity.class.getName(), tapFirst(activity).getComponent().getClassName());

        screen = search(activity, "无此设备");
        assertTrue(screen, screen.contains("没有找到设备"));

        // a failed search shows its message and ends the loading state
        SharedPreference.clearUser();
        search(activity, "传感器");
        assertEquals("登录已失效，请重新登录", Screen.toast());
        assertFalse(activity.emptyView.isShowing());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
