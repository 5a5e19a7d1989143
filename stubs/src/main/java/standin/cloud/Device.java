// Stand-in (not project code): a manufactured camera in the in-memory cloud (CloudStore).
// Read or change its fields only inside synchronized (CloudStore.get()) { ... }.
package standin.cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Device {
    public final String uid;
    public final DeviceModel model;
    public String version, iccid;
    /** Owner's account and when it bound the device (ms); null/0 while unbound. name is the owner's name for it. */
    public String owner, name;
    public long bindTime;
    /** Accounts it is shared with, by account. */
    public final Map<String, Share> shares = new LinkedHashMap<>();
    /** 0 offline, 1 online, 2 asleep (low-power); ddnsStatusTime = last change (ms). */
    public int ddnsStatus;
    public long ddnsStatusTime;
    /** batteryLevel 0..100; batteryStatus 0 charging, 1 on battery; signal/wifi bars 0..3; devDormancy 1 = privacy mode. */
    public int batteryLevel = 100, batteryStatus = 1, signalStrength, wifiStrength, devDormancy;
    /** Cloud plan: days kept, and end of the plan (ms; 0 = no plan). */
    public int cloudDays;
    public long cloudExpire;
    /** Firmware update: 0 idle, 1 downloading, 2 installing, 5 done. */
    public int updateStatus;
    /** Alarm messages, oldest first. */
    public final List<Alarm> alarms = new ArrayList<>();
    /** Settings the camera keeps (filled by the device-control stand-in), by key. */
    public final Map<String, Object> settings = new HashMap<>();

    Device(String uid, DeviceModel model) {
        this.uid = uid;
        this.model = model;
    }

    public static class Share {
        public final String account;
        public final int purview;
        public final long time;

        Share(String account, int purview, long time) { this.account = account; this.purview = purview; this.time = time; }
    }

    /** An alarm event; the field names are those of the app's MsgBean. */
    public static class Alarm {
        public String id, uid, alarmType, alarmMsg, imageUrl;
        /** ms */
        public long alarmTime;
        public int flagRead;
    }
}
