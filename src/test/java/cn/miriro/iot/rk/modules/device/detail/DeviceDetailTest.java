/*
 * Helpers and tests for the device detail screens. device fetches a device from the server's list,
 * the way the list screens receive it. open starts a detail activity with that device under the
 * "device" extra, and page turns its ViewPager and returns the page view of a given class. The
 * analog, relay and switch page tests import these three helpers statically. The 2400dp height
 * qualifier gives a tall screen, so more of each page is laid out at once.
 */
package cn.miriro.iot.rk.modules.device.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.api.HomeService;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DeviceDetailTest {

    /** The device as the server's list returns it. */
    public static Device device(String id) {
        TestServer.login();
        // Ids starting with "s" are looked up in list "160" and all others in "161", so "r01" is
        // searched in "161"; blockingFirst waits for the response.
        for (Device d : HomeService.getDeviceTypeList(id.startsWith("s") ? "160" : "161", 1).blockingFirst().result) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        // An unknown id fails the calling test with that id as the message.
        throw new AssertionError(id);
    }

    /** Opens a detail screen as the lists do, with the device under "device", and lets its pages load. */
    public static <A extends Activity> A open(Class<A> screen, Device device) {
        // setup drives the activity through create, start and resume, and the idle afterwards lets
        // its pages load before it is returned.
        A activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("device", device)).setup().get();
        TestServer.idle();
        return activity;
    }

    /** Turns the detail screen to page i and returns that page. */
    public static <P extends View> P page(Activity activity, int i, Class<P> type) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        // Turning the pager can start the page's own load, so the looper is idled before the page
        // is searched for.
        TestServer.idle();
        // The pager holds only the pages it has created, and the first child of the requested
        // class is returned; if none is found the test fails with that class.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (type.isInstance(pager.getChildAt(c))) {
                return type.cast(pager.getChildAt(c));
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void rtuShowsHeaderAndThreeTabs() {
        String screen = Screen.of(open(DeviceDetailRtuActivity.class, device("r01")));
        assertTrue(screen, screen.contains("设备信息\n") && screen.contains("RTU控制器01\n")
                && screen.contains("在线\n") && screen.contains("SN161001\n") && screen.contains("1号泵房\n"));
        // Tab titles appear in Screen.of's text wrapped in angle brackets and in tab order.
        assertTrue(screen, screen.contains("<运行参数>\n<运行状态>\n<运行控制>\n"));
    }

    @Test
    public void sensorTabsAreNamedFromItsPages_offlineAndEmptyPlace() {
        Device sensor = device("s05");
        // Blanking the place must show 无 in the header instead of an empty line.
        sensor.place = "";
        String screen = Screen.of(open(DeviceDetailSensorActivity.class, sensor));
        assertTrue(screen, screen.contains("温度传感器05\n") && screen.contains("离线\n")
                && screen.contains("SN160005\n") && screen.contains("无\n"));
        assertTrue(screen, screen.contains("<模拟量>\n<开关量>\n<继电器>\n"));
    }

    @Test
    public void alarmButtonOpensTheDevicesAlarmList() {
        // The RTU and sensor detail screens are both checked by the same loop.
        for (Activity detail : new Activity[]{open(DeviceDetailRtuActivity.class, device("r02")),
                open(DeviceDetailSensorActivity.class, device("s01"))}) {
            detail.findViewById(R.id.topbar_alarm).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only what
            // its own click started.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(AlarmListActivity.class.getName(), next.getComponent().getClassName());
            // The alarm list must receive the same device id that the detail screen was opened
            // with.
            assertEquals(((Device) detail.getIntent().getSerializableExtra("device")).id,
                    ((Device) next.getSerializableExtra("device")).id);
        }
    }
}
