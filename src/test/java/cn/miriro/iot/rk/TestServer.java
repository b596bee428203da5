package cn.miriro.iot.rk;

import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.server.MockServer;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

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

    /**
     * Has the server answer one API route with a success carrying result (JSON), as another server may, until the
     * returned Runnable undoes it.
     */
    public static Runnable answer(String route, String result) throws Exception {
        HttpServer http = Lists.server("http");
        String path = "/jeecg-boot/api/v1/" + route;
        http.createContext(path, exchange -> {
            byte[] body = ("{\"success\":true,\"message\":\"操作成功\",\"code\":200,\"result\":" + result + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return () -> http.removeContext(path);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** idle(), failing on an error that an Rx callback threw (RxJava only logs it here; on a device the app crashes). */
    public static void idleWithoutCrash() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            idle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0));
        }
    }
}
