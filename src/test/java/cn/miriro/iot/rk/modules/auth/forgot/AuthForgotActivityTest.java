/*
 * Drives password recovery. AuthForgotActivity asks the server to send a code to a mobile number,
 * checks the code, and passes the mobile number and a token to AuthForgotInfoActivity. That screen
 * resets the password, stores the returned user and opens MainActivity. The first test reads the
 * issued code back from the server and changes the admin password, restoring 123456 in finally.
 * The second test checks the reset screen's own password rules, which reject input before anything
 * is stored or opened.
 */
package cn.miriro.iot.rk.modules.auth.forgot;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.modules.auth.forgot.info.AuthForgotInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthForgotActivityTest {

    /**
     * The number the code is sent to, and the key used later to read that code back from the
     * server.
     */
    private static final String MOBILE = "13800000000";

    @Test
    public void issuedCodeLeadsToResetThatLogsIn() {
        TestServer.get();
        AuthForgotActivity forgot = Robolectric.buildActivity(AuthForgotActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.keyword)).setText(MOBILE);
        Button send = forgot.findViewById(R.id.btn_send);
        send.performClick();
        TestServer.idle();
        assertEquals("验证码发送到成功", Screen.toast());
        // Sending disables the button and counts down once per second. It reads 60秒 right after
        // sending and 59秒 after the looper advances one second.
        assertFalse(send.isEnabled());
        assertEquals("60秒", send.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());

        EditText code = forgot.findViewById(R.id.code);
        // A made-up code is rejected by the server, and no next screen starts.
        code.setText("abcdefgh");
        forgot.findViewById(R.id.btn_next).performClick();
        TestServer.idle();
        assertEquals("验证码错误", Screen.toast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // code(MOBILE) returns the code the server issued to this number, so the check passes.
        code.setText(TestServer.get().code(MOBILE));
        forgot.findViewById(R.id.btn_next).performClick();
        TestServer.idle();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(AuthForgotInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MOBILE, next.getStringExtra("mobile"));
        // Along with the mobile number, the reset screen must receive a non-empty token from the
        // server's reply.
        assertFalse(next.getStringExtra("token").isEmpty());

        AuthForgotInfoActivity info = Robolectric.buildActivity(AuthForgotInfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.password)).setText("newpass1");
        ((EditText) info.findViewById(R.id.confirm)).setText("newpass1");
        // From the submit onward the seeded admin password changes, so finally writes 123456 back
        // on the server's user object even if an assertion fails.
        try {
            info.findViewById(R.id.btn_submit).performClick();
            TestServer.idle();
            assertEquals("密码重置成功", Screen.toast());
            assertEquals("管理员", SharedPreference.getUser().realname);
            assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
            // Logging in with the new password shows that the server stored it.
            assertTrue(AuthService.login("admin", "newpass1").blockingFirst().success);
        } finally {
            TestServer.get().user("admin").addProperty("password", "123456");
        }
    }

    @Test
    public void resetScreenRefusesShortOrMismatchedPassword() {
        TestServer.get();
        // The screen is built with no extras, which is enough here because the local checks reject
        // the input first.
        AuthForgotInfoActivity info = Robolectric.buildActivity(AuthForgotInfoActivity.class).setup().get();
        EditText password = info.findViewById(R.id.password);
        EditText confirm = info.findViewById(R.id.confirm);
        // Five characters is below the 6-32 range named in the message.
        password.setText("12345");
        confirm.setText("12345");
        info.findViewById(R.id.btn_submit).performClick();
        TestServer.idle();
        assertEquals("请输入正确的密码,密码长度为6-32个字符", Screen.toast());
        password.setText("123456");
        // Both lengths are valid, but the confirmation differs from the password by one character.
        confirm.setText("1234567");
        info.findViewById(R.id.btn_submit).performClick();
        TestServer.idle();
        assertEquals("确认密码必须和密码一致", Screen.toast());
        // Neither rejection stores a user or starts another screen.
        assertNull(SharedPreference.getUser());
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
