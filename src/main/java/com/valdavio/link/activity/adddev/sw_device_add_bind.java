/*
 * Adds a device to the user's account: it can first send Wi-Fi credentials to the device over
 * Bluetooth, then asks the device's host for its volume once per second and binds the device as
 * soon as one of those answers has result 1. initData reads the intent extras and picks one of
 * three starts: Bluetooth connect plus countdown, countdown only, or an immediate bind. A
 * main-thread handler drives the countdown, and each tick calls getCurrentVoice. A successful bind
 * stops the handler and opens the success screen; a timeout or a bind error shows the error panel
 * and uploads the text gathered in strlog.
 */
package com.valdavio.link.activity.adddev;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aidriving.library_ble.BleManagerPro;
import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBindDeviceCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.platform.bean.response.BindDeviceRes;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwDeviceAddBindBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.MD5Utils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * viewBinding, apiStores, uploadLog, receviceLogout and the ResumeEvent/DestroyEvent hooks are not
 * declared here and come from BaseActivity.
 */
public class sw_device_add_bind extends BaseActivity<SwDeviceAddBindBinding> {

    /**
     * Set true only in the bind success callback; the timeout branch checks it so a bound device
     * never gets the error panel.
     */
    private boolean isbindSucc;
    // Set when the bind request is sent; polls that answer later do not send it again.
    private boolean isbinding;
    /**
     * Read from the "isconnectble" extra; when true the Wi-Fi credentials are written over
     * Bluetooth before polling.
     */
    private boolean isFromBle;
    /**
     * Device id used in the signed poll, the bind call and every log upload.
     */
    private String devuid;
    /**
     * Base of the poll URL; it is used as is when it already starts with "http".
     */
    private String ddnsHost;
    private String wifissid;
    private String wifipassword;

    /**
     * Collects the first poll request and every poll reply, so uploads on error or before the bind
     * show what the device answered.
     */
    private StringBuilder strlog;
    private Handler handler;
    /**
     * Ticks left in the countdown; reset to TOTAL on timeout and on bind success.
     */
    private int count = TOTAL;
    private static final String TAG = sw_device_add_bind.class.getSimpleName();
    /**
     * The first tick runs at once and each later tick is 1000 ms apart, so count goes 59, 58 … 1
     * over 59 polls and reaches 0 about 59 s after the start, which triggers the timeout.
     */
    private static final int TOTAL = 60;
    private BleDevice bleDevice;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        // Must be paired with the unregister in DestroyEvent, or the bus keeps a reference to this
        // finished screen.
        EventBus.getDefault().register(this);
        isFromBle = getIntent().getBooleanExtra("isconnectble", false);
        if (getIntent().hasExtra("devssid")) {
            wifissid = getIntent().getStringExtra("devssid");
        }
        if (getIntent().hasExtra("devssidpass")) {
            wifipassword = getIntent().getStringExtra("devssidpass");
        }
        if (getIntent().hasExtra("curdevicemodel")) {
            bleDevice = getIntent().getParcelableExtra("curdevicemodel");
        }
        devuid = getIntent().getStringExtra("curdeviceuid");
        ddnsHost = getIntent().getStringExtra("devddnshost");

        strlog = new StringBuilder();

        viewBinding.devbindTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.devbindTop.tvTitle.setText(getString(R.string.str_scan_wifi_connect));
        // The back arrow only asks for confirmation: OK finishes the screen and Cancel just closes
        // the sheet.
        viewBinding.devbindTop.imgBack.setOnClickListener((v) -> new swDialog_AlterSheet(sw_device_add_bind.this).setCancelable(false)
                .setTitleColor(ContextCompat.getColor(sw_device_add_bind.this, R.color.redcolor)).setMessage(getString(R.string.str_scan_wifi_connect_exit) + "?")
                .setPositiveButton(getString(R.string.ok), (view) -> {
                    finish();
                })
                .setNegativeButton(getString(R.string.cancel), (view) -> {

                }).show());
        isbindSucc = false;

        // The BLE manager has to be initialised before connectWithBluetooth uses it below.
        BleManagerPro.getInstance().init(getApplication());

        // Bound to the main looper so each tick can update views and start the network call from
        // the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                count--;
                if (count > 0) {
                    getCurrentVoice();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // On the last tick, pending messages are dropped so the loop stops, and the
                    // error panel shows unless a bind has already succeeded.
                    count = TOTAL;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (!isbindSucc) {
                        setConnectError();
                    }
                }
            }
        };

        // The animation loops until it is cancelled; it starts playing in ResumeEvent, not here.
        viewBinding.lottLinking.setRepeatCount(Animation.INFINITE);
        viewBinding.btnReconnect.setOnClickListener(view -> {
            finish();
        });
        viewBinding.btnExit.setOnClickListener(view -> {
            // onEvent below receives id 10 and finishes this screen; other subscribers registered
            // for the event get it as well.
            EventBus.getDefault().post(new eventBusEntity(10, "10event_addDevSucc", null, null));
        });
        if (isFromBle) {
            setConnect();
            connectWithBluetooth(bleDevice);
            //开始倒计时
            handler.sendEmptyMessage(0);
        } else {
            // With an SSID but no Bluetooth, nothing is written to the device; the screen only
            // polls until the device answers or time runs out.
            if (getIntent().hasExtra("devssid")) {
                setConnect();
                //开始倒计时
                handler.sendEmptyMessage(0);
            } else {
                // With no SSID the bind is sent at once and the countdown never starts, so only a
                // bind error can show the error panel.
                setConnect();
                //无需配网，直接绑定
                binddevice();
            }
        }
    }

    /**
     * Called on timeout and on bind error; clearing the handler first stops any further polls
     * before the log is uploaded.
     */
    private void setConnectError() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        uploadLog(TAG, devuid, strlog.toString());
        viewBinding.lottLinking.setVisibility(View.GONE);
        viewBinding.lottLinking.pauseAnimation();
        viewBinding.tvBinding.setVisibility(View.GONE);
        viewBinding.llConnectErrorTip.setVisibility(View.VISIBLE);
        viewBinding.llConnectError.setVisibility(View.VISIBLE);
    }

    /**
     * Only changes visibility; it neither resets count nor starts the animation.
     */
    private void setConnect() {
        viewBinding.lottLinking.setVisibility(View.VISIBLE);
        viewBinding.tvBinding.setVisibility(View.VISIBLE);
        viewBinding.llConnectErrorTip.setVisibility(View.GONE);
        viewBinding.llConnectError.setVisibility(View.GONE);
    }

    /**
     * The bind's default name is passed under the key "devddnshost".
     */
    private void gotoSucc(String uid, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("curdeviceuid", uid);
        bundle.putString("devddnshost", deviceName);
        SysUtils.toActivity(sw_device_add_bind.this, sw_device_add_succ.class, bundle);
    }

    /**
     * Bluetooth callbacks may arrive off the main thread, so log uploads in them are posted with
     * runOnUiThread. A failed connection is only logged, and the countdown keeps running until it
     * times out.
     */
    private void connectWithBluetooth(BleDevice bleDevice) {
        ZtLog.getInstance().e(TAG, "启动蓝牙连接");
        BleManagerPro.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                ZtLog.getInstance().e(TAG, "开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ZtLog.getInstance().e(TAG, "蓝牙连接失败");
                sw_device_add_bind.this.runOnUiThread(() -> {
                    uploadLog(TAG, devuid, "蓝牙连接失败");
                });
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                String name = bleDevice.getName();
                String address = bleDevice.getMac();
                ZtLog.getInstance().e(TAG, "连接成功:" + name + " mac:" + address);
                // Credentials are written as soon as the connection succeeds, using the gatt given
                // to this callback.
                writeWifitoDevice(gatt);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                ZtLog.getInstance().e(TAG, "status:" + status + "   newState:" + newState);
                // 出现133错误时关闭连接并上报日志
                if (status == 133) {
                    gatt.close();
                    uploadLog(TAG, devuid, "连接失败status：" + status + "  " + bleDevice.getMac());
                    ZtLog.getInstance().e(TAG, "连接失败status：" + status + "  " + bleDevice.getMac());
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                ZtLog.getInstance().e(TAG, "onServicesDiscovered");
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                ZtLog.getInstance().e(TAG, "连接断开");
            }
        });
    }

    /**
     * The third value sent is the saved country's server in lower case, with "t" in front when the
     * APIPRE meta value ends in "t"; for example, server "EU" becomes "teu" in that case and "eu"
     * otherwise.
     */
    private void writeWifitoDevice(BluetoothGatt gatt) {
        countryBean country = SpUtils.getCountry(sw_device_add_bind.this);
        BleManagerPro.getInstance().write(bleDevice, gatt, wifissid, wifipassword, (SysUtils.getMetaValue(sw_device_add_bind.this, "APIPRE").endsWith("t") ? "t" : "") + country.getServer().toLowerCase(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                ZtLog.getInstance().e(TAG, "onWriteFailure:" + exception.toString());
                runOnUiThread(() -> {
                    uploadLog(TAG, devuid, getString(R.string.str_scan_ble_write_error));
                });
            }
        });
    }

    /**
     * Each countdown tick shows the seconds left, then sends a signed volume query for the device.
     */
    private void getCurrentVoice() {
        viewBinding.tvBinding.setText(getString(R.string.str_scan_wifi_connecting, "(" + count + ")"));
        long currentTime = System.currentTimeMillis();
        // The TreeMap keeps its keys sorted, and the signature is computed over msg, time, type
        // and uid before "sign" is added, so the signed content never includes the signature
        // itself.
        TreeMap params = new TreeMap<>();
        params.put("msg", "{\"type\":\"dev_volume\",\"method\":\"get\"}");
        params.put("time", currentTime);
        params.put("type", "transdata");
        params.put("uid", devuid);
        String sign = MD5Utils.getMD5Signature(params, SysUtils.getMetaValue(this, "APPKEY"));
        params.put("sign", sign);
        // The request text is logged only once so strlog does not grow by a full request every
        // second; replies are still appended each tick.
        if (!strlog.toString().contains("执行sendMsgCall请求")) {
            strlog.append("执行sendMsgCall请求" + params.toString());
        }
        String apipre = SysUtils.getMetaValue(this, "APIPRE");
        // When ddnsHost has no scheme it is prefixed with APIPRE, minus a trailing "t" if there is
        // one, and "/app/sendMsgCall" is appended.
        apiStores().net_sendMsgCall((ddnsHost.startsWith("http") ? "" : (apipre.endsWith("t") ? apipre.substring(0, apipre.length() - 1) : apipre)) + ddnsHost + "/app/sendMsgCall",
                        ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), params)
                .subscribeOn(Schedulers.io())//IO线程加载资源
                .observeOn(AndroidSchedulers.mainThread())//主线程更新UI
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String model, String sign) {
                        ZtLog.getInstance().e(TAG, "-------->>>>getCameraVolume:onSuccess开始绑定:" + model);
                        runOnUiThread(() -> {
                            strlog.append(",sendMsgCall onSuccess：" + model);
                            JSONObject jsonObject = JSONObject.parseObject(model);
                            // A result of 1 means the device answered, so binding starts once.
                            // Polling goes on until the bind succeeds and clears the handler.
                            if (jsonObject.getIntValue("result") == 1 && !isbinding) {
                                binddevice();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed poll is only logged; the next tick tries again until the
                        // countdown ends.
                        strlog.append(",sendMsgCall onerror：" + code + ",msg:" + msg);
                        ZtLog.getInstance().e(TAG, "-------->>>>getCameraVolume:ononError   code:" + code + "   msg:" + msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * isbinding is set before the asynchronous call, so polls that succeed while the bind is
     * pending do not send a second request. strlog is uploaded first to record what led to the
     * bind.
     */
    private void binddevice() {
        isbinding = true;
        uploadLog(TAG, devuid, strlog.toString() + ",接着执行bind请求");
        ZtAppSdk.getInstance().getDeviceManagerManager().bindDevice(devuid, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceRes.DeviceBindInfo deviceBindInfo) {
                runOnUiThread(() -> {
                    isbindSucc = true;
                    // Resetting count and clearing the handler stops the polling that was still
                    // running during the bind.
                    count = TOTAL;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    gotoSucc(devuid, deviceBindInfo.getDefaultName());
                });
            }

            @Override
            public void onError(int code, String msg) {
                uploadLog(TAG, devuid, "bindDevice onerror:" + code + ",msg:" + msg);
                ZtLog.getInstance().e(TAG, "-------->>>>bindDevice onerror   code:" + code + "   msg:" + msg);
                runOnUiThread(() -> {
                    setConnectError();
                    // For token errors the toast explains the cause, and the logout runs 1.5 s
                    // later, posted on the title view, so the message stays visible first.
                    if (ErrorCodeUtils.isTokenError(code)) {
                        SysUtils.showToast(sw_device_add_bind.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_add_bind.this, code, msg), Toast.LENGTH_LONG);
                        // 1.5 秒后退出登录
                        viewBinding.devbindTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    }
                });
            }
        });
    }

    @Override
    protected void ResumeEvent() {
        // Runs on every resume, so the animation restarts after the screen returns to the
        // foreground.
        viewBinding.lottLinking.playAnimation();
    }

    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
        // Dropping pending ticks keeps the handler from polling or touching views after the screen
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        viewBinding.lottLinking.cancelAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity model) {
        // Only id 10 is handled; other ids are ignored.
        switch (model.getMsgid()) {
            case 10:
                finish();
                break;
        }
    }

}
