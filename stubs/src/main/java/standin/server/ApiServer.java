// Stand-in for the app's own server (retrofit/ApiStores and the pages its WebViews open): a JDK HttpServer
// on 127.0.0.1:18461, the address the manifest's meta-data APIPRE names, answering from the in-memory cloud
// standin.cloud.CloudStore (the one the camera SDK stand-in uses) with the envelope ApiCallback reads:
// {"code":200,"data":..,"message":..}, another code (a CloudError's) for an error. The base URL the app
// builds is APIPRE + "<server>-mgr/" (country.json); its absolute paths ("/app/...") land at the root, and
// the device services are APIPRE + ddnsHost/alarmHost + "/app/...". Started by the start and the tests
// (start() also starts the MQTT Broker), never by app code. Camera holds the camera's side.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aidriving.library_core.manager.user.UserManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.cloud.Account;
import standin.cloud.CloudError;
import standin.cloud.CloudStore;
import standin.cloud.Device;

public final class ApiServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18461;
    /** The app whose key signs calls that name no appId (sendMsgCall): the manifest's APPID. */
    public static final String APP_ID = "valdavio";
    /** Days a device keeps its alarm messages without a valid cloud plan (with one: the plan's cloudDays). */
    public static final int FREE_MSG_DAYS = 1;
    /** Ad policy by advertType 1..5 (1 splash, 2 interstitial, 3 native, 4, 5): 1 = on; all off at start. */
    public static final int[] AD_OPEN = new int[5];
    /** The device labels sw_device_add_succ offers: {id, name}; a device keeps its choice in settings "labelIds". */
    static final String[][] LABELS = {{"1", "Home security"}, {"2", "Baby monitor"}, {"3", "Pet watch"},
            {"4", "Elderly care"}, {"5", "Shop"}, {"6", "Front door"}};
    /** What the app sent to /app/common/app-log and /stat/adv/app/report (push clients go to the store). */
    public static final List<JSONObject> APP_LOGS = new CopyOnWriteArrayList<>(), AD_REPORTS = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static ExecutorService pool;

    private static final Runnable STOP = ApiServer::stop;

    private ApiServer() {}

    /** Starts the server (and the MQTT broker) once; later calls do nothing. */
    public static synchronized void start() {
        // Robolectric loads this class once per sandbox (e.g. per graphics mode): another sandbox's servers hold the ports
        Object other = System.getProperties().get("standin.server.stop");
        if (other instanceof Runnable && other != STOP) ((Runnable) other).run();
        System.getProperties().put("standin.server.stop", STOP);
        Broker.start();
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start on port " + PORT, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Stops the server and the broker. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
        Broker.stop();
    }

    public static synchronized boolean isRunning() { return server != null; }

    private static CloudStore store() { return CloudStore.get(); }

    // ---------------------------------------------------------------- plumbing

    private static final class Req {
        String method, path, token, base;
        Map<String, String> q = new HashMap<>();
        String body;

        JSONObject json() { return body == null || body.isEmpty() ? new JSONObject() : JSON.parseObject(body); }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            r.token = ex.getRequestHeaders().getFirst("Token");
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object out;
            try {
                out = route(r);
            } catch (CloudError e) {
                // a refused recording link answers with an HTTP status, as an object store does
                if (r.q.containsKey("AWSAccessKeyId")) {
                    // A refused link answers here with plain text carrying only the message,
                    // unlike an S3-style object store, which answers a refused presigned GET with
                    // an XML error document naming an error code.
                    send(ex, e.code, "text/plain;charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out = envelope(e.code, null, e.getMessage());
            }
            if (out == null) {
                send(ex, 404, "application/json", envelope(404, null, "Not found: " + r.path).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof JSONObject) {
                send(ex, 200, "application/json;charset=utf-8", ((JSONObject) out).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof String) {
                send(ex, 200, "text/html;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) {
                byte[] b = (byte[]) out;
                send(ex, 200, b.length > 3 && b[1] == 'P' ? "image/png" : "image/jpeg", b);
            } else {
                sendRecording(ex, (CloudStore.CloudFile) out);
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", envelope(500, null, String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static JSONObject envelope(int code, Object data, String message) {
        JSONObject j = new JSONObject(true);
        j.put("code", code);
        j.put("data", data);
        j.put("message", message);
        return j;
    }

    private static JSONObject ok(Object data) { return envelope(200, data, "success"); }

    private static JSONObject one(String key, Object value) {
        JSONObject j = new JSONObject(true);
        j.put(key, value);
        return j;
    }

    private static CloudError bad(String msg) { return new CloudError(CloudError.BAD_INPUT, msg); }

    /** Dispatches by method and path: a JSONObject envelope, a page (String), a picture (byte[]), a recording, or null (404). */
    private static Object route(Req r) {
        String p = r.path;
        boolean get = "GET".equals(r.method);
        if (!get && !"POST".equals(r.method)) return null;
        switch (p) {
            case "/app/user/one-click-login": return get ? null : oneClickLogin(r.json());
            case "/app/common/app-log": return get ? null : record(APP_LOGS, r.json());
            case "/stat/adv/app/report": return get ? null : record(AD_REPORTS, r.json());
            case "/push/client/online": return get ? null : pushOnline(r);
            case "/app/assign/advert/policy": return get ? adPolicy(r) : null;
            case "/app/common/mqtt-properties": return get ? mqtt(r) : null;
            case "/msg-push/api/expired-day": return get ? ok(expiredDays(r.token)) : null;
            case "/app/label/list": return get ? labels(r) : null;
            case "/app/label/device/bindLabel": return get ? bindLabel(r) : null;
            case "/app/assign/device/getBatchDeviceIsWarehousing-v4": return get ? warehousing(r) : null;
            case "/app/assign/device/share-v2": return get ? null : share(r);
        }
        if (p.endsWith("/app/getBatchAfterTime-v2")) return get ? alarmList(r) : null;
        if (p.endsWith("/app/updateBatchId")) return get ? null : markRead(r);
        if (p.endsWith("/app/sendMsgCall")) return get ? sendMsgCall(r) : null;
        if (!get) return null;
        int i = p.indexOf("/privacy/");
        if (i >= 0) return Pages.legal(p.substring(i + 9));
        if (p.endsWith("/storage") || p.contains("/storage/")) return Pages.storage();
        if (p.endsWith("/4g/recharge")) return Pages.recharge(r.q.get("iccid"));
        if (r.q.containsKey("AWSAccessKeyId")) return recording(r);
        return Camera.picture(p);
    }

    // ---------------------------------------------------------------- account and app

    /** One-click (token "fly:<phone>", type 0) or Google (type 3: the id token's e-mail, else its id) sign-in. */
    private static JSONObject oneClickLogin(JSONObject b) {
        int type = b.getIntValue("type");
        String token = b.getString("token"), account = null;
        if (type == 0 && token != null && token.startsWith("fly:")) account = token.substring(4);
        if (type == 3) {
            account = jwtEmail(token);
            if (account == null && b.getString("operator") != null && b.getString("operator").contains("@")) account = b.getString("operator");
        }
        if (account == null || account.isEmpty()) throw bad("Sign-in could not be verified");
        CloudStore s = store();
        String session = s.loginWithoutPassword(account, type == 0 ? "CN" : null);
        return ok(one("user", JSON.toJSON(UserManager.user(s.accountOf(session), session))));
    }

    /** The "email" claim of a JWT, or null. */
    private static String jwtEmail(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            return JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getString("email");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject record(List<JSONObject> list, JSONObject body) {
        body.put("receivedAt", System.currentTimeMillis());
        list.add(body);
        return ok(null);
    }

    private static JSONObject pushOnline(Req r) {
        Account a = store().accountOf(r.token);
        JSONObject b = r.json();
        String clientId = b.getString("clientId"), cid = b.getString("cid");
        if (clientId == null || cid == null || cid.isEmpty()) throw bad("clientId and cid are needed");
        store().setPushClient(clientId, a.account, cid, b.getIntValue("appCode"), true);
        return ok(null);
    }

    private static JSONObject adPolicy(Req r) {
        store().accountOf(r.token);
        JSONArray list = new JSONArray();
        for (int i = 0; i < AD_OPEN.length; i++) {
            JSONObject e = new JSONObject(true);
            e.put("advertType", i + 1);
            e.put("isOpen", AD_OPEN[i]);
            list.add(e);
        }
        return ok(one("data", list));
    }

    private static JSONObject mqtt(Req r) {
        store().accountOf(r.token);
        String pass = Broker.password();
        if (pass == null) throw new CloudError(503, "The message broker is not running");
        JSONObject m = new JSONObject(true);
        m.put("ip", Broker.HOST);
        m.put("port", Broker.PORT);
        m.put("username", Broker.USERNAME);
        m.put("password", pass);
        return ok(one("mqttProperties", m));
    }

    /** Days a device keeps alarm messages: its plan's cloudDays while the plan is valid, else FREE_MSG_DAYS. */
    static int msgDays(CloudStore s, Device d) {
        synchronized (s) {
            return s.cloudStatus(d) == 1 ? Math.max(d.cloudDays, FREE_MSG_DAYS) : FREE_MSG_DAYS;
        }
    }

    /** The longest alarm message keeping of the account's devices. */
    private static int expiredDays(String token) {
        CloudStore s = store();
        int days = FREE_MSG_DAYS;
        for (Device d : s.devicesOf(token, 1, Integer.MAX_VALUE)) days = Math.max(days, msgDays(s, d));
        return days;
    }

    // ---------------------------------------------------------------- labels

    private static JSONObject labels(Req r) {
        JSONArray list = new JSONArray();
        for (String[] l : LABELS) {
            JSONObject e = new JSONObject(true);
            e.put("id", l[0]);
            e.put("labelName", l[1]);
            e.put("labelAddress", r.base + "label/" + l[0] + ".png");
            list.add(e);
        }
        return ok(one("labelList", list));
    }

    /** Sets a device's labels (labelId "1,3"); the device must be bound. */
    private static JSONObject bindLabel(Req r) {
        CloudStore s = store();
        String uid = r.q.get("deviceId"), ids = r.q.getOrDefault("labelId", "");
        List<String> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            boolean known = false;
            for (String[] l : LABELS) known |= l[0].equals(id.trim());
            if (!known) throw bad("Unknown label " + id);
            chosen.add(id.trim());
        }
        synchronized (s) {
            Device d = s.device(uid);
            if (d == null || d.owner == null) throw new CloudError(CloudError.NOT_FOUND, "Device not found");
            d.settings.put("labelIds", String.join(",", chosen));
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- adding and sharing devices

    private static JSONObject warehousing(Req r) {
        CloudStore s = store();
        s.accountOf(r.token);
        String uid = r.q.get("uid");
        if (uid == null || uid.trim().isEmpty()) throw bad("uid is needed");
        JSONObject e = new JSONObject(true);
        e.put("uid", uid);
        synchronized (s) {
            Device d = s.device(uid);
            e.put("flag", d != null);
            if (d != null) {
                e.put("modelName", d.model.name);
                e.put("ddnsHost", s.ddnsHost);
                e.put("cameraType", d.model.cameraType);
                e.put("bind", d.owner != null);
                e.put("version", d.version);
                e.put("status", d.ddnsStatus);
            }
        }
        JSONArray list = new JSONArray();
        list.add(e);
        return ok(one("list", list));
    }

    private static JSONObject share(Req r) {
        JSONObject b = r.json();
        if (b.getString("uid") == null || !b.containsKey("purview")) throw bad("uid and purview are needed");
        store().addShare(r.token, b.getString("uid"), b.getIntValue("purview"));
        return ok(null);
    }

    // ---------------------------------------------------------------- device services (alarmHost, ddnsHost)

    /** MD5 of "k1=v1&..&kn=vn&key=<app key>" over the keys in order (lower-case hex), as the app signs. */
    static String sign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(appKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks sign over the named query keys with the app's key. */
    private static void checkSign(Req r, String appId, String... keys) {
        String key = store().appKey(appId);
        if (key == null) throw bad("Unknown app id");
        Map<String, String> m = new TreeMap<>();
        for (String k : keys) {
            if (!r.q.containsKey(k)) throw bad("Missing parameter " + k);
            m.put(k, r.q.get(k));
        }
        if (!sign(m, key).equals(r.q.get("sign"))) throw bad("Bad signature");
    }

    /**
     * A device's alarm messages, newest first: of one day ("date" yyyy-MM-dd, "" = any) and type ("alarmType",
     * "" = all), older than the time cursor "page" (ms, 0 = from the newest), "pageNum" of them, within the days
     * the device keeps them. Signed over appId, pageNum, time and uid.
     */
    private static JSONObject alarmList(Req r) {
        checkSign(r, r.q.get("appId"), "appId", "pageNum", "time", "uid");
        CloudStore s = store();
        Device d = s.visibleDevice(r.token, r.q.get("uid"));
        String date = r.q.getOrDefault("date", ""), type = r.q.getOrDefault("alarmType", "");
        long cursor, oldest;
        int size;
        try {
            cursor = Long.parseLong(r.q.getOrDefault("page", "0"));
            size = Integer.parseInt(r.q.get("pageNum"));
        } catch (NumberFormatException e) {
            throw bad("Bad page");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray msgs = new JSONArray();
        synchronized (s) {
            oldest = s.now() - msgDays(s, d) * CloudStore.DAY_MS;
            for (int i = d.alarms.size() - 1; i >= 0 && msgs.size() < size; i--) {
                Device.Alarm al = d.alarms.get(i);
                if (al.alarmTime < oldest) break;
                if (cursor > 0 && al.alarmTime >= cursor) continue;
                if (!type.isEmpty() && !type.equals(al.alarmType)) continue;
                if (!date.isEmpty() && !date.equals(day.format(new Date(al.alarmTime)))) continue;
                JSONObject m = new JSONObject(true);
                m.put("id", al.id);
                m.put("alarmTime", String.valueOf(al.alarmTime));
                m.put("alarmType", al.alarmType);
                m.put("alarmMsg", al.alarmMsg);
                m.put("imageUrl", al.imageUrl == null ? "" : al.imageUrl);
                m.put("flagRead", al.flagRead);
                msgs.add(m);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("alarmMsgs", msgs);
        data.put("ossPrefix", r.base);
        return ok(data);
    }

    private static JSONObject markRead(Req r) {
        List<String> ids = JSON.parseArray(r.body == null || r.body.isEmpty() ? "[]" : r.body, String.class);
        if (ids.isEmpty()) throw bad("No message ids");
        if (store().readAlarms(r.token, ids) == 0) throw new CloudError(CloudError.NOT_FOUND, "Message not found");
        return ok(null);
    }

    /**
     * A transdata message ("msg" JSON with "type"/"method") to a device, signed over all its parameters with
     * APP_ID's key: result 1 and the device's value of that setting once the device is online, else result 0.
     */
    private static JSONObject sendMsgCall(Req r) {
        Map<String, String> all = new TreeMap<>(r.q);
        all.remove("sign");
        checkSign(r, APP_ID, all.keySet().toArray(new String[0]));
        CloudStore s = store();
        s.accountOf(r.token);
        if (!"transdata".equals(r.q.get("type"))) throw bad("Unknown message type " + r.q.get("type"));
        JSONObject msg;
        try {
            msg = JSON.parseObject(r.q.get("msg"));
        } catch (RuntimeException e) {
            throw bad("Bad msg");
        }
        if (msg == null || msg.getString("type") == null) throw bad("Bad msg");
        JSONObject data = new JSONObject(true);
        synchronized (s) {
            Device d = s.device(r.q.get("uid"));
            if (d == null) throw new CloudError(CloudError.NOT_FOUND, "Unknown device");
            boolean online = d.ddnsStatus == CloudStore.ONLINE;
            data.put("result", online ? 1 : 0);
            if (online) {
                data.put("type", msg.getString("type"));
                data.put("value", d.settings.get(msg.getString("type")));
            }
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- cloud recordings (OSSSigner URLs)

    /** "/<bucket>/<key>?AWSAccessKeyId=..&Expires=..&Signature=..": checks key id, expiry and HMAC-SHA1 signature. */
    private static Object recording(Req r) {
        CloudStore s = store();
        String prefix = "/" + s.cloudBucket + "/";
        if (!r.path.startsWith(prefix)) return null;
        String key = r.path.substring(prefix.length());
        long expires;
        try {
            expires = Long.parseLong(r.q.getOrDefault("Expires", ""));
        } catch (NumberFormatException e) {
            throw new CloudError(403, "Bad Expires");
        }
        if (!s.cloudAccessKeyId.equals(r.q.get("AWSAccessKeyId"))) throw new CloudError(403, "Unknown access key");
        if (expires < System.currentTimeMillis() / 1000) throw new CloudError(403, "The link has expired");
        String expected;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(s.cloudAccessSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            expected = Base64.getEncoder().encodeToString(mac.doFinal(("GET\n\n\n" + expires + "\n/" + s.cloudBucket + "/" + key).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!expected.equals(r.q.get("Signature"))) throw new CloudError(403, "Bad signature");
        return s.cloudFile(key);
    }

    /**
     * A recording file as MPEG-TS: null packets (sync 0x47, PID 0x1FFF) for the file's span at 1000 kbit/s,
     * the rate the app's ffmpeg commands use.
     */
    private static void sendRecording(HttpExchange ex, CloudStore.CloudFile f) throws IOException {
        // The stub sends no stored bytes: unlike an object store, which returns the object's own
        // content, the body is only filler TS null packets. Their number is sized from the span at
        // 125 bytes per millisecond, which is 1000 kbit/s. For example, a 10 000 ms file gives 10
        // 000 * 125 / 188 = 6648 packets, so 1 249 824 bytes.
        long packets = (f.end - f.begin) * 125 / 188;
        byte[] pkt = new byte[188];
        pkt[0] = 0x47;
        pkt[1] = 0x1F;
        pkt[2] = (byte) 0xFF;
        pkt[3] = 0x10;
        byte[] chunk = new byte[188 * 256];
        for (int i = 0; i < 256; i++) System.arraycopy(pkt, 0, chunk, i * 188, 188);
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        // The request's Range header is never read here, so the whole body always goes out with
        // status 200. An S3-style object store answers a ranged GET with 206 and only the bytes
        // asked for.
        ex.sendResponseHeaders(200, packets * 188);
        try (OutputStream o = ex.getResponseBody()) {
            for (long left = packets; left > 0; left -= 256) o.write(chunk, 0, (int) Math.min(256, left) * 188);
        }
    }
}
