/*
 * Runs a two-way video call with one camera device through ZtAppSdk: the device's live stream
 * plays in playerMain, and the phone's own camera preview is encoded and sent back as reverse
 * video. The launching intent picks the entry path: a passed device model opens the call layout at
 * once, while an MQTT message (local or remote push) looks the device up by uid and shows the
 * ringing layout first. Answering sends a numeric reply through answerVideoCall and switches to
 * the call layout. That layout asks for camera and microphone permission, then starts live play,
 * reverse video, talk and audio in a callback chain. EventBus messages can end the call, and the
 * device-control calls all read the shared cameraModel, so it must be set before any of them run.
 */
package com.valdavio.link.activity.device;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDeviceListCallback;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.daying.encoder.IEncodedDataListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.View_joystick;
import com.valdavio.link.databinding.SwDeviceCallBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call screen for a single device. The application-wide isInCallAct flag is true from initData
 * until DestroyEvent.
 */
public class sw_device_call extends BaseActivity<SwDeviceCallBinding> {

    private static final String TAG = sw_device_call.class.getSimpleName();

    /**
     * Null until the intent extra or the uid lookup sets it; onEvent checks for null before
     * comparing uids.
     */
    private GetDeviceListRes.CameraModel cameraModel; // 摄像头信息
    /**
     * Height-to-width ratio of the main video container: a screenWidth of 1080 gives (int)(1080 *
     * 0.5625) = 607 px.
     */
    private float splitRate = 0.5625f;
    /**
     * Read once in initData; screenWidth sizes the video container and is passed to the camera
     * view's setDstSize.
     */
    private int screenWidth, screenHeight;
    private AudioManager audioManager;
    /**
     * Looping ringtone player, created by playRawSound and released and nulled by stopPlayback.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Music volume saved by playRawSound; -1 while there is nothing to restore.
     */
    private int originalVolume = -1;
    /**
     * True only for the remote "payload" extra; finishAct then opens sw_main before closing this
     * screen.
     */
    private boolean isfromPush;
    /**
     * Latches after the first successful preview result, so later successful results never start
     * reverse video or callDevice a second time.
     */
    private boolean isFirstCamera;

    @Override
    public void initData() {
        // Registered before the intent is handled, so MQTT events that arrive during the uid
        // lookup already reach onEvent.
        EventBus.getDefault().register(this);
        ValdavioApplication.getInstance().isInCallAct = true;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        screenWidth = SysUtils.getScreen(this, true);
        screenHeight = SysUtils.getScreen(this, false);
        // Gives the top spacer the status bar's height.
        viewBinding.devicecallOutgoTop.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.lottCallingTip.setRepeatCount(LottieDrawable.INFINITE);
        // Each button is disabled while its handler runs and enabled again at the end. The answer
        // handler stops the ringtone and restores the volume, sends reply 1, then switches to the
        // call layout.
        viewBinding.ivIncomeAnswer.setOnClickListener(v -> {
            viewBinding.ivIncomeAnswer.setEnabled(false);
            stopPlayback();
            sendMessage(1, cameraModel); //发送同意的消息
            showView(false);
            viewBinding.ivIncomeAnswer.setEnabled(true);
        });
        // Declining sends reply 2 and leaves without starting any stream.
        viewBinding.ivIncomeHangup.setOnClickListener(v -> {
            viewBinding.ivIncomeHangup.setEnabled(false);
            stopPlayback();
            sendMessage(2, cameraModel); //发送挂断的消息
            finishAct();
            viewBinding.ivIncomeHangup.setEnabled(true);
        });
        // The selected state records whether the microphone is on, so one tap toggles it.
        viewBinding.tvCallMic.setOnClickListener(v -> {
            viewBinding.tvCallMic.setEnabled(false);
            if (!viewBinding.tvCallMic.isSelected())
                openMicrophone();
            else
                closeMicrophone();
            viewBinding.tvCallMic.setEnabled(true);
        });
        viewBinding.tvCallSpeaker.setOnClickListener(v -> {
            viewBinding.tvCallSpeaker.setEnabled(false);
            if (!viewBinding.tvCallSpeaker.isSelected())
                openSpeaker();
            else
                closeSpeaker();
            viewBinding.tvCallSpeaker.setEnabled(true);
        });
        // Turning the camera off also starts the one-second placeholder-frame loop in
        // closeCameraView.
        viewBinding.tvCallCamera.setOnClickListener(v -> {
            viewBinding.tvCallCamera.setEnabled(false);
            if (!viewBinding.tvCallCamera.isSelected()) //点击开启预览按钮
                openCameraView();
            else
                closeCameraView();
            viewBinding.tvCallCamera.setEnabled(true);
        });
        // Only shows the joystick panel; imgClose on the next line hides it again.
        viewBinding.tvCallPtz.setOnClickListener(v -> {
            viewBinding.tvCallPtz.setEnabled(false);
            viewBinding.llJoystick.setVisibility(View.VISIBLE);
            viewBinding.tvCallPtz.setEnabled(true);
        });
        viewBinding.imgClose.setOnClickListener(v -> viewBinding.llJoystick.setVisibility(View.GONE));
        viewBinding.tvCallRotate.setOnClickListener(v -> {
            viewBinding.tvCallRotate.setEnabled(false);
            viewBinding.cvCamera.switchCamera();
            viewBinding.tvCallRotate.setEnabled(true);
        });
        // Ending an active call sends reply 3, unlike the decline button's reply 2.
        viewBinding.tvCallEnd.setOnClickListener(v -> {
            viewBinding.tvCallEnd.setEnabled(false);
            endCall();
            viewBinding.tvCallEnd.setEnabled(true);
        });
        // Directions map to ptzGo codes: UP 0, DOWN 1, LEFT 2, RIGHT 3, and release sends 6.
        viewBinding.vJoystick.setOnDirectionChangeListener(new View_joystick.OnDirectionChangeListener() {
            @Override
            public void onDirectionChanged(View_joystick.Direction direction) {
                // 在这里处理摇杆方向变化
                ZtLog.getInstance().e(TAG, "摇动方向 : " + direction);
                // Any direction not listed here sends no command.
                switch (direction) {
                    case UP:
                        joystickControl(0);
                        break;
                    case DOWN:
                        joystickControl(1);
                        break;
                    case LEFT:
                        joystickControl(2);
                        break;
                    case RIGHT:
                        joystickControl(3);
                        break;
                }
            }

            @Override
            public void onDirectionReleased() {
                // 停止摇动
                ZtLog.getInstance().e(TAG, "停止摇动");
                joystickControl(6);
            }
        });
        // The extras are checked in order and the first match wins. If none is present,
        // cameraModel stays null and neither layout is shown.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("curdevicemodel")) {
                isfromPush = false;
                // A model passed directly skips the ringing layout and goes straight to the call
                // layout.
                cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");
                showView(false);
            } else if (intent.hasExtra("mqttmsg")) {//从本地推送
                isfromPush = false;
                // Both push paths parse the JSON into MqttMsgBean and look up the device by id.
                // The lookup sets cameraModel and then shows the ringing layout.
                MqttMsgBean msgBean = JSONObject.parseObject(intent.getStringExtra("mqttmsg"), MqttMsgBean.class);
                getDeviceModelWithUid(msgBean.getDeviceId(), false);
            } else if (intent.hasExtra("payload")) {//从远程推送
                isfromPush = true;
                MqttMsgBean msgBean = JSONObject.parseObject(intent.getStringExtra("payload"), MqttMsgBean.class);
                getDeviceModelWithUid(msgBean.getDeviceId(), false);
            }
        }
    }

    /**
     * true shows the ringing layout with a looping ringtone and the calling animation. false shows
     * the call layout, sets up the signal icon and window flags, and starts the media chain once
     * permissions are granted.
     */
    private void showView(boolean isIncomeCall) {
        if (isIncomeCall) {
            playRawSound(R.raw.incoming_call);
            viewBinding.llIncome.setVisibility(View.VISIBLE);
            viewBinding.llOutgo.setVisibility(View.GONE);
            doWaitAnimation(viewBinding.tvIncomeStatu, true);
        } else {
            doWaitAnimation(viewBinding.tvIncomeStatu, false);
            viewBinding.llIncome.setVisibility(View.GONE);
            viewBinding.llOutgo.setVisibility(View.VISIBLE);
            // The container's height follows splitRate and the screen width, e.g. 1080 px wide
            // gives 607 px.
            viewBinding.vContainerMain.getLayoutParams().height = (int) (screenWidth * splitRate);
            viewBinding.playerMain.setIsCanTouch(true);
            // Camera type 1 reads signalStrength and uses the 4G icon set; every other type reads
            // wifiStrength and the Wi-Fi icons.
            int wifiStrength;
            if (cameraModel.getCameraType() == 1)
                wifiStrength = cameraModel.signalStrength;
            else
                wifiStrength = cameraModel.wifiStrength;
            // Icon levels: 0 or any negative gives level 1, 1 gives 2, 2 gives 3, and 3 or more
            // gives 4. For example, wifiStrength 5 shows sw_wifi4 and -1 shows sw_wifi1.
            switch (wifiStrength) {
                case 1:
                    viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 1 ? R.mipmap.sw_4g2 : R.mipmap.sw_wifi2);
                    break;
                case 2:
                    viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 1 ? R.mipmap.sw_4g3 : R.mipmap.sw_wifi3);
                    break;
                case 0:
                    viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 1 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                    break;
                default: {
                    if (wifiStrength < 0) {
                        viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 1 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                    } else
                        viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 1 ? R.mipmap.sw_4g4 : R.mipmap.sw_wifi4);
                    break;
                }
            }
            // Inside a posted runnable, the joystick's layout width is set to its height value so
            // the control is square.
            viewBinding.llOutgo.post(() -> {
                ViewGroup.LayoutParams params = viewBinding.vJoystick.getLayoutParams();
                params.width = params.height;
            });
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // When the screen is off, FLAG_TURN_SCREEN_ON is added as well so the call can wake
            // the display.
            if (powerManager.isScreenOn()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED//显示在锁屏之上
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON//保持屏幕常亮
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//自动解锁
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED//显示在锁屏之上
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON//保持屏幕常亮
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD//自动解锁
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON//打开屏幕
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(new PermissionInterceptor())
                    .request((permissions, all) -> {
                        // Unless every requested permission is granted, nothing starts and the
                        // layout shows no stream.
                        if (!all) return;
                        initCameraview();
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MqttMsgBean result) {
        // The flag is parsed with a default of -1, so a missing or non-numeric flag matches no
        // case and is ignored.
        switch (ConvertUtils.safeParseInt(result.getFlag(), -1)) {
            case 0:
                // Flag 0 looks the sender up with isOther set to true. That path shows a toast
                // with its name and replies 2 instead of replacing the current device.
                getDeviceModelWithUid(result.getDeviceId(), true);
                break;
            case 1:
                // Only a hang-up from the device on this screen ends the call; events for other
                // uids, or any arriving before cameraModel is set, are ignored.
                if (cameraModel != null && result.getDeviceId().equals(cameraModel.getUid())) {
                    SysUtils.showToast(this, getString(R.string.device_call_hanguped), Toast.LENGTH_LONG);
                    endCall();
                }
                break;
            case 6:
                // Flag 6 with value 0 from the current device unmutes the system microphone and
                // closes the screen without sending a reply or calling finishCall.
                if (ConvertUtils.safeParseInt(result.getValue(), 0) == 0
                        && cameraModel != null && result.getDeviceId().equals(cameraModel.getUid())) {
                    if (audioManager != null)
                        audioManager.setMicrophoneMute(false);
                    finish();
                }
                break;
        }
    }

    /**
     * Starts the media chain. A startRealPlay success opens the local camera and speaker. The
     * first successful preview then starts reverse video, and its success calls the device, starts
     * talk if the mic is selected, and starts the encoder.
     */
    private void initCameraview() {
        if (audioManager != null) {
            // The call starts with the system microphone unmuted and the mic button selected, so
            // startTalk runs once reverse video succeeds.
            audioManager.setMicrophoneMute(false);
            viewBinding.tvCallMic.setSelected(true);
        }
        viewBinding.cvCamera.setEncodeDataListener(new IEncodedDataListener() {
            @Override
            public void onData(int type, byte[] buf, int offset) {//返回编码后音视频帧
                // Each encoded frame is sent as type 1 and stamped with the current wall-clock
                // time in milliseconds.
                long timeMill = System.currentTimeMillis();
                ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).sendReverseVideoData(buf, 1, timeMill);
            }

            @Override
            public void onStartPreviewResult(boolean success, int w, int h) {
                if (success && !isFirstCamera) {
                    isFirstCamera = true;
                    // These 320, 240, 10 and 192000 values match every startEncoder call in this
                    // class; change them together.
                    ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startReverseVideo(1, 320, 240, 10, 192000, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            callDevice();
                            if (viewBinding.tvCallMic.isSelected())
                                startTalk();
                            viewBinding.cvCamera.startEncoder("video/avc",
                                    viewBinding.cvCamera.getRealPreviewSize()[0],
                                    viewBinding.cvCamera.getRealPreviewSize()[1],
                                    320,
                                    240,
                                    10,
                                    192000,
                                    false
                            );
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            SysUtils.showToast(sw_device_call.this, getString(R.string.device_vedio_ing), Toast.LENGTH_LONG);
                            // A failed reverse-video start stops all streams and leaves the screen
                            // after a toast.
                            finishCall();
                            finishAct();
                        }
                    });
                }
            }

            @Override
            public void onPrePared() {
            }

            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int rotation) {//返回预览原始帧
            }
        });
        viewBinding.pbLoading.setVisibility(View.VISIBLE);
        // The preview target size uses the screen width together with the same 320 and 240 values
        // used for encoding.
        viewBinding.cvCamera.setDstSize(screenWidth, 320, 240);
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startRealPlay(false, viewBinding.playerMain, null, null, new IIntCallback() {
            @Override
            public void onSuccess(int value) {
                // A result of 20 returns without touching the UI. Any other value marks the player
                // selected, which joystickControl requires, and opens the camera and the speaker.
                if (value == 20) {
                    return;
                }
                ZtLog.getInstance().e(TAG, "startRealPlay onSuccess value = " + value);
                // The UI changes run through runOnUiThread; because of this, openCameraView takes
                // its main-thread branch here.
                runOnUiThread(() -> {
                    viewBinding.playerMain.setSelected(true);
                    openCameraView();
                    openSpeaker();
                    viewBinding.pbLoading.setVisibility(View.GONE);
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ZtLog.getInstance().e(TAG, "startRealPlay onError code = " + errorCode + ", error = " + errorMsg);
                // The player stays unselected after an error, so joystick commands are dropped.
                runOnUiThread(() -> viewBinding.playerMain.setSelected(false));
            }
        });
    }

    private void startTalk() {
        // A failed talk start ends the whole call. Its UI work is posted to llIncome so that it
        // runs on the main thread.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startTalk(false, 4.0f, false, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
                viewBinding.llIncome.post(() -> {
                    SysUtils.showToast(sw_device_call.this, getString(R.string.device_vedio_ing), Toast.LENGTH_LONG);
                    finishCall();
                    finishAct();
                });
            }
        });
    }

    private void endTalk() {
        // The result is ignored either way, so the UI does not depend on whether the end-talk call
        // succeeded.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endTalk(new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * The mic button becomes selected before the SDK answers; a talk failure then ends the call in
     * startTalk instead of resetting the button.
     */
    private void openMicrophone() {
        if (audioManager != null)
            audioManager.setMicrophoneMute(false);
        viewBinding.tvCallMic.setSelected(true);
        startTalk();
    }

    private void closeMicrophone() {
        if (audioManager != null)
            audioManager.setMicrophoneMute(true);
        viewBinding.tvCallMic.setSelected(false);
        endTalk();
    }

    private void openSpeaker() {
        // The speaker button changes state only after the SDK confirms, so after a failed start
        // the next tap tries startAudio again.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startAudio(2.0f, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.tvCallSpeaker.setSelected(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void closeSpeaker() {
        // The button stays selected if endAudio fails, so the next tap retries the close.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endAudio(new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.tvCallSpeaker.setSelected(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The button is unselected before the loop is scheduled, so the first placeholder tick, 1000
     * ms later, sees the camera as off and sends a frame.
     */
    private void closeCameraView() {
        viewBinding.cvCamera.setVisibility(View.INVISIBLE);
        viewBinding.cvCamera.stopEncoder();
        viewBinding.tvCallCamera.setSelected(false);
        sendEmptyVideoData(1000);
    }

    private void openCameraView() {
        // On the main thread the preview starts at once and startEncoder is moved to an io thread.
        // Otherwise, the view changes are posted to the UI thread while startEncoder runs on the
        // calling thread.
        if (ThreadUtils.isMainThread()) {
            viewBinding.cvCamera.setVisibility(View.VISIBLE);
            viewBinding.tvCallCamera.setSelected(true);
            viewBinding.cvCamera.startPreviewOuter();
            // The emitted string is ignored; the Observable only serves to run startEncoder on
            // Schedulers.io().
            Observable.just("123")
                    .delay(0, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            viewBinding.cvCamera.startEncoder("video/avc",
                                    viewBinding.cvCamera.getRealPreviewSize()[0],
                                    viewBinding.cvCamera.getRealPreviewSize()[1],
                                    320,
                                    240,
                                    10,
                                    192000,
                                    false
                            );
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            runOnUiThread(() -> {
                viewBinding.cvCamera.setVisibility(View.VISIBLE);
                viewBinding.tvCallCamera.setSelected(true);
                viewBinding.cvCamera.startPreviewOuter();
            });
            viewBinding.cvCamera.startEncoder("video/avc",
                    viewBinding.cvCamera.getRealPreviewSize()[0],
                    viewBinding.cvCamera.getRealPreviewSize()[1],
                    320,
                    240,
                    10,
                    192000,
                    false
            );
        }
    }

    /**
     * Sends a fixed five-byte placeholder frame, then reschedules itself every delay ms. Each tick
     * checks the camera button and the screen on the main thread, so the loop ends by itself once
     * the camera is turned back on or the screen is finishing.
     */
    private void sendEmptyVideoData(int delay) {
        // The check runs on the main thread because observeOn uses AndroidSchedulers.mainThread().
        Observable.just("123")
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        if (!viewBinding.tvCallCamera.isSelected() && !isFinishing()) {
                            long timeMill = System.currentTimeMillis();
                            byte[] emptyData = {0x00, 0x00, 0x00, 1, 9};
                            ZtLog.getInstance().e("msg_EncoderYuvData", "111 5");
                            ZtLog.getInstance().e("msg_VideoCall", "发送模拟数据");
                            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).sendReverseVideoData(emptyData, 1, timeMill);
                            // The next tick is a new delayed subscription and this call returns at
                            // once, so the loop does not build up on the stack.
                            sendEmptyVideoData(1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reply codes used in this class: 1 when answering, 2 when declining or turning away another
     * caller, and 3 when ending an active call. The parameter takes priority over the field, so a
     * decline can name a device other than the current one.
     */
    private void sendMessage(int message, GetDeviceListRes.CameraModel cameraModel) {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).answerVideoCall(cameraModel.getUid(),
                ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone(),
                message, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The result is only logged; callers go on with their UI steps whether the
                        // reply was delivered or not.
                        ZtLog.getInstance().e(TAG, "sendMessage success type=" + message);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ZtLog.getInstance().e(TAG, "sendMessage failed code=" + errCode + ",error=" + errMsg);
                    }
                });
    }

    /**
     * Called only after reverse video has started. Failures are only logged, with the same text as
     * sendMessage.
     */
    private void callDevice() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).callDevice(cameraModel.getUid(),
                ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ZtLog.getInstance().e(TAG, "sendMessage failed code=" + errCode + ",error=" + errMsg);
                    }
                });
    }

    /**
     * The system microphone is unmuted first, because closeMicrophone mutes it for the whole
     * device. Then reply 3 is sent, the streams are stopped, and the screen closes.
     */
    private void endCall() {
        if (audioManager != null)
            audioManager.setMicrophoneMute(false);
        sendMessage(3, cameraModel); //发送挂断的消息
        finishCall();
        finishAct();
    }

    /**
     * The camera button is unselected first, so a pending placeholder tick stops sending. Talk,
     * reverse video and live play are then stopped without checking their results.
     */
    private void finishCall() {
        viewBinding.tvCallCamera.setSelected(false);
        endTalk();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endReverseVideo();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * After a remote-push entry, sw_main is started with NEW_TASK | CLEAR_TOP before finishing;
     * every other entry path just finishes.
     */
    private void finishAct() {
        if (isfromPush) {
            Intent i = new Intent(this, sw_main.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finish();
    }

    /**
     * The single uid is wrapped in a one-element list, and only the first returned record is used.
     * An empty or null record list does nothing.
     */
    private void getDeviceModelWithUid(String uid, boolean isOther) {
        ArrayList<String> deviceIdList = new ArrayList<>(Arrays.asList(uid));
        ZtAppSdk.getInstance().getDeviceManagerManager().getDeviceListWithCapabilitySetByUid(deviceIdList, new IDeviceListCallback() {
            @Override
            public void onSuccess(GetDeviceListRes.DeviceListModel deviceListModel) {
                runOnUiThread(() -> {
                    if (deviceListModel.getRecords() == null || deviceListModel.getRecords().isEmpty())
                        return;
                    // With isOther false, the result becomes this screen's device and the ringing
                    // layout is shown. With isOther true, cameraModel is left unchanged.
                    if (!isOther) {
                        cameraModel = deviceListModel.getRecords().get(0);
                        showView(true);
                    } else {
                        SysUtils.showToast(sw_device_call.this, getString(R.string.device_call_answered, deviceListModel.getRecords().get(0).getName()), Toast.LENGTH_LONG);
                        //发送挂断的消息
                        sendMessage(2, deviceListModel.getRecords().get(0));
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    // Errors surface only for this screen's own lookup. A token error shows its
                    // message, then calls receviceLogout after 1500 ms; other errors only show a
                    // toast.
                    if (!isOther) {
                        if (ErrorCodeUtils.isTokenError(errorCode)) {
                            SysUtils.showToast(sw_device_call.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_call.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                            viewBinding.llOutgo.postDelayed(() -> {
                                receviceLogout();
                            }, 1500);
                            return;
                        }
                        SysUtils.showToast(sw_device_call.this, ErrorCodeUtils.getErrorCodeStr(sw_device_call.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * The operation check comes first and shows a toast; a player not marked selected by
     * startRealPlay then drops the command silently.
     */
    private void joystickControl(int direction) {
        if (!CameraModelCheck.isEnableOperation(cameraModel)) {
            SysUtils.showToast(this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected())
            return;
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).ptzGo(direction, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Releases any earlier player first, so repeated calls do not stack ringtones.
     */
    private void playRawSound(int resId) {
        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
            // The volume is saved before it is raised so that stopPlayback can restore it. An
            // exception after this line still leaves the saved value, so the restore still
            // happens.
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Sets the music stream to its maximum: with a maximum of 15, (int)(15 * 1.00f) is 15.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (maxVolume * 1.00f), 0);
            mediaPlayer = MediaPlayer.create(this, resId);
            // Looping means the ringtone plays until stopPlayback, which runs on answer, decline
            // or DestroyEvent.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the music stream back to originalVolume once after playRawSound, even when the
     * ringtone failed to play.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null && originalVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    originalVolume, 0);
            originalVolume = -1;
        }
    }

    /**
     * Always targets lottCallingTip; only the loading flag decides whether it plays or is
     * cancelled.
     */
    private void doWaitAnimation(AppCompatTextView view, boolean loading) {
        if (loading) {
            viewBinding.lottCallingTip.playAnimation();
        } else {
            viewBinding.lottCallingTip.cancelAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZtLog.getInstance().e(TAG, "onPause");
    }

    /**
     * Clears the in-call flag, stops the ringtone and restores the volume, stops the animation and
     * unregisters from EventBus; the streams are stopped only by the call-ending paths through
     * finishCall.
     */
    @Override
    protected void DestroyEvent() {
        ValdavioApplication.getInstance().isInCallAct = false;
        stopPlayback();
        doWaitAnimation(viewBinding.tvIncomeStatu, false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key's key-down event, so it never reaches the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void ResumeEvent() {
    }
}
