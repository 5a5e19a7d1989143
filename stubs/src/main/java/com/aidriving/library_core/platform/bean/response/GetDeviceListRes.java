// Stand-in for the camera SDK com.aidriving.library_core: the device list answer (a page of cameras
// with their capability sets). Filled by the stand-in's DeviceManager from the in-memory cloud
// (standin.cloud.CloudStore).
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDeviceListRes {

    public static class DeviceListModel implements Serializable {
        private List<CameraModel> records = new ArrayList<>();

        public List<CameraModel> getRecords() { return records; }
        public void setRecords(List<CameraModel> records) { this.records = records; }
    }

    /**
     * One camera as the signed-in account sees it. Capability fields are 1 (has it) or 0.
     */
    public static class CameraModel implements Serializable {
        private static final long serialVersionUID = 1L;
        public String uid, name, model, version, iccid;
        /** Server paths of the device's command, alarm and cloud services (relative to APIPRE). */
        public String ddnsHost, alarmHost, cloudHost;
        /** 4G recharge page prefix; the app appends the iccid. Empty for Wi-Fi devices. */
        public String investPath = "";
        /** Battery percent as text, e.g. "85". */
        public String batteryLevel = "0";
        /** 0 charging, 1 on battery. */
        public int batteryStatus = 1;
        /** 0 Wi-Fi, 1 4G. */
        public int cameraType;
        /** 0 offline, 1 online, 2 asleep (low-power device). */
        public int ddnsStatus;
        /** When ddnsStatus last changed (ms). */
        public long ddnsStatusTime;
        /** Signal bars 0..3 of the 4G modem and of the Wi-Fi link. */
        public int signalStrength, wifiStrength;
        /** 1 when the device is shared to this account; purview is then the share's permission level. */
        public int isShare, purview;
        /** When this account got the device (bind time, or share time for a shared device). */
        public long ownerTime;
        /** 1 in privacy (dormancy) mode. */
        public int devDormancy;
        /** 1 for a battery (low-power) device. */
        public int lowPower;
        /** Video streams the device sends (1..3) and pictures the app shows (1..3; 3 from 2 streams = one flipped). */
        public int channelNum = 1, screenNum = 1;
        /** Cloud storage: 0 no plan, 1 valid, 2 expired; cloudExpireTime in ms (0 without a plan). */
        public int cloudStatus;
        public long cloudExpireTime;
        /** Selectable stream levels: 0 SD, 1 HD, 2 highest. */
        public ArrayList<Integer> qualities = new ArrayList<>();
        public int supportPtz, supportSiren, supportLed, supportFullColor, supportAudioOut, supportVideoOut,
                supportMotionDetect, supportPersonDetect, supportVisualAlarm, newTrack, supportScreenOff,
                supportScreenTurnOff, supportHomeScreen, supportCallDev, supportAiGestures, supportAiVoice,
                supportTf, supportRecordDownload, supportRecordSpeed, supportCloud;

        public String getUid() { return uid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getModel() { return model; }
        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getIccid() { return iccid; }
        public String getDdnsHost() { return ddnsHost; }
        public String getAlarmHost() { return alarmHost; }
        public String getCloudHost() { return cloudHost; }
        public String getBatteryLevel() { return batteryLevel; }
        public void setBatteryLevel(String batteryLevel) { this.batteryLevel = batteryLevel; }
        public int getBatteryStatus() { return batteryStatus; }
        public void setBatteryStatus(int batteryStatus) { this.batteryStatus = batteryStatus; }
        public int getCameraType() { return cameraType; }
        public void setDdnsStatus(int ddnsStatus) { this.ddnsStatus = ddnsStatus; }
        public void setDevDormancy(int devDormancy) { this.devDormancy = devDormancy; }
        public long getOwnerTime() { return ownerTime; }
    }
}
