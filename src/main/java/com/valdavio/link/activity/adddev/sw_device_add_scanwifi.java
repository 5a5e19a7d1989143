/*
 * Shows a Wi-Fi QR code built from the SSID, the password and a server code, and plays a looping
 * voice prompt at full music volume. It then polls the device's volume over sendMsgCall until a
 * reply with result 1 arrives, and then opens the bind screen. The handler drives the polling.
 * ResumeEvent starts it 3 s after resume, and onPause, a success reply or DestroyEvent stops it.
 * strlog collects the request and reply text, and uploadLog sends it on success or on a confirmed
 * exit. originalVolume is saved when the prompt starts and restored when it stops. An event with
 * id 10 closes the screen.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.logger.ZtLog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwDeviceAddScanwifiBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ImageVideoRelaUtil;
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
 * Description 添加设备连接wifi
 */
public class sw_device_add_scanwifi extends BaseActivity<SwDeviceAddScanwifiBinding> {
    /**
     * Tag under which the collected log is uploaded.
     */
    private static final String TAG = sw_device_add_scanwifi.class.getSimpleName();
    private String wifissid;
    private String wifipassword;
    private String devuid;
    private String ddnsHost;
    private Bitmap qrCodeBitmap;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * STREAM_MUSIC level read just before playRawSound raises it, so stopPlayback can write it
     * back.
     */
    private int originalVolume;
    /**
     * Main-thread poller: each message runs one volume query, then queues the next one 1000 ms
     * later. It only stops through removeCallbacksAndMessages, on a successful reply, in onPause
     * or in DestroyEvent.
     */
    private Handler handler = null;
    /**
     * Holds the first request once and then every success or error reply, so it grows with each
     * poll until it is uploaded.
     */
    private StringBuilder strlog;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        wifissid = getIntent().getStringExtra("devssid");
        wifipassword = getIntent().getStringExtra("devssidpass");
        devuid = getIntent().getStringExtra("curdeviceuid");
        ddnsHost = getIntent().getStringExtra("devddnshost");
        strlog = new StringBuilder();
        viewBinding.scanwifiTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);//设置top区域状态栏高度
        viewBinding.scanwifiTop.tvTitle.setText(getString(R.string.scan_qrcode_wifi));
        viewBinding.scanwifiTop.imgRight.setVisibility(View.VISIBLE);
        viewBinding.scanwifiTop.imgRight.setImageResource(R.mipmap.swadd_qrcode_mute_p);
        // Back goes through the exit confirmation instead of closing at once.
        viewBinding.scanwifiTop.imgBack.setOnClickListener(v -> {
            dofinish();
        });
        viewBinding.scanwifiTop.imgRight.setOnClickListener(v -> {
            // Selected means muted. Muting stops the prompt and restores the volume, and unmuting
            // restarts the prompt.
            viewBinding.scanwifiTop.imgRight.setSelected(!viewBinding.scanwifiTop.imgRight.isSelected());
            viewBinding.scanwifiTop.imgRight.setImageResource(viewBinding.scanwifiTop.imgRight.isSelected() ? R.mipmap.swadd_qrcode_mute : R.mipmap.swadd_qrcode_mute_p);
            if (viewBinding.scanwifiTop.imgRight.isSelected()) {
                stopPlayback();//停止继续播放
            } else {
                playRawSound();//继续播放音频
            }
        });
        // The payload is "WIFI:S:<ssid>;P:<password>;A:<code>;", where code is the saved country's
        // server in lower case, with a leading "t" when APIPRE ends in "t". For example, ssid
        // Home, password abc and server EU give "WIFI:S:Home;P:abc;A:teu;".
        countryBean bean = SpUtils.getCountry(this);
        // 生成二维码图片
        qrCodeBitmap = ImageVideoRelaUtil.createQRCodeBitmap(this, "WIFI:S:" + wifissid + ";P:" + wifipassword + ";A:" + (SysUtils.getMetaValue(this, "APIPRE").endsWith("t") ? "t" : "") + bean.getServer().toLowerCase() + ";", 300, 300, "UTF-8", "L", "1", 0xFF000000, 0xFFFFFFFF, "", 0);
        // 显示二维码
        Glide.with(this).load(qrCodeBitmap).dontAnimate().fitCenter().into(viewBinding.ivQrcode);
        // 初始化AudioManager
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Runs on the main looper. The next poll is queued 1000 ms after a request is sent, not
        // after its reply, so several requests can be in flight at once.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                getCurrentVoice();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
    }

    /*查询设备音量*/
    private void getCurrentVoice() {
        long timestamp = System.currentTimeMillis();
        // TreeMap keeps the keys in alphabetical order when they are handed to the signer. sign is
        // added after it is computed, so it is not part of its own input.
        TreeMap<String, Object> args = new TreeMap<>();
        args.put("msg", "{\"type\":\"dev_volume\",\"method\":\"get\"}");
        args.put("time", timestamp);
        args.put("type", "transdata");
        args.put("uid", devuid);
        args.put("sign", MD5Utils.getMD5Signature(args,
                SysUtils.getMetaValue(this, "APPKEY")));
        // Only the first request is logged, so repeated polls do not add their request text to
        // strlog again.
        if (!strlog.toString().contains("执行sendMsgCall请求")) {
            strlog.append("执行sendMsgCall请求" + args.toString());
        }
        // A host that starts with "http" is used as it is. Otherwise it gets APIPRE as a prefix,
        // with a trailing "t" removed, so APIPRE "pret" and host "h" give "pre" +
        // "h/app/sendMsgCall".
        String apipre = SysUtils.getMetaValue(this, "APIPRE");
        apiStores().net_sendMsgCall(
                (ddnsHost.startsWith("http") ? "" : (apipre.endsWith("t") ? apipre.substring(0, (apipre.length() - 1)) : apipre))
                        + ddnsHost + "/app/sendMsgCall", ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), args
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String value, String mesage) {
                        runOnUiThread(() -> {
                            strlog.append(",sendMsgCall onSuccess：" + value);
                            JSONObject jsonObject = JSONObject.parseObject(value);
                            // Only result 1 moves on to binding; any other reply leaves polling
                            // running. A reply that comes after polling has stopped (an earlier
                            // success or a pause) is dropped, so binding is opened once.
                            if (jsonObject.getIntValue("result") == 1 && handler.hasMessages(0)) {//成功获取音量
                                if (handler != null) {
                                    // Polling stops before navigating, so no further request
                                    // starts.
                                    handler.removeCallbacksAndMessages(null);
                                }
                                uploadLog(TAG, devuid, strlog.toString());//上传日志
                                stopPlayback();
                                Bundle bundle = new Bundle();
                                // Passes through whether the flow came over BLE, along with the
                                // uid and host the bind screen needs.
                                bundle.putBoolean("isconnectble", getIntent().getBooleanExtra("isconnectble", false));
                                bundle.putString("curdeviceuid", devuid);
                                bundle.putString("devddnshost", ddnsHost);
                                // This screen stays open under the bind screen until the event
                                // with id 10 closes it.
                                SysUtils.toActivity(sw_device_add_scanwifi.this, sw_device_add_bind.class, bundle);//进入绑定设备
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error is only logged. The handler keeps its queued message, so
                        // polling goes on.
                        strlog.append(",sendMsgCall onerror：" + code + ",msg:" + msg);
                        ZtLog.getInstance().e("scanwifi", "-------->>>>getCameraVolume:ononError   code:" + code + "   msg:" + msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity msg) {
        // Id 10 is posted by sw_device_add_succ when the device is added, and it closes this step
        // of the flow.
        if (msg.getMsgid() == 10) {
            finish();
        }
    }

    /**
     * 播放音频
     */
    private void playRawSound() {
        // A muted prompt is not started again on resume.
        if (viewBinding.scanwifiTop.imgRight.isSelected()) return;
        try {
            // Releasing the old player first keeps a repeated resume from leaving two players
            // looping.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // 保存当前音量
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 获取最大音量
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 设置为最大音量
            int targetVolume = (int) (maxVolume * 1.0f);
            // 调整音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
            // A locale that starts with "zh" picks the Chinese clip. Any other locale picks the
            // English one.
            mediaPlayer = MediaPlayer.create(this, SysUtils.getLocalStr(this).startsWith("zh") ? R.raw.addqrcode_zh : R.raw.addqrcode_en);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            // Any failure while setting up playback is only printed, and the screen carries on
            // without sound.
            e.printStackTrace();
        }
    }

    /**
     * Can be called repeatedly. Once the player is gone, a later call only writes the saved volume
     * back again.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (audioManager != null) {
            // 恢复原音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
    }

    /**
     * The dialog cannot be dismissed outside its buttons. OK uploads the log and finishes 500 ms
     * later, and Cancel leaves the screen as it is.
     */
    private void dofinish() {
        new swDialog_AlterSheet(this)
                .setCancelable(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.redcolor))
                .setMessage(getString(R.string.str_scan_wifi_connect_exit) + "?")
                .setPositiveButton(getString(R.string.ok), v -> {
                    uploadLog(TAG, devuid, strlog.toString());//上传日志
                    viewBinding.scanwifiTop.tvTitle.postDelayed(() -> finish(), 500);//延迟执行
                })
                .setNegativeButton(getString(R.string.cancel), v -> {

                })
                .show();
    }

    @Override
    protected void ResumeEvent() {
        // Keeps the screen on while the QR code is shown; onPause clears the flag and stops the
        // prompt and polling, which start again here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the prompt unless it is muted.
        playRawSound();
        //延迟3秒后开始轮询音量
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stops the prompt and restores the volume while the screen is not in front.
        if (mediaPlayer != null) {
            stopPlayback();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void DestroyEvent() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        // Restores the volume even when onPause has already stopped the player.
        stopPlayback();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the back icon.
        dofinish();
    }
}
