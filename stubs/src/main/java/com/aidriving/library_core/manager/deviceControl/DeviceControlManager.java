// Stand-in for the camera SDK com.aidriving.library_core: the control manager of one camera (one per uid,
// see ZtAppSdk). The camera is a plain stand-in: commands through the server (those taking ddnsHost) keep
// their values in the device's settings in the in-memory cloud (standin.cloud.CloudStore, Device.settings)
// and the getters answer from them; a stream is a solid frame painted on the given ScaleTextureViews, a
// snapshot a JPEG of that frame, a recording or download a small file describing what it holds; the SD card
// holds continuous recordings from the bind time in files of the cloud's file length. An offline camera
// fails every call; a sleeping low-power one must be woken (wakeupBell, keepAlive...) before media calls.
// Callbacks come on the main thread.
package com.aidriving.library_core.manager.deviceControl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBaseicFunctonsStatusCallback;
import com.aidriving.library_core.callback.ICameraSDStatusAndSdStorageModelCallback;
import com.aidriving.library_core.callback.IDevicePresetListCallback;
import com.aidriving.library_core.callback.IDeviceUploadParamCallback;
import com.aidriving.library_core.callback.IIntArrayListCallback;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IMotionAndPersonDetectStatusCallback;
import com.aidriving.library_core.callback.IPirStatusCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.IScrSaverOptCallback;
import com.aidriving.library_core.callback.ISoundAlertsConfigCallback;
import com.aidriving.library_core.callback.IVodDownloadCallback;
import com.aidriving.library_core.callback.IVodRecordListCallback;
import com.aidriving.library_core.manager.deviceControl.model.BasicFunctionsStatusModel;
import com.aidriving.library_core.manager.deviceControl.model.CameraSDStatusAndSdStorageModel;
import com.aidriving.library_core.manager.deviceControl.model.MotionAndPersonDetectStatusModel;
import com.aidriving.library_core.manager.deviceControl.model.PirStatusModel;
import com.aidriving.library_core.manager.deviceControl.model.Record;
import com.aidriving.library_core.manager.deviceControl.model.ScrSaverOptModel;
import com.aidriving.library_core.manager.deviceControl.model.SoundAlertsConfigModel;
import com.aidriving.library_core.manager.deviceControl.view.ScaleTextureView;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.GetPresetPointListRes;
import com.aidriving.library_core.platform.bean.response.ipcTransmit.IpcTransmitForPostRes;
import com.aidriving.library_core.utils.SdkCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import standin.cloud.CloudError;
import standin.cloud.CloudStore;
import standin.cloud.Device;

public class DeviceControlManager {
    /** Error codes of media calls: no connection (offline / asleep), nothing playing, file not written, nothing recorded there. */
    public static final int ERR_CONNECT = -1, ERR_STATE = -2, ERR_FILE = -5, ERR_NO_RECORD = -8;
    /** ptzGo directions: 0 up, 1 down, 2 left, 3 right, 6 stop; the head turns PTZ_DEG_PER_S and stops at its limits. */
    public static final int PTZ_STOP = 6;
    private static final float PTZ_DEG_PER_S = 20f, PAN_MAX = 170f, TILT_MIN = -30f, TILT_MAX = 90f;
    /** A download moves DOWNLOAD_SECONDS_PER_STEP seconds of video every DOWNLOAD_STEP_MS. */
    private static final long DOWNLOAD_STEP_MS = 200, DOWNLOAD_SECONDS_PER_STEP = 30;
    private static final Map<String, Integer> DEFAULTS = Map.ofEntries(Map.entry("dev_volume", 50),
            Map.entry("screen_status", 1), Map.entry("motion_detect", 1), Map.entry("person_detect", 1),
            Map.entry("dev_indicator", 1), Map.entry("video_watermark", 1), Map.entry("battery_model", 1),
            Map.entry("motion_sensitivity", 3), Map.entry("person_detect_sensitivity", 3), Map.entry("alerts_interval", 1),
            Map.entry("pir_sound_alerts_volume", 50), Map.entry("off_screen_cd", 30), Map.entry("call_phone", 1));
    /** Screensaver pictures a camera with a home screen holds. */
    private static final int SCR_SAVER_PICS = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GetDeviceListRes.CameraModel model;
    private final MediaFetch mediaFetch = new MediaFetch();
    // live view
    private boolean livePlaying, liveHigh, audioOn, talkOn;
    private float audioVolume, talkVolume;
    private ScaleTextureView[] views = new ScaleTextureView[0];
    private String recordPath;
    private long recordStart;
    private int ptzDir = PTZ_STOP;
    private long ptzSince;
    // SD card playback: position posSec at wall time anchor, moving with speed unless paused
    private String vodPath;
    private long vodBegin, vodEnd, vodAnchor;
    private double vodPos;
    private float vodSpeed = 1f;
    private boolean vodPaused, keepAlive;
    private int searchSeq;
    private Runnable download;
    // video call: 0 idle, 1 calling the camera, 2 in call
    private int callState, reverseWidth, reverseHeight, reverseFps, reverseBitrate;
    private String callPhone;
    private boolean reverseVideo;
    private long reverseFrames, reverseBytes, reverseLastMs;

    public DeviceControlManager(GetDeviceListRes.CameraModel model) {
        this.model = model;
    }

    private static CloudStore store() { return CloudStore.get(); }

    /** The camera as the signed-in account sees it. media: a stream session, which needs it awake; else a command through the server. */
    private Device reach(boolean media) {
        Device d = store().visibleDevice(PlatformManager.getToken(), model.getUid());
        if (d.ddnsStatus == CloudStore.OFFLINE)
            throw new CloudError(media ? ERR_CONNECT : CloudError.DEVICE_OFFLINE, "The device is offline");
        if (media && d.ddnsStatus != CloudStore.ONLINE) throw new CloudError(ERR_CONNECT, "The device is asleep, wake it first");
        return d;
    }

    private static int value(Device d, String key) {
        switch (key) {
            case "battery_level": return d.batteryLevel;
            case "battery_status": return d.batteryStatus;
            case "wifi_strength": return d.wifiStrength;
            case "signal_strength": return d.signalStrength;
            case "dev_dormancy": return d.devDormancy;
            case "sd_status": return num(d.settings.get(key), cap(d, "supportTf"));
            case "change_resolution":
                List<Integer> q = d.model.qualities;
                return num(d.settings.get(key), q == null || q.isEmpty() ? 0 : q.get(q.size() - 1));
            default: return num(d.settings.get(key), DEFAULTS.getOrDefault(key, 0));
        }
    }

    private static int num(Object v, int def) { return v instanceof Number ? ((Number) v).intValue() : def; }

    private static int cap(Device d, String name) { return d.model.caps == null ? 0 : d.model.caps.getOrDefault(name, 0); }

    /** Stores key/value pairs in the camera's settings. */
    private void set(IResultCallback cb, Object... kv) {
        SdkCall.done(() -> {
            synchronized (store()) {
                Device d = reach(false);
                for (int i = 0; i < kv.length; i += 2) d.settings.put((String) kv[i], kv[i + 1]);
            }
        }, cb);
    }

    private static int on(boolean b) { return b ? 1 : 0; }

    // ---------------------------------------------------------------- settings

    public void switchSirenEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "siren", on(b)); }
    public void switchWhiteLightEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "white_light", on(b)); }
    public void switchScreenEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "screen_status", on(b)); }
    public void switchCameraMotionDetect(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "motion_detect", on(b)); }
    public void switchPersonDetect(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "person_detect", on(b)); }
    public void switchIndicatorEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "dev_indicator", on(b)); }
    public void switchCameraDirection(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "video_flip", b ? 180 : 0); }
    public void switchCameraTimeWaterMarking(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "video_watermark", on(b)); }
    public void switchCameraPersonTrack(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "person_track", on(b)); }
    public void switchCameraMotionTrack(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "motion_track", on(b)); }
    public void switchCameraSoundLightAlertsEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "sound_light_alerts_enable", on(b)); }
    public void switchCameraPirAlarmEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "pir_sound_alerts_enable", on(b)); }
    public void switchCameraPirLightEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "pir_light_alerts_enable", on(b)); }
    public void setCameraTimeOffset(String ddnsHost, String uid, int seconds, IResultCallback cb) { set(cb, "time_offset", seconds); }
    public void setCameraOffScreenCd(String ddnsHost, String uid, int seconds, IResultCallback cb) { set(cb, "off_screen_cd", seconds); }
    public void setCameraAntiFlicker(String ddnsHost, String uid, int hz, IResultCallback cb) { set(cb, "anti_flicker", hz); }
    public void setCameraVolume(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "dev_volume", v); }
    public void setCameraNightVisionMode(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "night_vision_mode", v); }
    public void setCameraMotionSensitivity(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "motion_sensitivity", v); }
    public void setCameraPersonDetectSensitivity(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "person_detect_sensitivity", v); }
    public void setCameraAlertsInterval(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "alerts_interval", v); }
    public void setCameraSoundLightAlertsMode(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "sound_light_alerts_mode", v); }
    public void setCameraPirAlarmVolume(String ddnsHost, String uid, int v, IResultCallback cb) { set(cb, "pir_sound_alerts_volume", v); }
    public void setCameraResolution(String ddnsHost, String uid, int level, IResultCallback cb) { set(cb, "change_resolution", level); }

    public void setCameraScrSaverOpt(String ddnsHost, String uid, int mode, int pptTime, int index, IResultCallback cb) {
        set(cb, "scr_saver_mode", mode, "scr_saver_ppt_time", pptTime, "scr_saver_index", index);
    }

    /** Battery mode of a low-power camera: 2 power saving, else performance. */
    public void setCameraBatteryModel(String ddnsHost, String uid, int mode, IResultCallback cb) { set(cb, "battery_model", mode); }
    public void switchAiGestureEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "ai_gesture", on(b)); }
    public void switchAiVoiceEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "ai_voice", on(b)); }
    /** Whether the camera may call the phone (its call button). */
    public void switchCallPhoneEnable(String ddnsHost, String uid, boolean b, IResultCallback cb) { set(cb, "call_phone", on(b)); }

    public void setSoundAlertsConfig(String ddnsHost, String uid, int soundId, int[][] times, IResultCallback cb) {
        int[][] copy = times == null ? null : new int[times.length][];
        for (int i = 0; copy != null && i < times.length; i++) copy[i] = times[i].clone();
        set(cb, "sound_id", soundId, "sound_alerts_time", copy);
    }

    /** Privacy mode: the camera stops streaming while it is on. */
    public void switchCameraPrivacyModel(String ddnsHost, String uid, boolean b, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(false).devDormancy = on(b); }
        }, cb);
    }

    /** Calibration turns the head back to its home position. */
    public void setCameraPtzCalibration(String ddnsHost, String uid, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) {
                Device d = reach(false);
                ptzDir = PTZ_STOP;
                d.settings.put("ptz_pan", 0f);
                d.settings.put("ptz_tilt", 0f);
            }
        }, cb);
    }

    /** A reboot ends the camera's sessions. */
    public void rebootDevice(String ddnsHost, String uid, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(false).settings.put("reboot_time", store().now()); }
            endSessions();
        }, cb);
    }

    public void getBasicFunctionsStatus(String uid, IBaseicFunctonsStatusCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                BasicFunctionsStatusModel m = new BasicFunctionsStatusModel();
                m.batteryModel = value(d, "battery_model");
                m.videoFlip = value(d, "video_flip");
                m.videoWatermark = value(d, "video_watermark");
                m.devIndicator = value(d, "dev_indicator");
                m.devDormancy = value(d, "dev_dormancy");
                m.antiFlicker = value(d, "anti_flicker");
                m.devVolume = value(d, "dev_volume");
                m.nightVisionMode = value(d, "night_vision_mode");
                m.batteryLevel = value(d, "battery_level");
                m.devDormancyTimeout = value(d, "dev_dormancy_timeout");
                return m;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** The asked keys that DeviceUploadParam has, from the camera. */
    public void getUploadParam(String uid, String[] keys, IDeviceUploadParamCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                IpcTransmitForPostRes.DeviceUploadParam p = new IpcTransmitForPostRes.DeviceUploadParam();
                for (String k : keys) {
                    try {
                        IpcTransmitForPostRes.DeviceUploadParam.class.getField(k).setInt(p, value(d, k));
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                        // a key the app does not read back
                    }
                }
                return p;
            }
        }, cb::onSuccess, cb::onError);
    }

    public void getPirStatus(String uid, IPirStatusCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                PirStatusModel m = new PirStatusModel();
                m.pirSoundAlertsEnable = value(d, "pir_sound_alerts_enable");
                m.pirSoundAlertsVolume = value(d, "pir_sound_alerts_volume");
                m.pirLightAlertsEnable = value(d, "pir_light_alerts_enable");
                m.motionTrack = value(d, "motion_track");
                return m;
            }
        }, cb::onSuccess, cb::onError);
    }

    public void getMotionAndPersonDetectStatus(String uid, IMotionAndPersonDetectStatusCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                MotionAndPersonDetectStatusModel m = new MotionAndPersonDetectStatusModel();
                m.motionSensitivity = value(d, "motion_sensitivity");
                m.motionDetect = value(d, "motion_detect");
                m.personDetectSensitivity = value(d, "person_detect_sensitivity");
                m.personDetect = value(d, "person_detect");
                m.alertsInterval = value(d, "alerts_interval");
                m.personTrack = value(d, "person_track");
                m.motionTrack = value(d, "motion_track");
                m.soundLightAlertsMode = value(d, "sound_light_alerts_mode");
                m.soundLightAlertsEnable = value(d, "sound_light_alerts_enable");
                return m;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** The alarm sound and its week schedule (null schedule until one was set). */
    public void getSoundAlertsConfig(String uid, ISoundAlertsConfigCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                SoundAlertsConfigModel m = new SoundAlertsConfigModel();
                m.sound_alerts_config = new SoundAlertsConfigModel.SoundAlertsConfig();
                m.sound_alerts_config.sound_id = value(d, "sound_id");
                int[][] t = (int[][]) d.settings.get("sound_alerts_time");
                if (t != null) {
                    m.sound_alerts_config.sound_alerts_time = new int[t.length][];
                    for (int i = 0; i < t.length; i++) m.sound_alerts_config.sound_alerts_time[i] = t[i].clone();
                }
                return m;
            }
        }, cb::onSuccess, cb::onError);
    }

    public void getOffScreenCdStatus(String uid, IIntCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) { return value(reach(false), "off_screen_cd"); }
        }, cb::onSuccess, cb::onError);
    }

    /** SD card state: 1 = card in use (cameras with a card slot), 0 = none; storage mode 0 = continuous recording. */
    public void getCameraSdStatusAndSdStorageMode(String uid, ICameraSDStatusAndSdStorageModelCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                CameraSDStatusAndSdStorageModel m = new CameraSDStatusAndSdStorageModel();
                m.sdCardStatus = value(d, "sd_status");
                m.sdStorageMode = value(d, "sd_storage_mode");
                return m;
            }
        }, cb::onSuccess, cb::onError);
    }

    public void getAiGestureStatus(String uid, IIntCallback cb) { getInt("ai_gesture", cb); }
    public void getAiVoiceStatus(String uid, IIntCallback cb) { getInt("ai_voice", cb); }
    public void getCallPhoneStatus(String uid, IIntCallback cb) { getInt("call_phone", cb); }

    private void getInt(String key, IIntCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) { return value(reach(false), key); }
        }, cb::onSuccess, cb::onError);
    }

    /**
     * The screensaver setting (mode, slideshow time, picture index) and the camera's pictures, fetched as
     * JPEG files into the SDK's cache (one colour each).
     */
    public void getCameraScrSaverOpt(String uid, IScrSaverOptCallback cb) {
        SdkCall.call(() -> {
            ScrSaverOptModel m = new ScrSaverOptModel();
            synchronized (store()) {
                Device d = reach(false);
                if (cap(d, "supportHomeScreen") == 0) throw new CloudError(CloudError.BAD_INPUT, "The device has no home screen");
                m.pptTime = value(d, "scr_saver_ppt_time");
                m.index = value(d, "scr_saver_index");
            }
            File dir = new File(ZtAppSdk.getInstance().getContext().getCacheDir(), "scrsaver");
            for (int i = 0; i < SCR_SAVER_PICS; i++) {
                File f = new File(dir, model.getUid() + "_" + i + ".jpg");
                if (!f.exists()) writeJpeg(f.getPath(), Color.HSVToColor(new float[]{i * 360f / SCR_SAVER_PICS, 0.5f, 0.8f}), false);
                m.pictures.add(f.getPath());
            }
            return m;
        }, cb::onSuccess, cb::onError);
    }

    // ---------------------------------------------------------------- low-power state

    /** Wakes a sleeping low-power camera (it comes online). */
    private void wake() {
        synchronized (store()) {
            Device d = reach(false);
            if (d.ddnsStatus == CloudStore.ASLEEP) store().setStatus(d.uid, CloudStore.ONLINE);
        }
    }

    public void wakeupBell(String ddnsHost, String uid, IResultCallback cb) { SdkCall.done(this::wake, cb); }

    public void keepAliveLowDevice(String ddnsHost, String uid, IResultCallback cb) {
        SdkCall.done(() -> { wake(); keepAlive = true; }, cb);
    }

    /** Keeps the camera awake during SD playback (it is woken if asleep). */
    public void startKeepAlive(int seconds) {
        try {
            wake();
            keepAlive = true;
        } catch (CloudError ignored) {
            // offline: nothing to keep awake
        }
    }

    public void endKeepAlive() { keepAlive = false; }

    // ---------------------------------------------------------------- live view

    private int frameColor(int channel) {
        float hue = ((model.getUid().hashCode() & 0x7fffffff) % 360 + channel * 120) % 360;
        return Color.HSVToColor(new float[]{hue, 0.35f, 0.45f});
    }

    /**
     * Fills the whole view with one flat colour, and returns without drawing while the surface has
     * no canvas; the SDK proper draws the camera's decoded video into the view instead.
     */
    private static void paint(TextureView v, int color) {
        Canvas c = v.lockCanvas();
        if (c == null) return;
        c.drawColor(color);
        v.unlockCanvasAndPost(c);
    }

    /** Shows the camera's frames on the views (now if their surface is there, else when it comes). */
    private void show(ScaleTextureView... vs) {
        hide();
        views = vs;
        for (int i = 0; i < vs.length; i++) {
            ScaleTextureView v = vs[i];
            if (v == null) continue;
            int color = frameColor(i);
            v.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override public void onSurfaceTextureAvailable(SurfaceTexture s, int w, int h) { paint(v, color); }
                @Override public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) { paint(v, color); }
                @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture s) { return true; }
                @Override public void onSurfaceTextureUpdated(SurfaceTexture s) { }
            });
            if (v.isAvailable()) paint(v, color);
        }
    }

    /** Blanks the views of the last stream. */
    private void hide() {
        for (ScaleTextureView v : views) {
            if (v == null) continue;
            v.setSurfaceTextureListener(null);
            if (v.isAvailable()) paint(v, Color.BLACK);
        }
        views = new ScaleTextureView[0];
    }

    /** Starts the stream on the views (subs may be null); answers the number of video channels. */
    public void startRealPlay(boolean highQuality, ScaleTextureView main, ScaleTextureView sub1, ScaleTextureView sub2, IIntCallback cb) {
        SdkCall.call(() -> {
            int channels;
            synchronized (store()) {
                Device d = reach(true);
                if (d.devDormancy == 1) throw new CloudError(ERR_CONNECT, "The device is in privacy mode");
                channels = Math.max(1, d.model.channelNum);
            }
            liveHigh = highQuality;
            livePlaying = true;
            show(main, sub1, sub2);
            return channels;
        }, cb::onSuccess, cb::onError);
    }

    public void stopRealPlay(IResultCallback cb) {
        SdkCall.done(() -> {
            if (recordPath != null) finishRecord();
            livePlaying = false;
            audioOn = false;
            talkOn = false;
            ptzDir = PTZ_STOP;
            if (vodPath == null) hide();
        }, cb);
    }

    private boolean streaming() { return livePlaying || vodPath != null; }

    /** The files of one picture/recording: path, then per extra screen <name>_<n>.<ext>, pictures of a model with more screens than channels <name>_flip_<n>.jpg. */
    private List<String> channelPaths(Device d, String path, boolean picture) {
        List<String> r = new ArrayList<>();
        r.add(path);
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path, ext = path.substring(base.length());
        boolean flip = picture && d.model.screenNum > d.model.channelNum;
        for (int i = 1; i < d.model.screenNum; i++) r.add(base + (flip ? "_flip" : "") + "_" + i + ext);
        return r;
    }

    private static void write(String path, byte[] data) {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            throw new CloudError(ERR_FILE, "Cannot write " + path + ": " + e.getMessage());
        }
    }

    private void writeJpeg(String path, int color, boolean high) {
        // The picture is a flat-colour bitmap of a fixed size, 1280x720 for high quality and
        // 640x360 otherwise, rather than a frame taken from the camera's stream as in the SDK
        // proper.
        Bitmap b = Bitmap.createBitmap(high ? 1280 : 640, high ? 720 : 360, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        b.recycle();
        write(path, out.toByteArray());
    }

    /** Writes a JPEG of the current frame of each channel (path, then path_1 ...). */
    public void snap(boolean highQuality, String path, IResultCallback cb) {
        SdkCall.done(() -> {
            Device d;
            synchronized (store()) { d = reach(true); }
            if (!streaming()) throw new CloudError(ERR_STATE, "Nothing is playing");
            List<String> files = channelPaths(d, path, true);
            for (int i = 0; i < files.size(); i++) writeJpeg(files.get(i), frameColor(i), highQuality);
        }, cb);
    }

    public void startRecord(boolean highQuality, String path, IResultCallback cb) {
        SdkCall.done(() -> {
            if (!livePlaying) throw new CloudError(ERR_STATE, "Nothing is playing");
            recordPath = path;
            recordStart = store().now();
        }, cb);
    }

    /** Writes the recording (one file per screen) and ends it. */
    public void stopRecord(IResultCallback cb) {
        SdkCall.done(() -> {
            if (recordPath == null) throw new CloudError(ERR_STATE, "Not recording");
            finishRecord();
        }, cb);
    }

    private void finishRecord() {
        String path = recordPath;
        recordPath = null;
        Device d;
        synchronized (store()) { d = store().device(model.getUid()); }
        List<String> files = channelPaths(d, path, false);
        for (int i = 0; i < files.size(); i++)
            write(files.get(i), describe("live recording", i, recordStart, store().now(), liveHigh));
    }

    /**
     * Recordings and downloads hold these few lines of UTF-8 text (uid, channel, span in epoch
     * milliseconds, quality) where the SDK proper writes video.
     */
    private byte[] describe(String what, int channel, long fromMs, long toMs, boolean high) {
        return ("Stand-in camera " + what + "\nuid=" + model.getUid() + "\nchannel=" + channel + "\nfrom=" + fromMs
                + "\nto=" + toMs + "\nquality=" + (high ? "high" : "standard") + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Only the flag and the volume are kept here and no sound is played, unlike the SDK proper,
     * which plays the camera's audio.
     */
    public void startAudio(float volume, IResultCallback cb) {
        SdkCall.done(() -> {
            if (!streaming()) throw new CloudError(ERR_STATE, "Nothing is playing");
            audioOn = true;
            audioVolume = volume;
        }, cb);
    }

    public void endAudio(IResultCallback cb) { SdkCall.done(() -> audioOn = false, cb); }

    /**
     * aec and video are ignored and no microphone audio is taken here; the call only marks talk as
     * on, where the SDK proper sends the phone's voice to the camera.
     */
    public void startTalk(boolean aec, float volume, boolean video, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(true); }
            talkOn = true;
            talkVolume = volume;
        }, cb);
    }

    public void endTalk(IResultCallback cb) { SdkCall.done(() -> talkOn = false, cb); }

    /** Adds the head's turn since the last command to its position. */
    private void ptzMove(Device d) {
        long now = store().now();
        if (ptzDir >= 0 && ptzDir <= 3) {
            float deg = (now - ptzSince) / 1000f * PTZ_DEG_PER_S;
            float pan = ((Number) d.settings.getOrDefault("ptz_pan", 0f)).floatValue();
            float tilt = ((Number) d.settings.getOrDefault("ptz_tilt", 0f)).floatValue();
            if (ptzDir < 2) tilt = Math.max(TILT_MIN, Math.min(TILT_MAX, tilt + (ptzDir == 0 ? deg : -deg)));
            else pan = Math.max(-PAN_MAX, Math.min(PAN_MAX, pan + (ptzDir == 3 ? deg : -deg)));
            d.settings.put("ptz_pan", pan);
            d.settings.put("ptz_tilt", tilt);
        }
        ptzSince = now;
    }

    /** Starts turning the head (0 up, 1 down, 2 left, 3 right) or stops it (6). */
    public void ptzGo(int dir, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) {
                ptzMove(reach(true));
                ptzDir = dir;
            }
        }, cb);
    }

    // ---------------------------------------------------------------- presets

    /** A saved head position. */
    private static class Preset {
        String name, cover;
        float pan, tilt;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<Integer, Preset> presets(Device d) {
        return (TreeMap<Integer, Preset>) d.settings.computeIfAbsent("presets", k -> new TreeMap<Integer, Preset>());
    }

    private static Preset preset(Device d, int index) {
        Preset p = presets(d).get(index);
        if (p == null) throw new CloudError(CloudError.NOT_FOUND, "No preset " + index);
        return p;
    }

    public void getDevicePresetList(IDevicePresetListCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                GetPresetPointListRes.PresetPointInfo r = new GetPresetPointListRes.PresetPointInfo();
                for (Map.Entry<Integer, Preset> e : presets(reach(false)).entrySet()) {
                    GetPresetPointListRes.CollectionModel c = new GetPresetPointListRes.CollectionModel();
                    c.presetIndex = e.getKey();
                    c.name = e.getValue().name;
                    c.coverPath = e.getValue().cover;
                    r.records.add(c);
                }
                return r;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** Saves the head's position as preset position, with a picture of the view at coverPath. */
    public void saveDevicePreset(ScaleTextureView view, int position, String name, String coverPath, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) {
                Device d = reach(true);
                if (!livePlaying) throw new CloudError(ERR_STATE, "Nothing is playing");
                ptzMove(d);
                Preset p = new Preset();
                p.name = name;
                p.cover = coverPath;
                p.pan = ((Number) d.settings.getOrDefault("ptz_pan", 0f)).floatValue();
                p.tilt = ((Number) d.settings.getOrDefault("ptz_tilt", 0f)).floatValue();
                if (coverPath != null) writeJpeg(coverPath, frameColor(0), liveHigh);
                presets(d).put(position, p);
            }
        }, cb);
    }

    public void updateDevicePresetName(int presetIndex, String name, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { preset(reach(false), presetIndex).name = name; }
        }, cb);
    }

    public void deleteDevicePreset(int presetIndex, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) {
                Device d = reach(false);
                preset(d, presetIndex);
                presets(d).remove(presetIndex);
            }
        }, cb);
    }

    /** Turns the head to a saved preset. */
    public void preGo(int presetIndex, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) {
                Device d = reach(true);
                Preset p = preset(d, presetIndex);
                ptzDir = PTZ_STOP;
                d.settings.put("ptz_pan", p.pan);
                d.settings.put("ptz_tilt", p.tilt);
            }
        }, cb);
    }

    // ---------------------------------------------------------------- SD card

    /** Index range {first, last} of the finished SD files starting in [from, to) ms, or null. File k spans bindTime + k*fileMs. */
    private static long[] sdFiles(Device d, long from, long to) {
        if (d.owner == null || value(d, "sd_status") == 0) return null;
        long len = store().fileMs;
        long first = Math.max(0, -Math.floorDiv(d.bindTime - from, len));
        long last = Math.min(Math.floorDiv(store().now() - d.bindTime, len), -Math.floorDiv(d.bindTime - to, len)) - 1;
        return first <= last ? new long[]{first, last} : null;
    }

    private static long parseTime(String yyyyMMddHHmmss) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(yyyyMMddHHmmss).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new CloudError(CloudError.BAD_INPUT, "Bad time " + yyyyMMddHHmmss);
        }
    }

    /** The recordings starting between two times ("yyyyMMddHHmmss", both included), as "rec_<startSec>_<endSec>.mp4". */
    public void vodSearch(String begin, String end, IVodRecordListCallback cb) {
        int seq = ++searchSeq;
        ArrayList<Record> list = new ArrayList<>();
        try {
            synchronized (store()) {
                Device d = reach(true);
                long[] ks = sdFiles(d, parseTime(begin), parseTime(end) + 1000);
                for (long k = ks == null ? 0 : ks[0]; ks != null && k <= ks[1]; k++) {
                    long s = (d.bindTime + k * store().fileMs) / 1000, e = s + store().fileMs / 1000;
                    list.add(new Record("rec_" + s + "_" + e + ".mp4", s));
                }
            }
        } catch (CloudError e) {
            main.post(() -> cb.onError(e.code, e.getMessage()));
            return;
        }
        main.post(() -> { if (seq == searchSeq) cb.onSuccess(list); });
    }

    /** Drops the answer of a search still on its way. */
    public void stopVodSearch() { searchSeq++; }

    /** For each day of "yyyyMM": 1 if the card has recordings that day. */
    public void checkTheVideoByMonth(String ddnsHost, String uid, String yyyyMM, IIntArrayListCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = reach(false);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(Integer.parseInt(yyyyMM.substring(0, 4)), Integer.parseInt(yyyyMM.substring(4, 6)) - 1, 1);
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                ArrayList<Integer> r = new ArrayList<>();
                for (int i = 0; i < days; i++) {
                    long from = c.getTimeInMillis();
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    r.add(sdFiles(d, from, c.getTimeInMillis()) == null ? 0 : 1);
                }
                return r;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** Plays a recording found by vodSearch on the views, from its start at speed 1. */
    public void vodStartPlayRecord(String path, ScaleTextureView main, ScaleTextureView sub1, ScaleTextureView sub2, IResultCallback cb) {
        SdkCall.done(() -> {
            long begin, end;
            synchronized (store()) {
                Device d = reach(true);
                String[] p = path == null ? new String[0] : path.split("_");
                try {
                    begin = Long.parseLong(p[1]) * 1000;
                    end = Long.parseLong(p[2].substring(0, p[2].indexOf('.'))) * 1000;
                } catch (RuntimeException e) {
                    throw new CloudError(ERR_NO_RECORD, "No such recording " + path);
                }
                long[] ks = sdFiles(d, begin, begin + 1000);
                if (ks == null || (d.bindTime + ks[0] * store().fileMs) / 1000 != begin / 1000 || end != begin + store().fileMs)
                    throw new CloudError(ERR_NO_RECORD, "No such recording " + path);
            }
            vodPath = path;
            vodBegin = begin;
            vodEnd = end;
            vodPos = 0;
            vodSpeed = 1f;
            vodPaused = false;
            audioOn = true; // a recording plays with its sound until endAudio
            vodAnchor = store().now();
            show(main, sub1, sub2);
        }, cb);
    }

    /** Seconds into the playing recording. */
    private double vodPosition() {
        if (vodPath == null) return 0;
        double pos = vodPos + (vodPaused ? 0 : (store().now() - vodAnchor) / 1000.0 * vodSpeed);
        return Math.min(pos, (vodEnd - vodBegin) / 1000.0);
    }

    /** Fixes the position at now (before a change of speed, pause or seek). */
    private void vodFix() {
        vodPos = vodPosition();
        vodAnchor = store().now();
    }

    private void needVod() {
        if (vodPath == null) throw new CloudError(ERR_STATE, "No recording is playing");
    }

    public void vodSeekPlayRecord(double percent, IResultCallback cb) {
        SdkCall.done(() -> {
            needVod();
            vodPos = Math.max(0, Math.min(100, percent)) * (vodEnd - vodBegin) / 100000.0;
            vodAnchor = store().now();
        }, cb);
    }

    /** 1 pauses, 0 resumes. */
    public void vodPauseResumePlayRecord(int pause, IResultCallback cb) {
        SdkCall.done(() -> {
            needVod();
            vodFix();
            vodPaused = pause == 1;
        }, cb);
    }

    /** Playback speed "0.5", "1", "2" or "4". */
    public void setRecordePlaybackSpeed(String ddnsHost, String uid, String speed, IResultCallback cb) {
        SdkCall.done(() -> {
            needVod();
            float s;
            try {
                s = Float.parseFloat(speed);
            } catch (RuntimeException e) {
                throw new CloudError(CloudError.BAD_INPUT, "Bad speed " + speed);
            }
            if (s <= 0) throw new CloudError(CloudError.BAD_INPUT, "Bad speed " + speed);
            vodFix();
            vodSpeed = s;
        }, cb);
    }

    /** Length of the playing recording in seconds (0 when none). */
    public int vodGetRecordTotalTime() { return vodPath == null ? 0 : (int) ((vodEnd - vodBegin) / 1000); }

    /** Seconds played into the recording. */
    public int vodGetCurrentTimestamp() { return (int) vodPosition(); }

    public void vodStopPlayRecord(IResultCallback cb) {
        SdkCall.done(() -> {
            vodPath = null;
            audioOn = false;
            if (!livePlaying) hide();
        }, cb);
    }

    /**
     * Copies the card's recordings of [start, end] (epoch seconds) to savePath (one file per screen:
     * savePath, savePath_1 ...), reporting progress 0..100 as it goes, then the comma-joined files.
     */
    public void vodStartDownload(int start, int end, int type, String savePath, IVodDownloadCallback cb) {
        long covered;
        List<String> files;
        try {
            synchronized (store()) {
                Device d = reach(true);
                long[] ks = sdFiles(d, start * 1000L - store().fileMs + 1, end * 1000L);
                covered = 0;
                for (long k = ks == null ? 0 : ks[0]; ks != null && k <= ks[1]; k++) {
                    long b = d.bindTime + k * store().fileMs;
                    covered += Math.max(0, Math.min(end * 1000L, b + store().fileMs) - Math.max(start * 1000L, b));
                }
                if (covered == 0) throw new CloudError(ERR_NO_RECORD, "No recording in this time");
                files = channelPaths(d, savePath, false);
            }
        } catch (CloudError e) {
            main.post(() -> cb.onError(e.code, e.getMessage()));
            return;
        }
        if (download != null) main.removeCallbacks(download);
        long total = covered / 1000;
        long[] done = {0};
        download = new Runnable() {
            @Override
            public void run() {
                done[0] = Math.min(total, done[0] + DOWNLOAD_SECONDS_PER_STEP);
                cb.onVODDownloadProgress(total == 0 ? 100 : done[0] * 100.0 / total);
                if (done[0] < total) {
                    main.postDelayed(this, DOWNLOAD_STEP_MS);
                    return;
                }
                download = null;
                try {
                    for (int i = 0; i < files.size(); i++)
                        write(files.get(i), describe("SD download", i, start * 1000L, end * 1000L, true));
                } catch (CloudError e) {
                    cb.onError(e.code, e.getMessage());
                    return;
                }
                cb.onVODDownloadComplete(String.join(",", files));
            }
        };
        main.postDelayed(download, DOWNLOAD_STEP_MS);
    }

    public void vodStopDownload(IResultCallback cb) {
        SdkCall.done(() -> {
            if (download != null) main.removeCallbacks(download);
            download = null;
        }, cb);
    }

    public MediaFetch getMediaFetch() { return mediaFetch; }

    /** The media connection to the camera. */
    public class MediaFetch {
        /** 2 = connected (a stream or recording is open and the camera online), 0 = not connected. */
        public int QueryCameraStatus() {
            synchronized (store()) {
                Device d = store().device(model.getUid());
                return streaming() && d != null && d.ddnsStatus == CloudStore.ONLINE ? 2 : 0;
            }
        }
    }

    // ---------------------------------------------------------------- video call

    /** Rings the camera from this phone. */
    public void callDevice(String uid, String phone, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(true); }
            callState = 1;
            callPhone = phone;
        }, cb);
    }

    /** Answers a call: 1 accept, 2 reject, 3 hang up. */
    public void answerVideoCall(String uid, String phone, int msg, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(true); }
            if (msg < 1 || msg > 3) throw new CloudError(CloudError.BAD_INPUT, "Bad call answer " + msg);
            callState = msg == 1 ? 2 : 0;
            callPhone = msg == 1 ? phone : null;
        }, cb);
    }

    /** Opens the phone-to-camera video channel (H.264 at the given size, fps and bitrate). */
    public void startReverseVideo(int type, int width, int height, int fps, int bitrate, IResultCallback cb) {
        SdkCall.done(() -> {
            synchronized (store()) { reach(true); }
            reverseVideo = true;
            reverseWidth = width;
            reverseHeight = height;
            reverseFps = fps;
            reverseBitrate = bitrate;
            reverseFrames = 0;
            reverseBytes = 0;
        }, cb);
    }

    /** Sends one encoded frame to the camera (dropped while the channel is closed). */
    public void sendReverseVideoData(byte[] data, int type, long timeMs) {
        // The frame is only counted, its bytes added up and its time kept; nothing is passed on,
        // unlike the SDK proper, which sends the frame to the camera.
        if (!reverseVideo || data == null) return;
        reverseFrames++;
        reverseBytes += data.length;
        reverseLastMs = timeMs;
    }

    public void endReverseVideo() { reverseVideo = false; }

    private void endSessions() {
        livePlaying = false;
        vodPath = null;
        recordPath = null;
        audioOn = talkOn = reverseVideo = keepAlive = false;
        callState = 0;
        ptzDir = PTZ_STOP;
        hide();
    }
}
