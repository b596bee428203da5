package cn.miriro.iot.rk;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command (see README): starts the server stand-in, opens the manifest's launcher activity under
 * Robolectric and prints what the screen shows. With -Dlogin=user:password it types them on the login screen,
 * taps 登录 and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.get();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = follow(screen);
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) {
            ((EditText) screen.findViewById(R.id.keyword)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.password)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.checkbox).performClick();
            screen.findViewById(R.id.btn_login).performClick();
            settle();
            screen = follow(screen);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + Screen.of(screen));
    }

    /** Lets requests and the main looper finish, then opens the activity the screen started, if any. */
    private static Activity follow(Activity screen) throws Exception {
        settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }
}
