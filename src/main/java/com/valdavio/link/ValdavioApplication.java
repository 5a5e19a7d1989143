/*
 * Starts the device SDK, stores this phone's push channel code in shared preferences, tracks
 * whether any activity is on screen, and owns the app's single MQTT client. The lifecycle
 * callbacks registered in onCreate post an event with id 17 when the app comes back from the
 * background. connectMqttifLogin builds a client from the saved broker settings and connects it.
 * Every payload it receives goes through onMqttMessage to EventBus, and a flag of "0" also opens
 * the call screen. connectMqttifLogin and disConnectMqtt are synchronized on this instance and
 * share mqttClient, so a new connect always stops the previous client first.
 */
package com.valdavio.link;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.logger.ZtLog;
import com.valdavio.link.activity.device.sw_device_call;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.SpUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * 应用入口：初始化 SDK，维护 MQTT 连接，回到前台时通知重连
 */
public class ValdavioApplication extends Application {
    private static final String TAG = "ValdavioApplication";
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static ValdavioApplication instance;

    /** 通话界面是否已打开：打开时设备来电不再启动新的通话界面 */
    public boolean isInCallAct = false;

    private MqttAsyncClient mqttClient;
    /**
     * Number of activities that are started and not yet stopped. When it drops to zero,
     * wasInBackground is set so the next start counts as a return to the foreground.
     */
    private int startedCount = 0;
    private boolean wasInBackground = false;

    public static ValdavioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ZtAppSdk.getInstance().init(this);
        SpUtils.put(this, Constant.PushCode, pushCode());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The post-increment compares the old count. The event fires only when the count
                // goes from 0 to 1 after every activity had stopped. On a cold start
                // wasInBackground is still false, so nothing is posted.
                if (startedCount++ == 0 && wasInBackground) {
                    wasInBackground = false;
                    EventBus.getDefault().post(new eventBusEntity(17, Constant.event_foregroundMqtt, "", ""));
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The pre-decrement compares the new count, so the flag is set when the last
                // started activity stops.
                if (--startedCount == 0) wasInBackground = true;
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }
            @Override
            public void onActivityResumed(@NonNull Activity activity) { }
            @Override
            public void onActivityPaused(@NonNull Activity activity) { }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) { }
        });
    }

    /** 当前手机厂商的推送通道：101 华为，102 荣耀，104 OPPO，105 vivo，0 无 */
    private static int pushCode() {
        // A null manufacturer becomes "" and falls through to 0. The checks run in order, so a
        // name containing both "huawei" and "honor" gives 101. Realme and OnePlus devices also get
        // 104.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (brand.contains("huawei")) return 101;
        if (brand.contains("honor")) return 102;
        if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) return 104;
        if (brand.contains("vivo")) return 105;
        return 0;
    }

    /**
     * 用保存的 MQTT 配置连接，订阅 clientId 中最后一个 "@" 前的账号主题（账号可为邮箱）
     */
    public synchronized void connectMqttifLogin(String clientId) {
        // Only a connected client causes an early return. A client that is still connecting or
        // auto-reconnecting is not connected, so it is torn down and replaced.
        if (mqttClient != null && mqttClient.isConnected()) return;
        disConnectMqtt();
        String ip = SpUtils.get(this, Constant.MqttIP, "");
        String port = SpUtils.get(this, Constant.MqttPORT, "");
        // Without a saved IP or port nothing is created, and mqttClient stays null after the
        // disconnect above.
        if (ip == null || ip.isEmpty() || port == null || port.isEmpty()) return;
        String topic = clientId.contains("@") ? clientId.substring(0, clientId.lastIndexOf("@")) : clientId;
        try {
            // The broker URI is plain TCP built from the saved values. MemoryPersistence keeps
            // in-flight QoS state only in memory, so it does not survive a process restart.
            MqttAsyncClient client = new MqttAsyncClient("tcp://" + ip + ":" + port, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // 会话不保留：首次连接和自动重连后都要订阅
                    try {
                        client.subscribe(topic, 1);
                    } catch (MqttException e) {
                        ZtLog.getInstance().e(TAG, "mqtt subscribe failed:" + e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    ZtLog.getInstance().e(TAG, "mqtt connectionLost:" + cause);
                }

                @Override
                public void messageArrived(String t, MqttMessage message) {
                    // Runs on the Paho callback thread, so the EventBus post and startActivity in
                    // onMqttMessage happen off the main thread. Subscribers choose their own
                    // thread mode.
                    onMqttMessage(new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) { }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            // With automatic reconnect, Paho retries after connectionLost and calls
            // connectComplete again with reconnect set to true.
            options.setAutomaticReconnect(true);
            String user = SpUtils.get(this, Constant.MqttUSER, "");
            String pass = SpUtils.get(this, Constant.MqttPASS, "");
            // An empty saved user name or password is left unset rather than sent as an empty
            // value.
            if (user != null && !user.isEmpty()) options.setUserName(user);
            if (pass != null && !pass.isEmpty()) options.setPassword(pass.toCharArray());
            // Stored before connect is called, so disConnectMqtt can stop a connection attempt
            // that is still in progress.
            mqttClient = client;
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) { }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    ZtLog.getInstance().e(TAG, "mqtt connect failed:" + e);
                }
            });
        } catch (MqttException e) {
            ZtLog.getInstance().e(TAG, "mqtt connect failed:" + e);
        }
    }

    private void onMqttMessage(String json) {
        MqttMsgBean bean = JSONObject.parseObject(json, MqttMsgBean.class);
        // A payload that parses to null is dropped without posting anything.
        if (bean == null) return;
        EventBus.getDefault().post(bean);
        // Every parsed message is posted first. Only flag "0" additionally opens sw_device_call,
        // with the raw JSON as the "mqttmsg" extra. FLAG_ACTIVITY_NEW_TASK is required because the
        // Application context is not an activity.
        if ("0".equals(bean.getFlag()) && !isInCallAct) {
            Intent intent = new Intent(this, sw_device_call.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mqttmsg", json);
            startActivity(intent);
        }
    }

    public synchronized void disConnectMqtt() {
        if (mqttClient == null) return;
        try {
            if (mqttClient.isConnected()) mqttClient.disconnect();
            else mqttClient.disconnectForcibly(0, 0, false); // 连接中或重连中的客户端也要停下，否则会以同一 clientId 抢连接
            // The client's resources are released after stopping. mqttClient is cleared even when
            // disconnect throws, so the next connect always builds a fresh client.
            mqttClient.close(true);
        } catch (MqttException e) {
            ZtLog.getInstance().e(TAG, "mqtt disconnect failed:" + e);
        }
        mqttClient = null;
    }
}
