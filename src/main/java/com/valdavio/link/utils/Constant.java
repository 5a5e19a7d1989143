/*
 * Collects app-wide string constants: key names (many prefixed with sw), paths for app files and
 * the runtime log, app-store package names, ad and push vendor ids, and numbered event names. All
 * are static finals. Only the two paths are computed, at class initialization, so they depend on
 * the application instance and external storage.
 */
package com.valdavio.link.utils;

import com.blankj.utilcode.util.TimeUtils;
import com.valdavio.link.ValdavioApplication;

import java.io.File;

/**
 * 常量
 */
public class Constant {
    /**
     * Code sees only these string values. Editing a value changes the key wherever it is used,
     * while renaming the constant does not.
     */
    public static final String APP_CODE = "APP_CODE";
    public static final String APPID =  "APPID";
    public static final String APPKEY =  "APPKEY";
    public static final String domainurl =  "swdomainurl";
    /**
     * These two take the sw prefix, unlike their neighbours, whose values equal their constant
     * names.
     */
    public static final String agreedelegate =  "swagreedelegate";
    public static final String APIURL = "APIURL";
    public static final String APIPRE = "APIPRE";
    public static final String CHANNEL = "Channel";
    public static final String PushCode = "PushCode";
    public static final String APP_TYPE =  "APP_TYPE";
    /**
     * Runs at class initialization, on the first read of APP_PATH or LOG_PATH. It needs
     * ValdavioApplication.getInstance() to return the application, and getExternalFilesDir(null)
     * returns null while shared storage is unavailable. Either failure throws
     * ExceptionInInitializerError and leaves the class unusable for the rest of the process.
     */
    public static final String APP_PATH = ValdavioApplication.getInstance().getExternalFilesDir(null).getPath() + File.separator;
    /**
     * Must stay below APP_PATH. Static fields initialize in textual order, and APP_PATH is not a
     * compile-time constant, so if LOG_PATH came first it would read null and build a path
     * starting with "null". The date is read once, so a process started before midnight keeps
     * writing to APP_PATH + <start date> + /runtime_log.txt after midnight.
     */
    public static final String LOG_PATH = Constant.APP_PATH + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")) + File.separator + "runtime_log.txt";
    public static final String DEVICE_ssid = "devssid";
    public static final String DEVICE_ssidpass = "devssidpass";
    public static final String DEVICE_ddnshost = "devddnshost";



    //app push token
    public static final String PushToken =  "swPushToken";
    public static final String username =  "swusername";
    public static final String isViewer =  "swisViewer";
    /**
     * isShowA stores under swisShowADS; when tracing this key, search by the value, not the name.
     */
    public static final String isShowA =  "swisShowADS";

    /**
     * The MQTT keys keep the sw prefix but spell the rest in upper case, unlike most keys here.
     */
    public static final String MqttIP =  "swMQTTIP";
    public static final String MqttUSER =  "swMQTTUSER";
    public static final String MqttPASS =  "swMQTTPASS";
    public static final String MqttPORT =  "swMQTTPORT";

    public static final String syncImagePath =  "swsyncImagePath";

    public static final String isrememberPass =  "swisrememberPass";
    public static final String rememberPass =  "swrememberPass";
    public static final String islaunchAgree =  "swislaunchAgree";

    public static final String autowakeup =  "swAUTOMATIC_WAKE_UP";

    public static final String expiredday =  "swexpiredday";

    //device list
    public static final String DEVICE_LIST =  "devicelist";
    public static final String DevCount =  "swDevCount";
    public static final String CountryBean =  "swcountrybean";

    /**
     * The current-selection keys and the BLE flag carry no sw prefix.
     */
    public static final String CUR_DEVICEUID = "curdeviceuid";
    public static final String CUR_DEVICEMODEL = "curdevicemodel";
    public static final String CUR_LIST = "curlist";
    /**
     * The value spells position correctly, while the constant name spells Postion.
     */
    public static final String CUR_DEVListPostion = "curdevlistposition";
    public static final String CUR_LabelID = "curlabelid";
    public static final String IS_CONNECT_BLE = "isconnectble";

    //app channel
    public static final String GOOGLE_MARKET = "com.android.vending";
    /**
     * Android package names of app stores; OPPO has two entries with different package names.
     */
    public static final String HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String HONOR_MARKET = "com.hihonor.appmarket";
    public static final String XIAOMI_MARKET = "com.xiaomi.market";
    public static final String OPPO_MARKET = "com.oppo.market";
    public static final String OPPO1_MARKET = "com.heytap.market";
    public static final String VIVO_MARKET = "com.bbk.appstore";
    public static final String SAMSUNG_MARKET = "com.sec.android.app.samsungapps";
    public static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";

    //ad app id
    public static final String ad_app_id = "YOUR_AD_APP_ID";
    //ad interstitial id
    public static final String ad_interstitial_id = "YOUR_AD_INTERSTITIAL_ID";
    //ad natives id
    public static final String ad_natives_id = "YOUR_AD_NATIVES_ID";
    //ad splash id
    public static final String ad_splash_id = "YOUR_AD_SPLASH_ID";


    //xiaomi app info
    public static final String MIAppId = "YOUR_MI_APP_ID";
    public static final String MIAppKey = "YOUR_MI_APP_KEY";

    //oppo app info
    public static final String OppoAppKey = "YOUR_OPPO_APP_KEY";
    public static final String OppoAppSecret = "YOUR_OPPO_APP_SECRET";
    //event names
    public static final String event_login_finish = "0login_finish";
    /**
     * The constant name spells refesh but the value spells refresh; code refers to the constant by
     * its name.
     */
    public static final String event_share_refesh = "1share_refresh";
    public static final String event_deleteDev = "2deletedev_need_refresh";
    public static final String event_updateDevName = "3event_updateDevName";
    public static final String event_updateflickvalue = "4event_updateflickvalue";
    public static final String event_updateVoicevalue= "5event_updateVoicevalue";
    public static final String event_updateFuncMovevalue= "6event_updatefuncmovevalue";
    public static final String event_updateFuncPeoplevalue= "7event_updatefuncpeoplevalue";
    public static final String event_setDeviceScreenMode= "8event_setDeviceScreenMode";
    public static final String event_setCalllist= "9event_setCalllist";
    public static final String event_addDevSucc= "10event_addDevSucc";
    public static final String event_updateMsgRead= "11event_updateMsgRead";
    public static final String event_updateCameramodel= "12event_updateCameramodel";
    public static final String event_settingUpdateAudio= "13event_setting_updateAudio";
    public static final String event_settingUpdateSleep= "14event_setting_updateSleep";
    public static final String event_updateSoftVersion= "15event_updateSoftVersion";
    public static final String event_updatelamp= "16event_updatelampvalue";
    public static final String event_foregroundMqtt= "17event_foregroundMqtt";
    public static final String event_viewpagerscroll= "18event_viewpagerscroll";
    public static final String event_webAdRemove= "19event_webAdRemove";

}
