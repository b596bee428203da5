/*
 * Checks where MainActivity sends the user at start-up, run under Robolectric. With no stored
 * user, it starts AuthLoginActivity and finishes itself. With a user logged in through TestServer,
 * it shows the four main tabs and the overview text. Each test reads the screen as text through
 * Screen.of, so the assertions match visible lines, field hints in square brackets and tab labels
 * in angle brackets.
 */
package cn.miriro.iot.rk;

import android.content.Intent;

import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutUserOpensLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The login screen is built from the very intent MainActivity recorded, as the system
        // would start it.
        String login = Screen.of(Robolectric.buildActivity(AuthLoginActivity.class, next).setup().get());
        assertTrue(login, login.contains("[请输入手机号]") && login.contains("登录"));
    }

    @Test
    public void withUserShowsFourTabs() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This lets the overview's requests reply and bind before the screen is read, so counts
        // and labels are present.
        TestServer.idle();
        String screen = Screen.of(main);
        assertTrue(screen, screen.contains("<总览>\n<项目体>\n<设备>\n<我的>"));
        assertTrue(screen, screen.contains("设备总数") && screen.contains("搜索") && screen.contains("地图"));
    }
}
