// Stand-in for the cameras' side of the app's cloud, for the start and the tests acting as a camera: a
// camera comes online, reports its battery, raises an alarm with a picture, rings the phone or hangs up.
// Each changes the in-memory cloud (standin.cloud.CloudStore) and, where the app hears of it by MQTT,
// publishes the app's MqttMsgBean JSON {"deviceId","flag","value"} through the Broker on the topics of the
// device's owner and share users (their account = the part of the app's MQTT client id before "@"):
// flag 0 a call, 1 hang-up, 2 battery level, 3 charging (0 charging, 1 on battery), 6 online state
// (0 offline, 1 online, 2 asleep). Also serves the pictures the server's answers point at.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import standin.cloud.CloudError;
import standin.cloud.CloudStore;
import standin.cloud.Device;
import standin.cloud.DeviceModel;

/**
 * Each camera event first changes the shared CloudStore while holding its lock, then calls
 * publish, which gathers the owner and share-user topics under the same lock and sends one JSON
 * message per topic outside it, counting only the Broker.publish calls that return true. Battery
 * levels are clamped to 0..100 in the store but published as given, and ring sends nothing when
 * call_phone is 0. alarm builds its text under the lock, rejects an unknown type and stores the
 * picture under "/" plus the path it records. picture serves those stored pictures first and
 * otherwise draws label and model images coloured from a hash of the name.
 */
public final class Camera {
    public static final String MOTION = "motionDetect", PERSON = "personsDetection", LOW_POWER = "lowPowerWarning";
    /** Alarm pictures by server path "/pic/<uid>/<alarmTime>.jpg". */
    private static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();

    private Camera() {}

    private static CloudStore store() { return CloudStore.get(); }

    private static Device must(CloudStore s, String uid) {
        Device d = s.device(uid);
        if (d == null) throw new CloudError(CloudError.NOT_FOUND, "Unknown device " + uid);
        return d;
    }

    /** Sets the online state (CloudStore.OFFLINE/ONLINE/ASLEEP) and tells the app (flag 6); returns the topics published to. */
    public static int setStatus(String uid, int status) {
        store().setStatus(uid, status);
        return publish(uid, 6, status);
    }

    public static int online(String uid) { return setStatus(uid, CloudStore.ONLINE); }

    public static int offline(String uid) { return setStatus(uid, CloudStore.OFFLINE); }

    /** Battery level 0..100 (flag 2). */
    public static int battery(String uid, int level) {
        CloudStore s = store();
        synchronized (s) { must(s, uid).batteryLevel = Math.max(0, Math.min(100, level)); }
        return publish(uid, 2, level);
    }

    /** Charging (flag 3, value 0) or on battery (value 1). */
    public static int charging(String uid, boolean charging) {
        CloudStore s = store();
        synchronized (s) { must(s, uid).batteryStatus = charging ? 0 : 1; }
        return publish(uid, 3, charging ? 0 : 1);
    }

    /** The doorbell rings the phone (flag 0), unless its call setting (call_phone) is off. */
    public static int ring(String uid) {
        CloudStore s = store();
        synchronized (s) { if (Integer.valueOf(0).equals(must(s, uid).settings.get("call_phone"))) return 0; }
        return publish(uid, 0, 1);
    }

    /** The doorbell ends the call (flag 1). */
    public static int hangUp(String uid) { return publish(uid, 1, 1); }

    public static Device.Alarm motion(String uid) { return alarm(uid, MOTION, null); }

    public static Device.Alarm person(String uid) { return alarm(uid, PERSON, null); }

    public static Device.Alarm lowPower(String uid) { return alarm(uid, LOW_POWER, null); }

    /**
     * Raises an alarm now (type MOTION, PERSON or LOW_POWER) with a picture: the given JPEG, or a plain
     * frame in the type's colour. It lands in the device's alarm messages (getBatchAfterTime-v2).
     */
    public static Device.Alarm alarm(String uid, String type, byte[] jpeg) {
        CloudStore s = store();
        String msg;
        synchronized (s) {
            Device d = must(s, uid);
            String name = d.name != null ? d.name : d.model.defaultName;
            msg = LOW_POWER.equals(type) ? name + ": low battery (" + d.batteryLevel + "%)"
                    : PERSON.equals(type) ? name + ": a person was detected"
                    : MOTION.equals(type) ? name + ": motion was detected" : null;
        }
        if (msg == null) throw new CloudError(CloudError.BAD_INPUT, "Unknown alarm type " + type);
        long time = s.now();
        String path = "pic/" + uid + "/" + time + ".jpg";
        PICTURES.put("/" + path, jpeg != null ? jpeg : image(PERSON.equals(type) ? 0x2E7D32 : MOTION.equals(type) ? 0x1565C0 : 0xC62828, "jpg"));
        return s.addAlarm(uid, type, msg, path, time);
    }

    /** Publishes a MqttMsgBean to the owner and share users of a bound device; returns how many topics. */
    static int publish(String uid, int flag, Object value) {
        CloudStore s = store();
        List<String> topics = new ArrayList<>();
        synchronized (s) {
            Device d = must(s, uid);
            if (d.owner != null) topics.add(d.owner);
            topics.addAll(d.shares.keySet());
        }
        JSONObject m = new JSONObject(true);
        m.put("deviceId", uid);
        m.put("flag", String.valueOf(flag));
        m.put("value", String.valueOf(value));
        int n = 0;
        for (String t : topics) if (Broker.publish(t, m.toJSONString())) n++;
        return n;
    }

    /** An alarm picture, a model picture (".../images/<model>.png") or a label icon ("/label/<id>.png"); null if none. */
    static byte[] picture(String path) {
        byte[] b = PICTURES.get(path);
        if (b != null) return b;
        if (path.startsWith("/label/") && path.endsWith(".png")) {
            String id = path.substring(7, path.length() - 4);
            for (String[] l : ApiServer.LABELS) if (l[0].equals(id)) return image(0x808080 + id.hashCode() * 0x1F3D5B & 0xFFFFFF, "png");
            return null;
        }
        int i = path.lastIndexOf("/images/");
        if (i < 0 || !path.endsWith(".png")) return null;
        String name = path.substring(i + 8, path.length() - 4);
        for (DeviceModel m : store().models()) if (m.name.equals(name)) return image(name.hashCode() & 0xFFFFFF, "png");
        return null;
    }

    /** A plain 640x360 frame of one colour. */
    private static byte[] image(int rgb, String format) {
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 360; y++) for (int x = 0; x < 640; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
