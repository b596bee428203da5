package cn.miriro.iot.rk;

import cn.miriro.iot.server.MockServer;

import java.io.IOException;

/**
 * Test helper: the server stand-in, started once per class loader on a free port; the JVM proxy settings send the
 * app's calls for http://203.0.113.10:8080 to it.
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
        return server;
    }
}
