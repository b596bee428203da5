/*
 * Tests of the home overview tab. They check the header totals and the three count sections
 * (types, offline, alarms), and that a refresh picks up a device type added on the server. They
 * also check that each section row opens a list of its devices, that list rows open the matching
 * detail screen, and how a device with no place or online status is shown in the lists, its detail
 * and search. Server data is changed through Lists.server and always restored in finally blocks.
 */
package cn.miriro.iot.rk.modules.home;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.Lists;
import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;
import cn.miriro.iot.rk.modules.home.alarm.HomeAlarmActivity;
import cn.miriro.iot.rk.modules.home.offline.HomeOfflineActivity;
import cn.miriro.iot.rk.modules.home.type.HomeTypeActivity;
import cn.miriro.iot.rk.modules.search.SearchActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeControllerTest {

    /**
     * Each section ends in a %s slot: formatting with "" gives the default screen, and formatting
     * with a 网关 row shows the new type in every section.
     */
    private static final String SECTIONS = "设备类型统计\n传感器\n11 台\nRTU\n3 台\n%s离线设备统计\n传感器\n2 台\nRTU\n1 台\n%s"
            + "告警设备统计\n传感器\n2 台\nRTU\n1 台\n%s";

    /** The k-th (0: types, 1: offline, 2: alarms) overview row with that name, tapped; returns the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, String name, int k, Class<T> screen) {
        // The same row name appears once per section, so matching rows are gathered in screen
        // order and k picks one.
        List<QMUICommonListItemView> rows = new ArrayList<>();
        for (QMUICommonListItemView row : Lists.all(main.getWindow().getDecorView(), QMUICommonListItemView.class, new ArrayList<>())) {
            if (row.getText().toString().equals(name)) rows.add(row);
        }
        rows.get(k).performClick();
        return Lists.opened(main, screen);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static List<String> totals(Activity main) {
        List<String> totals = new ArrayList<>();
        // The defaults are 14 devices in all (11 sensors plus 3 RTUs), 11 online (14 minus the 3
        // offline), and 3 alarms (2 plus 1).
        for (int id : new int[]{R.id.device_total, R.id.online_device_total, R.id.alarm_total}) {
            totals.add(((TextView) main.findViewById(id)).getText().toString());
        }
        return totals;
    }

    @Test
    public void overviewShowsServerCountsAndRefreshShowsServerChange() throws Exception {
        MainActivity main = Lists.main();
        assertEquals(Arrays.asList("14", "11", "3"), totals(main));
        assertTrue(Screen.of(main), Screen.of(main).contains(String.format(SECTIONS, "", "", "")));

        JsonObject types = Lists.server("types");
        List<JsonObject> devices = Lists.server("devices");
        // The gateway has type 162, is offline ("0") and is alarming ("1"), so it adds one row to
        // each section.
        JsonObject gateway = JsonParser.parseString("{\"id\":\"x01\",\"type\":\"162\",\"name\":\"网关01\",\"sn\":\"SN162001\","
                + "\"place\":\"机房\",\"onlineStatus\":\"0\",\"curValue\":1.5,\"alarmStatus\":\"1\"}").getAsJsonObject();
        types.addProperty("162", "网关");
        devices.add(gateway);
        try {
            ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
            TestServer.idle();
            // The offline gateway raises the total to 15 and the alarms to 4, while the online
            // count stays at 11.
            assertEquals(Arrays.asList("15", "11", "4"), totals(main));
            String row = "网关\n1 台\n";
            assertTrue(Screen.of(main), Screen.of(main).contains(String.format(SECTIONS, row, row, row)));

            HomeTypeActivity type = open(main, "网关", 0, HomeTypeActivity.class);
            // Rows read name|status|sn|place|value and range; this device has no range, so the
            // range shows 无.
            assertEquals(Arrays.asList("网关01|离线|SN162001|机房|值：1.5 量程：无"), Lists.rows(list(type)));
            Lists.tap(list(type), 0);
            // Tapping a device of this type shows 参数错误 and starts no detail screen.
            assertEquals("参数错误", Screen.toast());
            assertNull(shadowOf(type).getNextStartedActivity());
        } finally {
            // The added type and device are removed so other tests see the default counts.
            types.remove("162");
            devices.remove(gateway);
        }
    }

    @Test
    public void sectionRowsOpenTheirDevicesAndDeviceDetails() {
        MainActivity main = Lists.main();
        HomeTypeActivity type = open(main, "传感器", 0, HomeTypeActivity.class);
        assertTrue(Screen.of(type).contains("设备列表（传感器）"));
        List<String> rows = Lists.rows(list(type));
        // All 11 sensors are listed, in order from 温度传感器01 to 温度传感器11.
        assertEquals(11, rows.size());
        assertEquals("温度传感器01|在线|SN160001|1号车间|温度：65.3℃ 量程：-10.0~60.0℃", rows.get(0));
        assertEquals("温度传感器11|在线|SN160011|11号车间|温度：35.1℃ 量程：-10.0~60.0℃", rows.get(10));
        // The second row is s02, so its detail screen must carry that device.
        Lists.tap(list(type), 1);
        Device device = (Device) Lists.opened(type, DeviceDetailSensorActivity.class).getIntent().getSerializableExtra("device");
        assertEquals("s02", device.id);

        HomeOfflineActivity offline = open(main, "传感器", 1, HomeOfflineActivity.class);
        // Only s05 and s08 are offline sensors.
        assertEquals(Arrays.asList("温度传感器05|离线|SN160005|5号车间|温度：26.9℃ 量程：-10.0~60.0℃",
                "温度传感器08|离线|SN160008|8号车间|温度：30.96℃ 量程：-10.0~60.0℃"), Lists.rows(list(offline)));

        HomeAlarmActivity alarm = open(main, "RTU", 2, HomeAlarmActivity.class);
        // RTU rows end after the place, with no value or range part.
        assertEquals(Arrays.asList("RTU控制器02|在线|SN161002|2号泵房"), Lists.rows(list(alarm)));
        Lists.tap(list(alarm), 0);
        device = (Device) Lists.opened(alarm, DeviceDetailRtuActivity.class).getIntent().getSerializableExtra("device");
        assertEquals("r02", device.id);
    }

    /**
     * s01 without place and online status: each list shows it offline with a blank place, also in a row reused from
     * another device, and its detail shows it offline.
     */
    @Test
    public void deviceWithoutPlaceOrStatusShowsOfflineWithBlankPlace() throws Exception {
        // The first server device is s01; remove returns the removed values for the finally block.
        JsonObject s01 = Lists.<List<JsonObject>>server("devices").get(0);
        JsonElement place = s01.remove("place"), status = s01.remove("onlineStatus");
        try {
            MainActivity main = Lists.main();
            // With no online status s01 reads 离线, and its missing place leaves an empty field
            // between the '|' separators.
            String row = "温度传感器01|离线|SN160001||温度：65.3℃ 量程：-10.0~60.0℃";
            List<Class<? extends Activity>> screens = Arrays.asList(HomeTypeActivity.class, HomeOfflineActivity.class, HomeAlarmActivity.class);
            Activity screen = null;
            // k indexes both the section row and the screen class, so s01 must show up in the
            // type, offline and alarm lists alike.
            for (int k = 0; k < screens.size(); k++) {
                screen = open(main, "传感器", k, screens.get(k));
                assertEquals(row, Lists.text(Lists.reused(list(screen), 1, 0)));
            }
            // screen now holds the alarm list, the last one opened, and its first row opens s01's
            // detail.
            Lists.tap(list(screen), 0);
            assertEquals("离线", ((TextView) Lists.opened(screen, DeviceDetailSensorActivity.class).findViewById(R.id.status)).getText().toString());

            main.findViewById(R.id.topbar_search).performClick();
            SearchActivity search = Lists.opened(main, SearchActivity.class);
            ((EditText) search.findViewById(R.id.keyword)).setText("温度传感器0");
            search.findViewById(R.id.btn_search).performClick();
            TestServer.idle();
            assertEquals(row, Lists.text(Lists.reused(search.findViewById(R.id.recyclerView), 1, 0)));
        } finally {
            s01.add("place", place);
            s01.add("onlineStatus", status);
        }
    }
}
