/*
 * Robolectric tests of the device tab, which is page 2 of the main screen's ViewPager. One test
 * walks the department tree, then the department's device list, then a device's detail screen. The
 * other checks that the error view comes and goes with refreshes. Each test builds the main screen
 * with Lists.main, turns the pager, and calls TestServer.idle so the tree's requests are answered
 * before anything is read.
 */
package cn.miriro.iot.rk.modules.device;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.miriro.iot.rk.Lists;
import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;
import cn.miriro.iot.rk.modules.device.list.DevDeviceListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DevControllerTest {

    @Test
    public void departTreeOpensDepartDevicesAndDetail() {
        MainActivity main = Lists.main();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idling after turning the pager lets the tab's load finish; without it the tree would
        // still be empty when its rows are read.
        TestServer.idle();
        // Lists.all gathers every DevController under the window's decor view, and the first one
        // found holds the tree's RecyclerView.
        RecyclerView tree = Lists.all(main.getWindow().getDecorView(), DevController.class, new ArrayList<>()).get(0)
                .findViewById(R.id.recyclerView);
        // Each level of depth puts one more four-space block in front of a row. For example, 一号泵站
        // sits four levels down and so starts with sixteen spaces, which makes the expected list
        // encode the tree's shape as well as its counts.
        String in = "    ";
        assertEquals(Arrays.asList(in + "|总公司|14 台", in + in + "|华东分公司|9 台", in + in + in + "|上海项目部|5 台",
                in + in + in + in + "|一号泵站|3 台", in + in + in + "|杭州项目部|3 台", in + in + "|华南分公司|4 台",
                in + in + in + "|深圳项目部|3 台"), Lists.rows(tree));

        // Row 2 is the third tree row, 上海项目部, whose title and five devices are checked next.
        Lists.tap(tree, 2);
        DevDeviceListActivity screen = Lists.opened(main, DevDeviceListActivity.class);
        assertTrue(Screen.of(screen).contains("设备列表（上海项目部）"));
        List<String> names = new ArrayList<>();
        for (String row : Lists.rows(screen.findViewById(R.id.recyclerView))) {
            // Row text is joined with '|', so everything before the first '|' is the device name.
            names.add(row.substring(0, row.indexOf('|')));
        }
        assertEquals(Arrays.asList("温度传感器01", "温度传感器02", "温度传感器03", "温度传感器04", "RTU控制器01"), names);

        // Tapping the first listed device, 温度传感器01, should hand the detail screen the device with
        // id s01.
        Lists.tap(screen.findViewById(R.id.recyclerView), 0);
        Device device = (Device) Lists.opened(screen, DeviceDetailSensorActivity.class).getIntent().getSerializableExtra("device");
        assertEquals("s01", device.id);
    }

    /** A refresh that succeeds after a failed one takes the error view away again. */
    @Test
    public void refreshAfterAFailedOneShowsTheTree() {
        MainActivity main = Lists.main();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestServer.idle();
        DevController dev = Lists.all(main.getWindow().getDecorView(), DevController.class, new ArrayList<>()).get(0);
        SmartRefreshLayout refresh = dev.findViewById(R.id.refreshLayout);
        // With the stored user cleared, the next refresh fails and must show the empty view;
        // TestServer.login then lets the second refresh succeed.
        SharedPreference.clearUser();
        assertTrue(refresh.autoRefresh());
        TestServer.idle();
        assertTrue(dev.emptyView.isShowing());
        TestServer.login();
        assertTrue(refresh.autoRefresh());
        TestServer.idle();
        assertFalse(dev.emptyView.isShowing());
    }
}
