// Stand-in (not project code) for the camera maker's cloud: the server behind the camera SDK
// com.aidriving.library_core and behind the app's own ApiStores server. One in-memory store, shared by the
// SDK stand-in and the HTTP stand-in, so a job that crosses them agrees. It starts from the manufactured
// devices in the class-path file /standin/devices.json; everything else (accounts, bindings, shares,
// messages) lives in memory. Every public method is synchronized on the store; read or change the fields
// of Device/Account only inside synchronized (CloudStore.get()) { ... }. Errors are thrown as CloudError.
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CloudStore {
    public static final long DAY_MS = 86_400_000L;
    /** A token lives 7 days; the SDK refreshes it once it is older than a day. */
    public static final long TOKEN_LIFETIME_MS = 7 * DAY_MS, REFRESH_AFTER_MS = DAY_MS;
    public static final long CODE_LIFETIME_MS = 10 * 60_000L;
    public static final int OFFLINE = 0, ONLINE = 1, ASLEEP = 2;
    public static final int MAX_SHARES = 5;

    private static CloudStore instance;

    /** The store (loaded on first use). */
    public static synchronized CloudStore get() {
        if (instance == null) instance = new CloudStore();
        return instance;
    }

    /** Forgets everything and starts again from devices.json (for tests). Callers must call get() again. */
    public static synchronized void reset() { instance = null; }

    /** Server paths the app puts after APIPRE for a device's command, alarm and cloud services. */
    public final String ddnsHost, alarmHost, cloudHost;
    /** The object store of the cloud recordings: keys, bucket, and the fixed length of one file. */
    public final String cloudAccessKeyId, cloudAccessSecret, cloudBucket;
    public final long fileMs;

    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, DeviceModel> models = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>();   // token -> {account, issued}
    private final Map<String, Object[]> codes = new HashMap<>();      // account -> {purpose, code, time}
    private final Map<String, Object[]> tickets = new HashMap<>();    // ticket -> {purpose, account, time}
    private final List<SysMsg> sysMsgs = new ArrayList<>();
    private final List<AppRelease> releases = new ArrayList<>();
    private final Set<String> examine = new HashSet<>();
    /** Feedback as sent: account, content, contact, pictures, time. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Push clients by client id: account, cid, appCode, online. */
    public final Map<String, Map<String, Object>> pushClients = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 10000;

    private CloudStore() {
        JSONObject data;
        try (InputStream in = CloudStore.class.getResourceAsStream("/standin/devices.json")) {
            if (in == null) throw new IllegalStateException("standin/devices.json is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        JSONObject hosts = data.getJSONObject("hosts"), cloud = data.getJSONObject("cloud");
        ddnsHost = hosts.getString("ddnsHost");
        alarmHost = hosts.getString("alarmHost");
        cloudHost = hosts.getString("cloudHost");
        cloudAccessKeyId = cloud.getString("accessKeyId");
        cloudAccessSecret = cloud.getString("accessSecret");
        cloudBucket = cloud.getString("bucket");
        fileMs = cloud.getLongValue("fileSeconds") * 1000;
        for (Map.Entry<String, Object> e : data.getJSONObject("apps").entrySet()) apps.put(e.getKey(), (String) e.getValue());
        for (Object o : data.getJSONArray("appReleases")) releases.add(((JSONObject) o).toJavaObject(AppRelease.class));
        for (Object o : data.getJSONArray("examineVersions")) examine.add((String) o);
        for (Object o : data.getJSONArray("models")) {
            DeviceModel m = ((JSONObject) o).toJavaObject(DeviceModel.class);
            m.updateTime = now;
            models.put(m.name, m);
        }
        for (Object o : data.getJSONArray("devices")) {
            JSONObject j = (JSONObject) o;
            DeviceModel m = models.get(j.getString("model"));
            if (m == null) throw new IllegalStateException("devices.json: unknown model " + j.getString("model"));
            Device d = new Device(j.getString("uid"), m);
            d.version = j.getString("version");
            d.iccid = j.getString("iccid");
            d.ddnsStatus = j.getIntValue("ddnsStatus");
            d.ddnsStatusTime = now;
            d.batteryLevel = j.containsKey("batteryLevel") ? j.getIntValue("batteryLevel") : m.lowPower == 1 ? 100 : 0;
            d.signalStrength = j.getIntValue("signalStrength");
            d.wifiStrength = j.getIntValue("wifiStrength");
            d.cloudDays = j.getIntValue("cloudDays");
            // cloudValidDays: days the plan still runs from now (negative = expired that long ago); absent = no plan
            if (j.containsKey("cloudValidDays")) d.cloudExpire = now + j.getLongValue("cloudValidDays") * DAY_MS;
            devices.put(d.uid, d);
        }
    }

    public long now() { return System.currentTimeMillis(); }

    private static String key(String account) {
        String k = account == null ? "" : account.trim();
        return k.contains("@") ? k.toLowerCase(Locale.ROOT) : k;
    }

    private static CloudError bad(String msg) { return new CloudError(CloudError.BAD_INPUT, msg); }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }

    private String session(String account) {
        String t = newToken();
        sessions.put(t, new Object[]{account, now()});
        return t;
    }

    // ---------------------------------------------------------------- accounts

    /** The account a token belongs to: 401 without a token, 10101225 when it is unknown or expired. */
    public synchronized Account accountOf(String token) {
        if (token == null || token.isEmpty()) throw new CloudError(CloudError.NOT_SIGNED_IN, "Not signed in");
        Object[] s = sessions.get(token);
        if (s == null || now() - (long) s[1] > TOKEN_LIFETIME_MS) {
            sessions.remove(token);
            throw new CloudError(CloudError.TOKEN_EXPIRED, "Login expired, please log in again");
        }
        return accounts.get((String) s[0]);
    }

    /** The account by its name (phone or e-mail), or null. */
    public synchronized Account account(String account) { return accounts.get(key(account)); }

    /** Makes a 6-digit code for purpose "register" (account must be new) or "forget" (must exist); the caller logs it. */
    public synchronized String sendCode(String purpose, String account) {
        String k = key(account);
        if (k.isEmpty()) throw bad("Enter a phone number or e-mail address");
        boolean exists = accounts.containsKey(k);
        if ("register".equals(purpose) && exists) throw new CloudError(CloudError.CONFLICT, "This account is already registered");
        if (!"register".equals(purpose) && !exists) throw new CloudError(CloudError.NOT_FOUND, "This account is not registered");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(k, new Object[]{purpose, code, now()});
        return code;
    }

    /** The last code sent to an account, or null (for tests). */
    public synchronized String lastCode(String account) {
        Object[] c = codes.get(key(account));
        return c == null ? null : (String) c[1];
    }

    private void useCode(String purpose, String k, String code) {
        Object[] c = codes.get(k);
        if (c == null || (purpose != null && !purpose.equals(c[0])) || now() - (long) c[2] > CODE_LIFETIME_MS)
            throw bad("The verification code has expired, please get a new one");
        if (!c[1].equals(code == null ? "" : code.trim())) throw bad("Wrong verification code");
        codes.remove(k);
    }

    /** Checks a code sent for purpose; returns a one-time ticket for register/resetPassword (valid 10 minutes). */
    public synchronized String checkCode(String purpose, String account, String code) {
        String k = key(account);
        useCode(purpose, k, code);
        String t = newToken();
        tickets.put(t, new Object[]{purpose, k, now()});
        return t;
    }

    /** The account of a valid ticket of that purpose (not used up). */
    private String ticketAccount(String ticket, String purpose) {
        Object[] t = ticket == null ? null : tickets.get(ticket);
        if (t == null || !purpose.equals(t[0]) || now() - (long) t[2] > CODE_LIFETIME_MS)
            throw bad("Please verify the account with a code first");
        return (String) t[1];
    }

    private static void checkPasswords(String p1, String p2) {
        if (p1 == null || p1.length() < 6) throw bad("The password needs at least 6 characters");
        if (!p1.equals(p2)) throw bad("The two passwords differ");
    }

    /** Creates an account after checkCode("register"); also posts a welcome system message. */
    public synchronized Account register(String ticket, String account, String p1, String p2, String countryCode) {
        String k = key(account);
        if (!ticketAccount(ticket, "register").equals(k)) throw bad("Please verify the account with a code first");
        if (accounts.containsKey(k)) throw new CloudError(CloudError.CONFLICT, "This account is already registered");
        checkPasswords(p1, p2);
        tickets.remove(ticket);
        Account a = newAccount(k, p1, countryCode);
        addSysMsg(k, 0, "Welcome", "Your account " + k + " is ready. Add a camera on the home page.", null);
        return a;
    }

    private Account newAccount(String k, String password, String countryCode) {
        String nick = k.contains("@") ? k.substring(0, k.indexOf('@')) : "User" + k.substring(Math.max(0, k.length() - 4));
        Account a = new Account(String.valueOf(++seq), k, password, nick, countryCode, now());
        accounts.put(k, a);
        return a;
    }

    /** Sets a new password after checkCode("forget"); account may be null (then the ticket's account). */
    public synchronized void resetPassword(String ticket, String account, String p1, String p2) {
        String k = ticketAccount(ticket, "forget");
        if (account != null && !key(account).equals(k)) throw bad("Please verify the account with a code first");
        checkPasswords(p1, p2);
        tickets.remove(ticket);
        accounts.get(k).password = p1;
    }

    /** Changes the password of the signed-in account. */
    public synchronized void changePassword(String token, String p1, String p2) {
        Account a = accountOf(token);
        checkPasswords(p1, p2);
        a.password = p1;
    }

    /** Signs in with the password; returns a new token. */
    public synchronized String login(String account, String password) {
        Account a = accounts.get(key(account));
        if (a == null) throw new CloudError(CloudError.NOT_FOUND, "This account is not registered");
        if (!a.password.equals(password)) throw bad("Wrong account or password");
        return session(a.account);
    }

    /** Signs in with the last code sent to the account (any purpose); returns a new token. */
    public synchronized String loginByCode(String account, String code) {
        String k = key(account);
        if (!accounts.containsKey(k)) throw new CloudError(CloudError.NOT_FOUND, "This account is not registered");
        useCode(null, k, code);
        return session(k);
    }

    /** Signs in an account vouched for elsewhere (one-click or Google sign-in), creating it on first use; returns a new token. */
    public synchronized String loginWithoutPassword(String account, String countryCode) {
        String k = key(account);
        if (k.isEmpty()) throw bad("No account given");
        if (!accounts.containsKey(k)) newAccount(k, newToken(), countryCode);
        return session(k);
    }

    /** Swaps a valid token for a new one. */
    public synchronized String refreshToken(String token) {
        Account a = accountOf(token);
        sessions.remove(token);
        return session(a.account);
    }

    /** Renames the signed-in account (1..32 characters). */
    public synchronized void rename(String token, String nickName) {
        Account a = accountOf(token);
        String n = nickName == null ? "" : nickName.trim();
        if (n.isEmpty() || n.length() > 32) throw bad("The name needs 1 to 32 characters");
        a.nickName = n;
    }

    /** Deletes the signed-in account: its devices are unbound, its shares and messages go, its tokens stop working. */
    public synchronized void deleteAccount(String token) {
        String k = accountOf(token).account;
        for (Device d : devices.values()) {
            if (k.equals(d.owner)) unbind(d);
            d.shares.remove(k);
        }
        sessions.values().removeIf(s -> k.equals(s[0]));
        sysMsgs.removeIf(m -> k.equals(m.account));
        codes.remove(k);
        accounts.remove(k);
    }

    /** Keeps a feedback of the signed-in account. */
    public synchronized void addFeedback(String token, String content, String contact, List<String> pictures) {
        Account a = accountOf(token);
        if (content == null || content.trim().isEmpty()) throw bad("Please describe the problem");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("account", a.account);
        f.put("content", content.trim());
        f.put("contact", contact);
        f.put("pictures", pictures == null ? new ArrayList<String>() : new ArrayList<>(pictures));
        f.put("time", now());
        feedback.add(f);
    }

    /** 1 if this app version is the one under store review ("examine" version), else 0. */
    public synchronized int examineVersion(String platform, String appCode, String versionName) {
        return examine.contains(platform + "/" + appCode + "/" + versionName) ? 1 : 0;
    }

    /** The newest release of an app on a platform ("1" = Android), or null. */
    public synchronized AppRelease latestRelease(String platform, int appCode) {
        AppRelease best = null;
        for (AppRelease r : releases)
            if (r.platform.equals(platform) && r.appCode == appCode && (best == null || AppRelease.compare(r.name, best.name) > 0)) best = r;
        return best;
    }

    /** Publishes an app release in the store (as a new version reaching the market). */
    public synchronized void addRelease(AppRelease r) { releases.add(r); }

    /** Records a push client as online or offline. */
    public synchronized void setPushClient(String clientId, String account, String cid, int appCode, boolean online) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("account", account);
        c.put("cid", cid);
        c.put("appCode", appCode);
        c.put("online", online);
        c.put("time", now());
        pushClients.put(clientId, c);
    }

    // ---------------------------------------------------------------- devices

    /** A manufactured device by uid, or null. */
    public synchronized Device device(String uid) { return uid == null ? null : devices.get(uid.trim()); }

    private Device must(String uid) {
        Device d = device(uid);
        if (d == null) throw new CloudError(CloudError.NOT_FOUND, "Unknown device");
        return d;
    }

    /** The device models (for their pictures). */
    public synchronized List<DeviceModel> models() { return new ArrayList<>(models.values()); }

    private Device visible(Account a, String uid) {
        Device d = device(uid);
        if (d == null || !(a.account.equals(d.owner) || d.shares.containsKey(a.account)))
            throw new CloudError(CloudError.NOT_FOUND, "Device not found");
        return d;
    }

    private Device owned(Account a, String uid) {
        Device d = visible(a, uid);
        if (!a.account.equals(d.owner)) throw new CloudError(CloudError.NO_PERMISSION, "Only the owner can do this");
        return d;
    }

    /** A device the token's account owns or has been shared (404 otherwise). */
    public synchronized Device visibleDevice(String token, String uid) { return visible(accountOf(token), uid); }

    /** When the account got the device: its bind time, or the share time. */
    public synchronized long ownerTime(Device d, String account) {
        Device.Share s = d.shares.get(account);
        return s != null ? s.time : d.bindTime;
    }

    /** The devices of the token's account (own and shared), newest first; page counts from 1. */
    public synchronized List<Device> devicesOf(String token, int page, int size) {
        Account a = accountOf(token);
        List<Device> all = new ArrayList<>();
        for (Device d : devices.values()) if (a.account.equals(d.owner) || d.shares.containsKey(a.account)) all.add(d);
        all.sort(Comparator.comparingLong((Device d) -> ownerTime(d, a.account)).reversed());
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The listed devices that the token's account can see, in the given order (404 if none). */
    public synchronized List<Device> devicesByUid(String token, List<String> uids) {
        Account a = accountOf(token);
        List<Device> r = new ArrayList<>();
        for (String u : uids) {
            Device d = device(u);
            if (d != null && (a.account.equals(d.owner) || d.shares.containsKey(a.account))) r.add(d);
        }
        if (r.isEmpty()) throw new CloudError(CloudError.NOT_FOUND, "Device not found");
        return r;
    }

    /** Binds a device that has come online to the token's account; returns its default name. */
    public synchronized String bindDevice(String token, String uid) {
        Account a = accountOf(token);
        Device d = must(uid);
        if (a.account.equals(d.owner)) return d.model.defaultName;
        if (d.owner != null) throw new CloudError(CloudError.CONFLICT, "This device is bound to another account");
        if (d.ddnsStatus == OFFLINE) throw new CloudError(CloudError.DEVICE_OFFLINE, "The device has not connected to the network yet");
        bind(a.account, uid, now());
        return d.model.defaultName;
    }

    /** Binds a device to an account as of time (ms; the past is allowed, e.g. for recordings in tests). */
    public synchronized void bind(String account, String uid, long time) {
        Device d = must(uid);
        d.owner = key(account);
        d.bindTime = time;
        d.name = d.model.defaultName;
        addSysMsg(d.owner, 0, "Device added", d.name + " (" + d.uid + ") was added to your account.", d.uid);
    }

    /** Renames a device (owner only, 1..32 characters). */
    public synchronized void renameDevice(String token, String uid, String name) {
        Device d = owned(accountOf(token), uid);
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 32) throw bad("The name needs 1 to 32 characters");
        d.name = n;
    }

    /** Unbinds a device (owner only): it forgets its owner, shares, settings and alarms. */
    public synchronized void unbindDevice(String token, String uid) { unbind(owned(accountOf(token), uid)); }

    private void unbind(Device d) {
        d.owner = null;
        d.name = null;
        d.bindTime = 0;
        d.shares.clear();
        d.settings.clear();
        d.alarms.clear();
        d.devDormancy = 0;
        d.updateStatus = 0;
    }

    /** Shares a device with the token's account (the scanned share code); 500 past MAX_SHARES. */
    public synchronized void addShare(String token, String uid, int purview) {
        Account a = accountOf(token);
        Device d = device(uid);
        if (d == null || d.owner == null) throw new CloudError(CloudError.NOT_FOUND, "Device not found");
        if (a.account.equals(d.owner)) throw bad("This is your own device");
        if (!d.shares.containsKey(a.account) && d.shares.size() >= MAX_SHARES)
            throw new CloudError(CloudError.SHARE_LIMIT, "The device is shared with too many accounts");
        d.shares.put(a.account, new Device.Share(a.account, purview, now()));
        addSysMsg(a.account, 0, "Device shared with you", d.name + " (" + d.uid + ") was shared with you by " + d.owner + ".", d.uid);
    }

    /** Ends a share: the owner may remove anyone, a share user only itself. userId is Account.userId. */
    public synchronized void removeShare(String token, String uid, String userId) {
        Account a = accountOf(token);
        Device d = visible(a, uid);
        String target = null;
        for (String k : d.shares.keySet()) if (accounts.get(k).userId.equals(userId)) target = k;
        if (target == null) throw new CloudError(CloudError.NOT_FOUND, "That user does not share this device");
        if (!a.account.equals(d.owner) && !a.account.equals(target)) throw new CloudError(CloudError.NO_PERMISSION, "Only the owner can do this");
        d.shares.remove(target);
    }

    /** Sets a device's online state (0 offline, 1 online, 2 asleep), as the camera reports it. */
    public synchronized void setStatus(String uid, int ddnsStatus) {
        Device d = must(uid);
        if (d.ddnsStatus != ddnsStatus) d.ddnsStatusTime = now();
        d.ddnsStatus = ddnsStatus;
    }

    // ---------------------------------------------------------------- firmware

    /** Starts a firmware update to the model's newest firmware (device online, newer firmware needed). */
    public synchronized void startUpdate(String token, String uid) {
        Device d = visibleDevice(token, uid);
        if (d.ddnsStatus != ONLINE) throw new CloudError(CloudError.DEVICE_OFFLINE, "The device is not online");
        if (d.updateStatus == 1 || d.updateStatus == 2) return;
        if (AppRelease.compare(d.model.firmware, d.version) <= 0) throw bad("The firmware is up to date");
        d.updateStatus = 1;
    }

    /** The update state; each call moves a running update one step on: 1 downloading, 2 installing, 5 done (new version). */
    public synchronized int updateStatus(String token, String uid) {
        Device d = visibleDevice(token, uid);
        if (d.updateStatus == 1) d.updateStatus = 2;
        else if (d.updateStatus == 2) {
            d.updateStatus = 5;
            d.version = d.model.firmware;
            if (d.owner != null) addSysMsg(d.owner, 0, "Firmware updated", d.name + " now runs firmware " + d.version + ".", d.uid);
        }
        return d.updateStatus;
    }

    // ---------------------------------------------------------------- cloud recordings

    /** The key of an app id (for the apps' signatures), or null. */
    public synchronized String appKey(String appId) { return apps.get(appId); }

    /** Checks an app id and key as the SDK sends them with cloud calls. */
    public synchronized void checkApp(String appId, String appKey) {
        if (appKey == null || !appKey.equals(apps.get(appId))) throw bad("Unknown app id or key");
    }

    /** 0 no cloud plan, 1 valid, 2 expired. */
    public synchronized int cloudStatus(Device d) { return d.cloudExpire == 0 ? 0 : now() < d.cloudExpire ? 1 : 2; }

    /** The cloud id of a channel: the uid for one channel, else uid_0, uid_1, ... */
    public static String channelId(Device d, int channel) { return d.model.channelNum <= 1 ? d.uid : d.uid + "_" + channel; }

    /**
     * Index range {first, last} of the recorded files: a bound device with a cloud plan records
     * continuously from its bind time in files of fileMs; only finished files within the plan and within
     * the last cloudDays exist. File k spans [bindTime + k*fileMs, bindTime + (k+1)*fileMs). null if none.
     */
    private long[] fileRange(Device d) {
        if (d.owner == null || d.cloudExpire == 0) return null;
        long start = Math.max(d.bindTime, now() - d.cloudDays * DAY_MS), stop = Math.min(now(), d.cloudExpire);
        long first = -Math.floorDiv(d.bindTime - start, fileMs), last = Math.floorDiv(stop - d.bindTime, fileMs) - 1;
        return first <= last ? new long[]{first, last} : null;
    }

    /** Range of files whose start lies in [from, to), or null. */
    private long[] filesStarting(Device d, long from, long to) {
        long[] r = fileRange(d);
        if (r == null) return null;
        long a = Math.max(r[0], -Math.floorDiv(d.bindTime - from, fileMs)), b = Math.min(r[1], -Math.floorDiv(d.bindTime - to, fileMs) - 1);
        return a <= b ? new long[]{a, b} : null;
    }

    private CloudFile file(Device d, int channel, long k) {
        CloudFile f = new CloudFile();
        f.channel = channel;
        f.channelId = channelId(d, channel);
        f.begin = d.bindTime + k * fileMs;
        f.end = f.begin + fileMs;
        for (Device.Alarm al : d.alarms)
            if (al.alarmTime >= f.begin && al.alarmTime < f.end)
                f.type = Math.max(f.type, "personsDetection".equals(al.alarmType) ? 2 : "motionDetect".equals(al.alarmType) ? 1 : 0);
        f.objectPath = f.channelId + "/" + f.begin + "_" + f.end + ".ts";
        return f;
    }

    private static long[] dayBounds(int y, int m, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, day);
        long from = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{from, c.getTimeInMillis()};
    }

    private Device withCloud(String token, String uid) {
        Device d = visibleDevice(token, uid);
        int st = cloudStatus(d);
        if (st != 1) throw new CloudError(CloudError.NO_PERMISSION, st == 0 ? "This device has no cloud storage plan" : "The cloud storage plan of this device has expired");
        return d;
    }

    /** A day's ("yyyy-MM-dd", phone's time zone) cloud files on every channel, without files ending by notBefore (ms; -1 = all). Needs a valid plan. */
    public synchronized List<CloudFile> cloudDay(String token, String uid, String date, long notBefore) {
        Device d = withCloud(token, uid);
        String[] p = date == null ? new String[0] : date.split("-");
        if (p.length != 3) throw bad("Bad date " + date);
        long[] day = dayBounds(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        List<CloudFile> r = new ArrayList<>();
        long[] ks = filesStarting(d, day[0], day[1]);
        if (ks == null) return r;
        if (notBefore > 0) ks[0] = Math.max(ks[0], Math.floorDiv(notBefore - d.bindTime, fileMs));
        for (int ch = 0; ch < Math.max(1, d.model.channelNum); ch++)
            for (long k = ks[0]; k <= ks[1]; k++) r.add(file(d, ch, k));
        return r;
    }

    /** For each day of month "yyyyMM": 1 if the channel ("uid" or "uid_n") has cloud files that day, else 0. Needs a valid plan. */
    public synchronized ArrayList<Integer> cloudMonth(String token, String channelId, String yyyyMM) {
        String uid = device(channelId) != null || channelId.lastIndexOf('_') < 0 ? channelId : channelId.substring(0, channelId.lastIndexOf('_'));
        Device d = withCloud(token, uid);
        if (yyyyMM == null || yyyyMM.length() != 6) throw bad("Bad month " + yyyyMM);
        int y = Integer.parseInt(yyyyMM.substring(0, 4)), m = Integer.parseInt(yyyyMM.substring(4));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        ArrayList<Integer> r = new ArrayList<>();
        for (int day = 1; day <= c.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            long[] b = dayBounds(y, m, day);
            r.add(filesStarting(d, b[0], b[1]) == null ? 0 : 1);
        }
        return r;
    }

    /** The cloud file at an object path "<channelId>/<beginMs>_<endMs>.ts" if it exists now, else null (for the HTTP stand-in). */
    public synchronized CloudFile cloudFile(String objectPath) {
        String[] p = objectPath == null ? new String[0] : objectPath.replaceFirst("^/+", "").split("/");
        if (p.length != 2 || !p[1].endsWith(".ts")) return null;
        String[] t = p[1].substring(0, p[1].length() - 3).split("_");
        int us = p[0].lastIndexOf('_');
        Device d = device(p[0]) != null || us < 0 ? device(p[0]) : device(p[0].substring(0, us));
        if (d == null || t.length != 2) return null;
        int channel;
        long begin;
        try {
            channel = d.uid.equals(p[0]) ? 0 : Integer.parseInt(p[0].substring(us + 1));
            begin = Long.parseLong(t[0]);
        } catch (NumberFormatException e) {
            return null;
        }
        long k = Math.floorDiv(begin - d.bindTime, fileMs);
        long[] r = fileRange(d);
        if (r == null || k < r[0] || k > r[1] || channel >= Math.max(1, d.model.channelNum)) return null;
        CloudFile f = file(d, channel, k);
        return f.objectPath.equals(objectPath.replaceFirst("^/+", "")) ? f : null;
    }

    // ---------------------------------------------------------------- messages

    /** Adds a system message for an account (type 0 notice, 1 activity; uid may be null). */
    public synchronized SysMsg addSysMsg(String account, int type, String title, String content, String uid) {
        SysMsg m = new SysMsg();
        m.id = ++seq;
        m.account = key(account);
        m.type = type;
        m.title = title;
        m.content = content;
        m.uid = uid;
        m.pushTime = now();
        sysMsgs.add(m);
        return m;
    }

    /** The token account's system messages, newest first; page counts from 1. */
    public synchronized List<SysMsg> sysMessages(String token, int page, int size) {
        Account a = accountOf(token);
        List<SysMsg> all = new ArrayList<>();
        for (int i = sysMsgs.size() - 1; i >= 0; i--) if (sysMsgs.get(i).account.equals(a.account)) all.add(sysMsgs.get(i));
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Marks one of the token account's system messages read. */
    public synchronized void readSysMsg(String token, long id) {
        Account a = accountOf(token);
        for (SysMsg m : sysMsgs) if (m.id == id && m.account.equals(a.account)) { m.isRead = 1; return; }
        throw new CloudError(CloudError.NOT_FOUND, "Message not found");
    }

    /** Adds an alarm of a device: type "motionDetect", "personsDetection" or "lowPowerWarning"; time in ms. */
    public synchronized Device.Alarm addAlarm(String uid, String type, String msg, String imageUrl, long time) {
        Device d = must(uid);
        Device.Alarm al = new Device.Alarm();
        al.id = String.valueOf(++seq);
        al.uid = d.uid;
        al.alarmType = type;
        al.alarmMsg = msg;
        al.imageUrl = imageUrl;
        al.alarmTime = time;
        d.alarms.add(al);
        d.alarms.sort(Comparator.comparingLong(x -> x.alarmTime));
        return al;
    }

    /** Marks alarms of the token account's devices read; returns how many matched. */
    public synchronized int readAlarms(String token, List<String> ids) {
        Account a = accountOf(token);
        int n = 0;
        for (Device d : devices.values())
            if (a.account.equals(d.owner) || d.shares.containsKey(a.account))
                for (Device.Alarm al : d.alarms) if (ids.contains(al.id)) { al.flagRead = 1; n++; }
        return n;
    }

    /** Deletes alarms of the token account's devices (404 if none matched). */
    public synchronized void deleteAlarms(String token, List<String> ids) {
        Account a = accountOf(token);
        boolean any = false;
        for (Device d : devices.values())
            if (a.account.equals(d.owner) || d.shares.containsKey(a.account)) any |= d.alarms.removeIf(al -> ids.contains(al.id));
        if (!any) throw new CloudError(CloudError.NOT_FOUND, "Message not found");
    }

    // ---------------------------------------------------------------- small records

    /** A system message of an account; isRead 0 unread, 1 read. */
    public static class SysMsg {
        public long id, pushTime;
        public String account, title, content, uid;
        public int type, isRead;
    }

    /** One recorded cloud file of a channel; type 0 plain, 1 motion, 2 person. */
    public static class CloudFile {
        public int channel, type;
        public String channelId, objectPath;
        public long begin, end;
    }

    /** An app release from devices.json; platform "1" = Android. */
    public static class AppRelease {
        public String platform, name, content, path;
        public int appCode, isUpdate;

        /** Compares dotted versions numerically ("1.10" > "1.9"). */
        public static int compare(String a, String b) {
            String[] x = a.split("\\."), y = b.split("\\.");
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
                if (c != 0) return c;
            }
            return 0;
        }
    }
}
