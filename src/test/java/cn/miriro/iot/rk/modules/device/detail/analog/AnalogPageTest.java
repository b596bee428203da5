/*
 * Tests of the analog page, which is page 0 of the RTU detail screen. They cover how each
 * resource's value, range and time are shown and how sentinel values become error messages. They
 * also check that tapping a resource opens its history screen, with a list and a line chart.
 * history opens that screen from r01's first resource; the last test swaps the server's history
 * reply with TestServer.answer and restores it afterwards.
 */
package cn.miriro.iot.rk.modules.device.detail.analog;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.analog.list.AnalogListActivity;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.device;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.open;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AnalogPageTest {

    @Test
    public void showsEachResourceWithRangeTimeAndRoundedValue() {
        String screen = Screen.of(open(DeviceDetailRtuActivity.class, device("r01")));
        // The value 3.46 is shown with its unit, and both bounds appear in the range line because
        // neither is "0.0".
        assertTrue(screen, screen.contains("液位\n3.46m\n（AI1）\n量程：0.5~5.0m\n时间：2024-05-20 10:00:00\n"));
        // a "0.0" bound hides the range
        assertTrue(screen, screen.contains("压力\n模拟量未接\n（AI2）\n时间：2024-05-20 10:00:00\n"));
    }

    @Test
    public void sentinelValuesShowWhatWentWrong() {
        DeviceDetailRtuActivity rtu = open(DeviceDetailRtuActivity.class, device("r01"));
        List<DeviceResource> rows = new ArrayList<>();
        // Four neighbouring sentinel values each map to their own message. The last one also shows
        // 时间：无, because these hand-made rows carry no time.
        for (String value : new String[]{"-327.68", "-327.67", "-327.66", "-327.65"}) {
            DeviceResource row = new DeviceResource();
            // The row name carries its value, so each message can be matched to the value that
            // produced it.
            row.name = "AI" + value;
            row.curValue = value;
            rows.add(row);
        }
        // setData replaces the page's rows directly and does not ask the server, so only these
        // four rows are shown.
        page(rtu, 0, AnalogController.class).setData(rows);
        TestServer.idle();
        String screen = Screen.of(rtu);
        assertTrue(screen, screen.contains("AI-327.68\n模拟量未接\n") && screen.contains("AI-327.67\n零点错误\n")
                && screen.contains("AI-327.66\n满程错误\n") && screen.contains("AI-327.65\n超时没有收到仪表数据\n时间：无\n"));
    }

    /** Taps r01's first analog resource and returns the history screen it opens. */
    private static AnalogListActivity history() {
        DeviceDetailRtuActivity rtu = open(DeviceDetailRtuActivity.class, device("r01"));
        RecyclerView list = page(rtu, 0, AnalogController.class).findViewById(R.id.recyclerView);
        // The first child of the list is the AI1 row, whose history title is checked below.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(rtu).getNextStartedActivity();
        // Building the history screen from the captured intent gives it the extras the detail page
        // sent.
        AnalogListActivity history = Robolectric.buildActivity(AnalogListActivity.class, next).setup().get();
        TestServer.idle();
        return history;
    }

    @Test
    public void tappingAResourceOpensItsHistoryAndChart() {
        AnalogListActivity history = history();
        String screen = Screen.of(history);
        // History values are listed with three decimals followed by the unit, and the record's
        // time is on the next line.
        assertTrue(screen, screen.contains("历史数据（AI1）\n") && screen.contains("2.000m\n2024-05-20 00:30:00\n")
                && screen.contains("3.200m\n2024-05-20 04:30:00\n"));
        // The server's default history gives a chart of five entries.
        assertEquals(5, ((LineChart) history.findViewById(R.id.line_chart)).getData().getEntryCount());
    }

    /** A history record without a time is listed but left out of the chart. */
    @Test
    public void recordWithoutTimeIsListedButNotCharted() throws Exception {
        // answer replaces the reply for this path and returns a Runnable that puts the default
        // back; the finally block runs it so other tests see the usual data.
        Runnable undo = TestServer.answer("data/device/analog/history",
                "[{\"value\":\"2.000\",\"unit\":\"m\",\"createTime\":\"2024-05-20 00:30:00\"},{\"value\":\"2.300\",\"unit\":\"m\"}]");
        try {
            AnalogListActivity history = history();
            String screen = Screen.of(history);
            assertTrue(screen, screen.contains("2.000m\n2024-05-20 00:30:00\n2.300m\n"));
            // Two records are listed, but only the one with a createTime becomes a chart entry, so
            // the count is 1.
            assertEquals(1, ((LineChart) history.findViewById(R.id.line_chart)).getData().getEntryCount());
        } finally {
            undo.run();
        }
    }
}
