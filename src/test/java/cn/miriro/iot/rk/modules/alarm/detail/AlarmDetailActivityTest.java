/*
 * Checks AlarmDetailActivity against the seeded alarms. The first test covers a processed alarm's
 * full set of rows and its hidden process button. The second covers an alarm whose processed field
 * has been removed, followed from the alarm list through the detail to the processing screen. That
 * test edits the alarm object held by the server in place and puts the field back in finally, so
 * other tests still see the seeded data.
 */
package cn.miriro.iot.rk.modules.alarm.detail;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import cn.miriro.iot.rk.Lists;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivity;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivityTest;
import cn.miriro.iot.rk.modules.alarm.process.AlarmProcessActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlarmDetailActivityTest {

    @Test
    public void processedAlarmShowsAllRowsAndNoProcessButton() {
        TestServer.login();
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class,
                new Intent().putExtra("alarm", "al-s01-01")).setup().get();
        // This lets the detail request reply and bind its rows before the screen text is taken.
        TestServer.idle();
        String screen = Screen.of(detail);
        assertTrue(screen, screen.contains("报警信息\n"));
        assertTrue(screen, screen.contains("温度传感器01\n设备状态\n在线\n设备编号\nSN160001\n安装位置\n1号车间\n"));
        assertTrue(screen, screen.contains("报警内容\n温度超上限\n当前值\n60.50℃\n"));
        assertTrue(screen, screen.contains("上限报警值\n60.0℃\n"));
        assertTrue(screen, screen.contains("下限报警值\n-10.0℃\n"));
        assertTrue(screen, screen.contains("上报时间\n2024-05-02 08:01:00\n处理状态\n已处理\n处理结果\n已现场检查\n"));
        // A processed alarm hides the process button entirely (GONE), so it takes no space and
        // cannot be tapped.
        assertEquals(View.GONE, detail.findViewById(R.id.process).getVisibility());
    }

    /** An alarm without a processed flag reads as unprocessed: in the list, on its detail and on the processing screen. */
    @Test
    public void alarmWithoutProcessedFlagReadsUnprocessed() throws Exception {
        JsonObject alarm = null;
        // Every alarm is scanned, and the last one with id al-s01-12 is kept. If none matched,
        // alarm would stay null and remove would throw before the try.
        for (JsonObject a : Lists.<List<JsonObject>>server("alarms")) {
            if (a.get("id").getAsString().equals("al-s01-12")) alarm = a;
        }
        // remove returns the old element, so finally can restore exactly the same value.
        JsonElement processed = alarm.remove("processed");
        try {
            AlarmListActivity list = AlarmListActivityTest.open("s01", "温度传感器01");
            // al-s01-12 is the newest alarm of s01, so it sits at row 0. A missing flag gives it
            // the alarm icon, not the processed one.
            assertEquals(R.mipmap.ic_msg_type_alarm, AlarmListActivityTest.icon(list, 0));
            Lists.tap(list.findViewById(R.id.recyclerView), 0);
            AlarmDetailActivity detail = Lists.opened(list, AlarmDetailActivity.class);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.process).getVisibility());
            // With the flag absent, the detail omits the 处理状态 row altogether instead of showing a
            // value.
            assertFalse(Screen.of(detail).contains("处理状态"));
            detail.findViewById(R.id.process).performClick();
            // The processing screen opened from the detail starts with the not-processed choice
            // selected.
            assertTrue(((RadioButton) Lists.opened(detail, AlarmProcessActivity.class).findViewById(R.id.noprocessed)).isChecked());
        } finally {
            alarm.add("processed", processed);
        }
    }
}
