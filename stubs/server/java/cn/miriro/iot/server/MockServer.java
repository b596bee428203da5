// Stand-in for the app's server (the IoT platform at http://203.0.113.10:8080/jeecg-boot), reached through the
// JVM proxy settings. State lives in memory, loaded from mock-server/seed.json on the class path.
package cn.miriro.iot.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Keeps every user, device, alarm, file and code in memory, reloaded from the seed on each start,
 * so any change made through the API is gone after a restart, unlike the app's server, which keeps
 * its data.
 */
public class MockServer {

    private static final String API = "/jeecg-boot/api/v1/", STATIC = "/jeecg-boot/sys/common/static/";
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final HttpServer http;
    private final List<JsonObject> users, departs, groups, devices, resources, alarms, versions;
    private final JsonObject types, history;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> sms = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private MockServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                MockServer.class.getResourceAsStream("/mock-server/seed.json"), UTF_8)).getAsJsonObject();
        users = list(seed, "users");
        departs = list(seed, "departs");
        groups = list(seed, "groups");
        devices = list(seed, "devices");
        resources = list(seed, "resources");
        alarms = list(seed, "alarms");
        versions = list(seed, "versions");
        types = seed.getAsJsonObject("types");
        history = seed.getAsJsonObject("history");
        // The package served as app/appupdate.apk is 2048 counting bytes and cannot be installed,
        // unlike the update file the app's server returns.
        byte[] apk = new byte[2048];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        files.put("app/appupdate.apk", apk);
        // Binds to the loopback address only, so unlike the app's networked server it can be
        // reached just from this machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mock-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static MockServer start(int port) throws IOException {
        return new MockServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The stored user (password, and registerId/imei/brand once reported), or null. */
    public synchronized JsonObject user(String username) {
        return find(users, "username", username);
    }

    /** The last code sent to a mobile (what its SMS would carry), or null. */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        MockServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        JsonObject u = s.users.get(0);
        System.out.println("mock server on port " + s.port() + ", login " + str(u, "username") + " / " + str(u, "password"));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(STATIC)) {
                byte[] b = files.get(path.substring(STATIC.length()));
                send(ex, b == null ? 404 : 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", b);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> f = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p, f);
            else if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
            JsonObject o = new JsonObject();
            try {
                if (!path.startsWith(API)) throw new Fail("接口不存在");
                JsonElement result = api(path.substring(API.length()), p, f, find(users, "id", ex.getRequestHeaders().getFirst("x-auth-token")));
                o.addProperty("success", true);
                o.addProperty("message", "操作成功");
                o.addProperty("code", 200);
                o.add("result", result);
            } catch (Fail e) {
                o.addProperty("success", false);
                o.addProperty("message", e.getMessage());
                o.addProperty("code", 500);
                o.add("result", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json;charset=UTF-8", o.toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement api(String route, Map<String, String> p, Map<String, byte[]> f, JsonObject u) {
        if (!route.startsWith("auth/") && u == null) throw new Fail("登录已失效，请重新登录");
        switch (route) {
            case "auth/login": {
                JsonObject x = find(users, "username", p.get("username"));
                if (x == null || !str(x, "password").equals(p.get("password"))) throw new Fail("用户名或密码错误");
                return wrap("userInfo", out(x));
            }
            case "auth/forgot/sendcode": {
                if (find(users, "mobile", p.get("mobile")) == null) throw new Fail("该手机号未注册");
                String token = UUID.randomUUID().toString().replace("-", ""), code = String.format("%08d", random.nextInt(100000000));
                JsonObject s = new JsonObject();
                s.addProperty("mobile", p.get("mobile"));
                s.addProperty("code", code);
                sms.put(token, s);
                codes.put(p.get("mobile"), code);
                // The code is only printed here and kept in the codes map that code() reads; no
                // SMS is sent, unlike with the app's server.
                System.out.println("sms code for " + p.get("mobile") + ": " + code);
                return wrap("token", new JsonPrimitive(token));
            }
            case "auth/forgot/verify": {
                JsonObject s = sms(p);
                if (!str(s, "code").equals(p.get("code"))) throw new Fail("验证码错误");
                s.addProperty("verified", true);
                return new JsonPrimitive("ok");
            }
            case "auth/forgot/save": {
                if (!sms(p).has("verified")) throw new Fail("请先验证手机号");
                JsonObject x = find(users, "mobile", p.get("mobile"));
                x.addProperty("password", need(p, "password"));
                sms.remove(p.get("token"));
                return out(x);
            }
            case "my/profile/avatar": {
                byte[] b = f.get("file");
                if (b == null) throw new Fail("请选择头像");
                String name = "avatar/" + str(u, "id") + ".jpg";
                files.put(name, b);
                u.addProperty("avatar", "/" + name);
                return wrap("userInfo", out(u));
            }
            case "my/profile/name":
                u.addProperty("realname", need(p, "name"));
                return wrap("userInfo", out(u));
            case "my/profile/password":
                if (!str(u, "password").equals(p.get("old"))) throw new Fail("原密码错误");
                u.addProperty("password", need(p, "password"));
                return new JsonObject();
            case "alarm/list": {
                String dev = id(devices, p.get("devId"), "设备不存在").get("id").getAsString();
                List<JsonObject> l = where(alarms, a -> dev.equals(str(a, "devId")));
                l.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
                return wrap("page", page(l.stream().map(this::alarm).collect(Collectors.toList()), p.get("pageNo")));
            }
            case "alarm/detail":
                return alarm(id(alarms, p.get("id"), "告警不存在"));
            case "alarm/process": {
                JsonObject a = id(alarms, p.get("id"), "告警不存在");
                String processed = p.get("processed");
                if (!"0".equals(processed) && !"1".equals(processed)) throw new Fail("参数错误");
                a.addProperty("processed", processed);
                a.addProperty("processedText", p.getOrDefault("content", ""));
                return alarm(a);
            }
            case "alarm/device":
                return new JsonObject();
            case "home": {
                JsonObject h = new JsonObject();
                h.addProperty("deviceTotal", devices.size());
                h.addProperty("onlineDeviceTotal", where(devices, MockServer::online).size());
                h.addProperty("alarmTotal", where(devices, MockServer::inAlarm).size());
                h.add("types", sections(d -> true));
                h.add("offlines", sections(d -> !online(d)));
                h.add("alarms", sections(MockServer::inAlarm));
                return h;
            }
            case "home/type":
                return arr(ofType(p, d -> true));
            case "home/offline":
                return arr(ofType(p, d -> !online(d)));
            case "home/alarm":
                return arr(ofType(p, MockServer::inAlarm));
            case "data/group/list":
                return arr(groups);
            case "data/device/list": {
                String g = id(groups, p.get("id"), "分组不存在").get("id").getAsString();
                return wrap("page", page(where(devices, d -> g.equals(str(d, "groupId"))), p.get("pageNo")));
            }
            case "data/device/analog":
            case "data/device/switch":
            case "data/device/relay":
                return arr(resources(p.get("devId"), route.substring("data/device/".length())));
            case "data/device/analog/history": {
                JsonObject r = id(resources, p.get("resId"), "数据点不存在");
                List<JsonObject> l = new ArrayList<>();
                JsonArray samples = history.has(str(r, "id")) ? history.getAsJsonArray(str(r, "id")) : new JsonArray();
                for (JsonElement e : samples) {
                    JsonObject h = new JsonObject();
                    h.addProperty("value", e.getAsJsonArray().get(0).getAsString());
                    h.addProperty("unit", str(r, "unit"));
                    h.addProperty("createTime", e.getAsJsonArray().get(1).getAsString());
                    l.add(h);
                }
                l.sort(Comparator.comparing(h -> str(h, "createTime")));
                return arr(l);
            }
            case "data/device/switch/post": {
                JsonObject r = id(resources, p.get("resId"), "数据点不存在");
                String status = p.get("status");
                if (!"relay".equals(str(r, "kind"))) throw new Fail("该数据点不可控制");
                if (!"true".equals(status) && !"false".equals(status)) throw new Fail("参数错误");
                r.addProperty("curValue", "true".equals(status) ? "1.0" : "0.0");
                return new JsonPrimitive(true);
            }
            case "data/device/switch/setting": {
                List<JsonObject> relays = resources(p.get("devId"), "relay");
                int addr = num(p.get("addr"));
                int from = addr == 0 ? 0 : 4 + 16 * (addr - 1), to = Math.min(relays.size(), addr == 0 ? 4 : from + 16);
                if (addr < 0 || from >= relays.size()) throw new Fail("继电器分组不存在");
                String[] vals = need(p, "vals").split(",");
                for (int i = 0; i < vals.length && from + i < to; i++)
                    relays.get(from + i).addProperty("curValue", "1".equals(vals[i].trim()) ? "1.0" : "0.0");
                return new JsonPrimitive("ok");
            }
            case "dev/depart/tree":
                return arr(where(departs, d -> find(departs, "orgCode", parent(str(d, "orgCode"))) == null)
                        .stream().map(this::tree).collect(Collectors.toList()));
            case "dev/device/list": {
                String org = need(p, "orgCode");
                return wrap("list", arr(where(devices, d -> str(d, "orgCode").startsWith(org))));
            }
            case "dev/device/map":
                return wrap("list", arr(where(devices, d -> !str(d, "lat").isEmpty() && !str(d, "lng").isEmpty())));
            case "search": {
                String key = p.getOrDefault("key", "");
                return arr(where(devices, d -> str(d, "name").contains(key) || str(d, "sn").contains(key)));
            }
            case "version/upinfo":
                for (String k : new String[]{"registerId", "imei", "brand"})
                    if (p.containsKey(k)) u.addProperty(k, p.get(k));
                return out(u);
            case "version/check":
                return versions.stream().max(Comparator.comparingInt(v -> Integer.parseInt(str(v, "code"))))
                        .orElseThrow(() -> new Fail("暂无版本信息")).deepCopy();
            default:
                throw new Fail("接口不存在");
        }
    }

    private JsonObject sms(Map<String, String> p) {
        JsonObject s = sms.get(p.get("token"));
        if (s == null || !str(s, "mobile").equals(p.get("mobile"))) throw new Fail("验证码已失效，请重新获取");
        return s;
    }

    private JsonObject alarm(JsonObject a) {
        JsonObject o = a.deepCopy(), d = find(devices, "id", str(a, "devId"));
        if (d != null) {
            o.addProperty("devName", str(d, "name"));
            o.addProperty("devSn", str(d, "sn"));
            o.addProperty("devPlace", str(d, "place"));
            o.addProperty("devStatus", str(d, "onlineStatus"));
        }
        return o;
    }

    private JsonArray sections(Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (String t : types.keySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("id", t);
            s.addProperty("name", types.get(t).getAsString());
            s.addProperty("total", where(devices, d -> t.equals(str(d, "type")) && f.test(d)).size());
            l.add(s);
        }
        return arr(l);
    }

    private List<JsonObject> ofType(Map<String, String> p, Predicate<JsonObject> f) {
        String t = p.get("typeId");
        if (t == null || !types.has(t)) throw new Fail("设备类型不存在");
        return where(devices, d -> t.equals(str(d, "type")) && f.test(d));
    }

    private List<JsonObject> resources(String devId, String kind) {
        String dev = id(devices, devId, "设备不存在").get("id").getAsString();
        return where(resources, r -> dev.equals(str(r, "devId")) && kind.equals(str(r, "kind")));
    }

    private JsonObject tree(JsonObject d) {
        String org = str(d, "orgCode");
        JsonObject t = d.deepCopy();
        t.addProperty("devTotal", where(devices, x -> str(x, "orgCode").startsWith(org)).size());
        t.add("children", arr(where(departs, x -> parent(str(x, "orgCode")).equals(org))
                .stream().map(this::tree).collect(Collectors.toList())));
        return t;
    }

    private static String parent(String orgCode) {
        return orgCode.length() > 3 ? orgCode.substring(0, orgCode.length() - 3) : "";
    }

    private static boolean online(JsonObject d) {
        return "1".equals(str(d, "onlineStatus"));
    }

    private static boolean inAlarm(JsonObject d) {
        String s = str(d, "alarmStatus");
        return s.equals("1") || s.equals("2");
    }

    private static JsonObject page(List<JsonObject> all, String pageNo) {
        int size = 10, total = all.size(), pages = Math.max(1, (total + size - 1) / size), current = pageNo == null ? 1 : num(pageNo);
        if (current < 1) throw new Fail("参数错误");
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("pages", pages);
        o.addProperty("total", total);
        o.addProperty("searchCount", true);
        o.add("records", arr(all.subList(Math.min(total, (current - 1) * size), Math.min(total, current * size))));
        return o;
    }

    private static JsonObject out(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        return value == null ? null : l.stream().filter(o -> value.equals(str(o, key))).findFirst().orElse(null);
    }

    private static JsonObject id(List<JsonObject> l, String id, String missing) {
        JsonObject o = find(l, "id", id);
        if (o == null) throw new Fail(missing);
        return o;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("参数错误");
        return v;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> f) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || part.length() < h + 6) continue;
            String head = part.substring(0, h);
            Matcher m = NAME.matcher(head);
            if (!m.find()) continue;
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (head.contains("filename=")) f.put(m.group(1), value);
            else p.put(m.group(1), new String(value, UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b == null ? -1 : b.length);
        if (b != null) try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
