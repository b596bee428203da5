/*
 * Tests how AlarmListActivity pages through a device's alarms, and supplies open and icon as
 * helpers for the other alarm tests. open logs in, starts the list for a Device built from only an
 * id and a name, and idles so the first page is bound. icon reports which drawable resource a
 * row's icon was made from. The tests call SmartRefresh's autoLoadMore and autoRefresh, then idle
 * so each reply is applied before counting adapter rows.
 */
package cn.miriro.iot.rk.modules.alarm.list;

import android.content.Intent;
import android.widget.ImageView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.alarm.detail.AlarmDetailActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

    public static AlarmListActivity open(String devId, String name) {
        TestServer.login();
        Device device = new Device();
        device.id = devId;
        device.name = name;
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class,
                new Intent().putExtra("device", device)).setup().get();
        TestServer.idle();
        return list;
    }

    /**
     * This works only for a row with a bound view holder. An off-screen row gives null and throws,
     * which is why row 11 is scrolled to first.
     */
    public static int icon(AlarmListActivity list, int row) {
        ImageView icon = list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** s01 has 12 alarms, newest first; only al-s01-01 (the oldest) is processed. */
    @Test
    public void pagesThroughAlarmsAndOpensOne() {
        AlarmListActivity list = open("s01", "温度传感器01");
        String screen = Screen.of(list);
        assertTrue(screen, screen.contains("告警列表（温度传感器01）\n"));
        assertTrue(screen, screen.contains("温度超上限\n设备：温度传感器01\n2024-05-13 08:12:00\n"));
        // The first page holds 10 of s01's 12 alarms.
        assertEquals(10, list.baseQuickAdapter.getItemCount());
        assertEquals(R.mipmap.ic_msg_type_alarm, icon(list, 0));

        RefreshLayout refresh = list.refreshLayout;
        // autoLoadMore returns true when loading starts. The second page adds the remaining 2
        // alarms, so 10 + 2 = 12.
        assertTrue(refresh.autoLoadMore());
        TestServer.idle();
        assertEquals(12, list.baseQuickAdapter.getItemCount());
        list.recyclerView.scrollToPosition(11);
        TestServer.idle();
        assertEquals(R.mipmap.ic_msg_type_processed, icon(list, 11));
        // Once the last page is in, the footer reports no more data, and a further autoLoadMore
        // returns false.
        assertFalse(refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        TestServer.idle();
        // A refresh replaces the rows with page 1 again, so the count drops from 12 back to 10.
        assertEquals(10, list.baseQuickAdapter.getItemCount());

        list.recyclerView.scrollToPosition(0);
        TestServer.idle();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 holds the newest alarm, and its id travels as a serializable extra named alarm.
        assertEquals("al-s01-12", next.getSerializableExtra("alarm"));
    }

    /** Replies without a page, to a load-more and then to a refresh, keep the rows and end the footer. */
    @Test
    public void repliesWithoutPageEndLoadMore() throws Exception {
        AlarmListActivity list = open("s01", "温度传感器01");
        RefreshLayout refresh = list.refreshLayout;
        // Until undo runs, every alarm/list request gets a success whose result is an empty object
        // with no page.
        Runnable undo = TestServer.answer("alarm/list", "{}");
        try {
            assertTrue(refresh.autoLoadMore());
            TestServer.idle();
            // The empty load-more reply ends the footer, so the next load-more is refused.
            assertFalse(refresh.autoLoadMore());
            assertTrue(refresh.autoRefresh());
            TestServer.idle();
            // After the empty refresh reply, one load-more can start. A second call made straight
            // after it is refused.
            assertTrue(refresh.autoLoadMore());
            assertFalse(refresh.autoLoadMore());
        } finally {
            // undo removes the override even when an assertion fails, so later tests get normal
            // list replies.
            undo.run();
        }
        // Neither empty reply touched the rows, so the first page's 10 remain.
        assertEquals(10, list.baseQuickAdapter.getItemCount());
    }
}
