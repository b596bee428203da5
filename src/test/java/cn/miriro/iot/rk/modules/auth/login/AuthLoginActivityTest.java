/*
 * Tests AuthLoginActivity against the server's seeded admin account. A correct login stores the
 * user and opens MainActivity. A wrong password shows the server's message in a tip dialog.
 * Missing consent or malformed input is refused with a toast. The @Before method gives each test a
 * fresh login screen. submit fills both fields, sets the consent box, taps login and idles, so any
 * reply is applied before the assertions run.
 */
package cn.miriro.iot.rk.modules.auth.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.modules.my.privacy.MyPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    private AuthLoginActivity login;

    @Before
    public void open() {
        TestServer.get();
        login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
    }

    private void submit(String user, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.keyword)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(agree);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.idle();
    }

    @Test
    public void seededAccountIsStoredAndOpensMainWithFourTabs() {
        submit("admin", "123456", true);
        // The stored user's realname comes from the server's reply for the seeded account.
        assertEquals("管理员", SharedPreference.getUser().realname);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String main = Screen.of(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        assertTrue(main, main.contains("<总览>\n<项目体>\n<设备>\n<我的>"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        submit("admin", "654321", true);
        // A rejected login shows the server's message in the tip dialog, not in a toast.
        assertEquals("用户名或密码错误", Screen.dialog());
        assertNull(SharedPreference.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void consentAndInputAreCheckedBeforeAnythingIsSent() {
        // Each submit fails a different check, in order: consent, then the one-letter user name,
        // then the five-character password. Each new rejection replaces the latest toast.
        submit("admin", "123456", false);
        assertEquals("请阅读并勾选同意隐私政策", Screen.toast());
        submit("a", "123456", true);
        assertEquals("请输入正确的用户名", Screen.toast());
        submit("admin", "12345", true);
        assertEquals("请输入正确的密码", Screen.toast());
        // No tip dialog appeared, so none of the three attempts produced a server reply.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(SharedPreference.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensPrivacyPage() {
        // The privacy link needs no server. It starts MyPrivacyActivity, whose web view is given
        // the policy page.
        login.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyPrivacyActivity.class.getName(), next.getComponent().getClassName());
        MyPrivacyActivity privacy = Robolectric.buildActivity(MyPrivacyActivity.class, next).setup().get();
        assertTrue(Screen.of(privacy).contains("隐私政策"));
        WebView web = privacy.findViewById(R.id.webView);
        // getLastLoadedUrl records the URL handed to the WebView, and Robolectric does not fetch
        // it.
        assertEquals("https://app.example/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
