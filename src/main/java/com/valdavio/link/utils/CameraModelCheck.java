package com.valdavio.link.utils;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;

import java.util.ArrayList;

/**
 * 设备能力与状态判断，均读自 CameraModel 的字段（能力字段 1 为支持）。
 * 画面：screenNum 为 app 显示的画面数，channelNum 为设备发送的视频路数；
 * 三画面由两路视频（其中一路翻转）得到时为“假三画面”。
 */
public class CameraModelCheck {

    /** 4G 充值页前缀，后接 iccid。 */
    public static String getInvestPath(GetDeviceListRes.CameraModel m) {
        return m.investPath;
    }

    public static boolean isOnline(GetDeviceListRes.CameraModel m) {
        return m.ddnsStatus == 1;
    }

    /** 隐私（休眠）模式。 */
    public static boolean isDeviceDormancy(GetDeviceListRes.CameraModel m) {
        return m.devDormancy == 1;
    }

    /** 电池（低功耗）设备。 */
    public static boolean isLowPower(GetDeviceListRes.CameraModel m) {
        return m.lowPower == 1;
    }

    /** 上报了电量（大于 0）。 */
    public static boolean isShowBattery(GetDeviceListRes.CameraModel m) {
        return ConvertUtils.safeParseInt(m.batteryLevel, 0) > 0;
    }

    /** 别人分享给本账号的设备。 */
    public static boolean isShare(GetDeviceListRes.CameraModel m) {
        return m.isShare == 1;
    }

    /** 可操作：自己的设备，或分享权限 purview ≥ 1（0 为仅查看）。 */
    public static boolean isEnableOperation(GetDeviceListRes.CameraModel m) {
        return m.isShare != 1 || m.purview >= 1;
    }

    /** 云存储套餐有效：状态为 1 且未过期。 */
    public static boolean isWithinTheValidityOfCloudWithStatus(GetDeviceListRes.CameraModel m) {
        return m.cloudStatus == 1 && m.cloudExpireTime > System.currentTimeMillis();
    }

    public static boolean isSingleScreen(GetDeviceListRes.CameraModel m) {
        return m.screenNum <= 1;
    }

    public static boolean isDoubleScreen(GetDeviceListRes.CameraModel m) {
        return m.screenNum == 2;
    }

    public static boolean isThreeScreen(GetDeviceListRes.CameraModel m) {
        return m.screenNum == 3;
    }

    /** 三画面且三路视频。 */
    public static boolean isRealThreeScreen(GetDeviceListRes.CameraModel m) {
        return m.screenNum == 3 && m.channelNum == 3;
    }

    /** 三画面由两路视频得到（一路翻转）。 */
    public static boolean isFakeThreeScreen(GetDeviceListRes.CameraModel m) {
        return m.screenNum == 3 && m.channelNum == 2;
    }

    /** 多画面且两路视频（双画面或假三画面）：云录像按两路处理。 */
    public static boolean isDoubleScreenWithNum(GetDeviceListRes.CameraModel m) {
        return m.screenNum >= 2 && m.channelNum == 2;
    }

    /** 设备发送两路视频。 */
    public static boolean isDoubleChannelNum(GetDeviceListRes.CameraModel m) {
        return m.channelNum == 2;
    }

    /** 可选清晰度（0 标清、1 高清、2 最高）。 */
    public static ArrayList<Integer> supportQuality(GetDeviceListRes.CameraModel m) {
        return m.qualities;
    }

    public static boolean isSupportPanTitle(GetDeviceListRes.CameraModel m) { return m.supportPtz == 1; }
    public static boolean isSupportSiren(GetDeviceListRes.CameraModel m) { return m.supportSiren == 1; }
    public static boolean isSupportLed(GetDeviceListRes.CameraModel m) { return m.supportLed == 1; }
    public static boolean isSupportFullColor(GetDeviceListRes.CameraModel m) { return m.supportFullColor == 1; }
    public static boolean isSupportAudioOut(GetDeviceListRes.CameraModel m) { return m.supportAudioOut == 1; }
    public static boolean isSupporVedioOut(GetDeviceListRes.CameraModel m) { return m.supportVideoOut == 1; }
    public static boolean isSupportMotionDetect(GetDeviceListRes.CameraModel m) { return m.supportMotionDetect == 1; }
    public static boolean isSupportPersonDetect(GetDeviceListRes.CameraModel m) { return m.supportPersonDetect == 1; }
    public static boolean isSupportVisualAlarm(GetDeviceListRes.CameraModel m) { return m.supportVisualAlarm == 1; }
    public static boolean isUseNewTrack(GetDeviceListRes.CameraModel m) { return m.newTrack == 1; }
    public static boolean isSupportScreenOff(GetDeviceListRes.CameraModel m) { return m.supportScreenOff == 1; }
    public static boolean isSupportScreenTurnOff(GetDeviceListRes.CameraModel m) { return m.supportScreenTurnOff == 1; }
    public static boolean isSupportHomeScreen(GetDeviceListRes.CameraModel m) { return m.supportHomeScreen == 1; }
    public static boolean isSupportCallDev(GetDeviceListRes.CameraModel m) { return m.supportCallDev == 1; }
    public static boolean isSupportAiGestures(GetDeviceListRes.CameraModel m) { return m.supportAiGestures == 1; }
    public static boolean isSupportAiVoice(GetDeviceListRes.CameraModel m) { return m.supportAiVoice == 1; }
    public static boolean isSupportTFStorage(GetDeviceListRes.CameraModel m) { return m.supportTf == 1; }
    public static boolean isSupportRecordDownload(GetDeviceListRes.CameraModel m) { return m.supportRecordDownload == 1; }
    public static boolean isSupportRecordSpeed(GetDeviceListRes.CameraModel m) { return m.supportRecordSpeed == 1; }
    public static boolean isSupportCloudStorage(GetDeviceListRes.CameraModel m) { return m.supportCloud == 1; }
}
