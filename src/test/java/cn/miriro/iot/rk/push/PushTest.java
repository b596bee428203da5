package cn.miriro.iot.rk.push;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.PushActivity;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.modules.alarm.detail.AlarmDetailActivity;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;

import com.google.gson.JsonObject;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationIsReportedForEachBrand() {
        // assertReported requires an imei key on the user record, and the permission is granted
        // before any onCreate runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The checks read this same object after each onCreate, so a report has to update
        // TestServer's admin record in place to pass.
        JsonObject admin = TestServer.get().user("admin");
        String brand = Build.BRAND;
        try {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
            app.onCreate();
            // No user: the id reaches ReportService, which logs "run:" only when it goes on to send.
            assertFalse(ShadowLog.getLogsForTag("上报 Register ID").isEmpty());
            assertTrue(ShadowLog.getLogsForTag("上报 Register ID").stream().noneMatch(log -> log.msg.startsWith("run:")));

            TestServer.login();
            app.onCreate();
            assertReported(admin, MiPushClient.getRegId(app), "xiaomi");

            ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
            app.onCreate();
            assertReported(admin, PushClient.getInstance(app).getRegId(), "vivo");

            ReflectionHelpers.setStaticField(Build.class, "BRAND", "OPPO");
            app.onCreate();
            // registerId is removed before calling refreshedTokenToServer directly, so the OPPO
            // check passes only if this call writes it again.
            admin.remove("registerId");
            ReportService.refreshedTokenToServer();
            assertReported(admin, HeytapPushManager.getRegisterID(), "oppo");
        } finally {
            // Restores the real brand and removes the keys the reports added, so later tests start
            // from the same admin record.
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
            for (String key : new String[]{"registerId", "imei", "brand"}) {
                admin.remove(key);
            }
        }
    }

    @Test
    public void oppoDataMessageIsNotified() {
        DataMessage message = new DataMessage();
        message.setTitle("告警");
        message.setContent("rk://push?alarmId=al-s01-02");
        message.setNotifyID(7);
        Robolectric.setupService(OppoPushService.class).processMessage(app, message);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("告警", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("rk://push?alarmId=al-s01-02", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent held inside the PendingIntent, so the tap target and its
        // alarmId are checked without firing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("al-s01-02", tap.getData().getQueryParameter("alarmId"));
    }

    @Test
    public void pushedAlarmOpensItsDetailOrLogin() {
        Intent uri = new Intent(app, PushActivity.class).setData(Uri.parse("rk://push?alarmId=al-s01-03"));
        // Before login the link leads to AuthLoginActivity; after TestServer.login() the same
        // intent starts a screen given the alarm id as the "alarm" extra.
        assertEquals(AuthLoginActivity.class.getName(), next(Robolectric.buildActivity(PushActivity.class, uri).setup().get()).getComponent().getClassName());
        TestServer.login();
        assertEquals("al-s01-03", next(Robolectric.buildActivity(PushActivity.class, uri).setup().get()).getStringExtra("alarm"));

        // vivo carries the alarm id as an extra beside vivo_push_messageId, not as a data URI, and
        // this path reaches MainActivity first, which then opens the detail.
        Intent vivo = new Intent(app, PushActivity.class).putExtra("vivo_push_messageId", "m1").putExtra("alarmId", "al-s01-02");
        Intent main = next(Robolectric.buildActivity(PushActivity.class, vivo).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent detail = next(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        AlarmDetailActivity screen = Robolectric.buildActivity(AlarmDetailActivity.class, detail).setup().get();
        TestServer.idle();
        String shown = Screen.of(screen);
        assertTrue(shown, shown.contains("温度传感器01") && shown.contains("2024-05-03 08:02:00"));
    }

    private static void assertReported(JsonObject user, String registerId, String brand) {
        // JsonObject.get gives null for a missing key, so a report without registerId or brand
        // fails here with a NullPointerException.
        assertEquals(registerId, user.get("registerId").getAsString());
        assertEquals(brand, user.get("brand").getAsString());
        assertTrue(user.has("imei"));
    }

    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
