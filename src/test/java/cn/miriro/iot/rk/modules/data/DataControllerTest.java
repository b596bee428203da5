/*
 * Checks the device groups tab. DataController's list shows every group, tapping a group opens
 * DeviceListActivity, and that list pages through the group's devices with SmartRefresh. The test
 * edits the server's group and device objects in place: it adds an empty group and moves the two
 * RTU devices into it. finally undoes both, so other tests still see the seed.
 */
package cn.miriro.iot.rk.modules.data;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.Lists;
import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.modules.data.list.DeviceListActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataControllerTest {

    @Test
    public void groupsOpenPagedDeviceLists() throws Exception {
        List<JsonObject> groups = Lists.server("groups"), devices = Lists.server("devices"), rtus = new ArrayList<>();
        // Picks devices r01 and r02, the two RTU controllers that are moved out of the group
        // later.
        devices.stream().filter(d -> d.get("id").getAsString().matches("r0[12]")).forEach(rtus::add);
        JsonObject empty = JsonParser.parseString("{\"id\":\"g99\",\"name\":\"三号厂区\"}").getAsJsonObject();
        // g99 has no devices and no second text, so its row reads just 三号厂区.
        groups.add(empty);
        try {
            MainActivity main = Lists.main();
            // The first DataController found in the main window's view tree holds the group list.
            RecyclerView groupList = Lists.all(main.getWindow().getDecorView(), DataController.class, new ArrayList<>()).get(0)
                    .findViewById(R.id.recyclerView);
            assertEquals(Arrays.asList("一号厂区|一号厂区设备", "二号厂区|二号厂区设备", "三号厂区"), Lists.rows(groupList));

            // Row 0 is 一号厂区, the group whose 12 devices are paged below.
            Lists.tap(groupList, 0);
            DeviceListActivity screen = Lists.opened(main, DeviceListActivity.class);
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            List<String> rows = Lists.rows(list);
            assertEquals(10, rows.size());
            assertEquals("温度传感器01|在线|SN160001|1号车间|温度：65.3℃ 量程：-10.0~60.0℃", rows.get(0));

            assertTrue(refresh.autoLoadMore());
            TestServer.idle();
            rows = Lists.rows(list);
            // The group's 12 devices come as 10 on page 1 and 2 on page 2, and the footer then
            // reads 没有更多数据了.
            assertEquals(12, rows.size());
            assertEquals("RTU控制器02|在线|SN161002|2号泵房", rows.get(11));
            assertTrue(Screen.of(screen).contains("没有更多数据了"));

            // Two devices leave the group: page 1 is then its last page.
            rtus.forEach(d -> d.addProperty("groupId", "g99"));
            refresh.autoRefresh();
            TestServer.idle();
            assertEquals(10, Lists.rows(list).size());
            // A full first page still shows 上拉加载更多. Only the next load, which returns nothing,
            // ends the list.
            assertTrue(Screen.of(screen).contains("上拉加载更多"));
            assertTrue(refresh.autoLoadMore());
            TestServer.idle();
            assertEquals(10, Lists.rows(list).size());
            // The extra load adds no rows, so the count stays at 10 and the footer switches to no
            // more data.
            assertTrue(Screen.of(screen), Screen.of(screen).contains("没有更多数据了"));
        } finally {
            groups.remove(empty);
            // Both devices go back to group g01, which the first part of the test paged through.
            rtus.forEach(d -> d.addProperty("groupId", "g01"));
        }
    }
}
