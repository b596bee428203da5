/*
 * Follows alarm al-s02-01 end to end. The first test goes from the list to the detail to
 * AlarmProcessActivity, saves a result, and checks that the results passed back make the detail
 * and the list show it. The second leaves the processing screen while its request is still
 * pending. Each started screen is built from the intent the previous screen recorded, and
 * receiveResult replays the results the activity stack would deliver. finally resets the alarm
 * through AlarmService, so the server holds its seeded state for later tests.
 */
package cn.miriro.iot.rk.modules.alarm.process;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.api.AlarmService;
import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.modules.alarm.detail.AlarmDetailActivity;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivity;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmProcessActivityTest {

    /** Processes al-s02-01 (s02's only alarm, unprocessed, read by no other test) and restores it. */
    @Test
    public void processingSavesAndDetailAndListShowIt() {
        AlarmListActivity list = AlarmListActivityTest.open("s02", "温度传感器02");
        try {
            ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
            // The detail is started by hand from the intent the row tap recorded, then idled so
            // its data and process button are bound.
            Intent toDetail = shadowOf(list).getNextStartedActivity();
            AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, toDetail).setup().get();
            TestServer.idle();

            detail.findViewById(R.id.process).performClick();
            Intent toProcess = shadowOf(detail).getNextStartedActivity();
            AlarmProcessActivity process = Robolectric.buildActivity(AlarmProcessActivity.class, toProcess).setup().get();
            String screen = Screen.of(process);
            assertTrue(screen, screen.contains("报警处理\n") && screen.contains("温度超下限\n"));
            // hasprocessed marks the alarm as processed, and the content text becomes the 处理结果 row
            // checked later.
            process.findViewById(R.id.hasprocessed).performClick();
            ((EditText) process.findViewById(R.id.content)).setText("已更换探头");
            process.findViewById(R.id.process).performClick();
            TestServer.idle();
            // After the server accepts, the screen shows a toast, sets RESULT_OK and finishes.
            assertEquals("处理成功", Screen.toast());
            assertTrue(process.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());

            // Delivering RESULT_OK to the detail makes it reload, so the new status shows and the
            // process button hides.
            shadowOf(detail).receiveResult(toProcess, Activity.RESULT_OK, null);
            TestServer.idle();
            screen = Screen.of(detail);
            assertTrue(screen, screen.contains("处理状态\n已处理\n处理结果\n已更换探头\n"));
            assertEquals(View.GONE, detail.findViewById(R.id.process).getVisibility());

            // Even a canceled result from the detail makes the list reload, and row 0 switches to
            // the processed icon.
            shadowOf(list).receiveResult(toDetail, Activity.RESULT_CANCELED, null);
            TestServer.idle();
            assertEquals(R.mipmap.ic_msg_type_processed, AlarmListActivityTest.icon(list, 0));
        } finally {
            // The alarm is reset through the same service the screen calls. blockingFirst waits
            // for the reply, so the next test starts from the reset state.
            AlarmService.process("al-s02-01", "0", "").blockingFirst();
        }
    }

    /** Leaving the screen before the server's reply arrives is safe; al-s02-01 is sent back as it is, unprocessed. */
    @Test
    public void leavingBeforeTheReplyIsSafe() {
        TestServer.login();
        // The alarm is fetched directly because this screen takes the whole Alarm object as its
        // extra, not an id.
        Alarm alarm = AlarmService.getAlarmDetail("al-s02-01").blockingFirst().result;
        ActivityController<AlarmProcessActivity> process = Robolectric.buildActivity(AlarmProcessActivity.class,
                new Intent().putExtra("alarm", alarm)).setup();
        // The tap sends the request, and the screen is destroyed before the main looper delivers
        // the reply.
        process.get().findViewById(R.id.process).performClick();
        process.pause().stop().destroy();
        // This delivers the reply to the destroyed screen and fails if any Rx callback threw while
        // handling it.
        TestServer.idleWithoutCrash();
        assertTrue(process.get().isDestroyed());
    }
}
