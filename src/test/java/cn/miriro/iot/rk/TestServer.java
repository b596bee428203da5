package cn.miriro.iot.rk;

import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.server.MockServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the server stand-in, started once per class loader on a free port; the JVM proxy settings send the
 * app's calls for http://203.0.113.10:8080 to it. The app's io() work runs on the calling thread, so a test
 * only has to idle the main looper (idle()) to see a request's result on screen.
 */
public class TestServer {

    private static MockServer server;

    public static synchronized MockServer get() {
        if (server == null) {
            try {
                server = MockServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return server;
    }

    /** Logs the seeded account in through the app's own service and stores the user, as the login screen does. */
    public static void login() {
        get();
        SharedPreference.setUser(AuthService.login("admin", "123456").blockingFirst().result.userInfo);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
