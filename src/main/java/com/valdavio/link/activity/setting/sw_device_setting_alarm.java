/*
 * Shows a camera's alarm settings and changes them. The screen reads the camera model from the
 * launching intent and picks one of two layouts, one for low-power models and one for all others.
 * It then asks the device control manager for the current state and fills the switches and value
 * labels from it. Each switch, sheet dialog and volume dialog sends one request keyed by the
 * camera's DDNS host and UID. Views change only after the request succeeds, and a failed switch is
 * flipped back. An MQTT event for the same device can close the screen, and the EventBus
 * registration made in initData is released in DestroyEvent.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IMotionAndPersonDetectStatusCallback;
import com.aidriving.library_core.callback.IPirStatusCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.deviceControl.model.MotionAndPersonDetectStatusModel;
import com.aidriving.library_core.manager.deviceControl.model.PirStatusModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.View_switchButton;
import com.valdavio.link.customView.swDialog_AudioValue;
import com.valdavio.link.databinding.SwDeviceSettingAlarmBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for alarm options, bound through SwDeviceSettingAlarmBinding. The four int
 * fields cache the last values the device confirmed, and the sheet dialogs use them to mark the
 * current choice.
 */
public class sw_device_setting_alarm extends BaseActivity<SwDeviceSettingAlarmBinding> {
    /**
     * Log tag passed to ZtLog on load and volume errors.
     */
    private static final String TAG = sw_device_setting_alarm.class.getSimpleName();
    /**
     * Last confirmed values. valueMove and valuePeople use 1, 3 or 5 for low, mid and high
     * sensitivity. valueZhui is the alert interval as 1, 3 or 5. valueVoiceMode is 0, 1 or 2. Each
     * field is written only on the UI thread, from getDetectStatus or from a setter's success
     * callback.
     */
    private int valueMove, valuePeople, valueZhui, valueVoiceMode;
    /**
     * Device these settings apply to, read from the intent extra "curdevicemodel" in initData.
     * Every SDK call uses it both to pick the device control manager and to supply the host and
     * UID, so it must be set before any listener can fire.
     */
    private GetDeviceListRes.CameraModel cameraModel;

    /**
     * Only defers to the base class.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Does nothing on resume. State is loaded once, by getDetectStatus at the end of initData.
     */
    @Override
    protected void ResumeEvent() {

    }

    /**
     * Setup order matters here. The EventBus is registered first, then the camera model is read,
     * then visibility is set and listeners are wired, and the device state is fetched last. Every
     * listener reads cameraModel, so it has to be assigned before any of them runs.
     */
    @Override
    public void initData() {
        // Registration lets onMqttMsg receive close events for as long as the screen lives.
        // DestroyEvent undoes it.
        EventBus.getDefault().register(this);

        //接收类
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        //标题栏
        viewBinding.settingAlarmTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        // Styles the shared title bar: white background, the alarm-settings title, and a back
        // button that finishes the activity.
        viewBinding.settingAlarmTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingAlarmTop.tvTitle.setText(getString(R.string.set_basic_alarm));
        viewBinding.settingAlarmTop.imgBack.setOnClickListener((v) -> finish());

        //显示风格
        viewBinding.tvFunc1Title.setVisibility(CameraModelCheck.isLowPower(cameraModel) ? View.GONE : View.VISIBLE);
        // Low-power models hide both func1 and func2 groups and show only the func3 group, which
        // holds the PIR controls. Any other model gets the reverse. Later feature checks may hide
        // more rows, but they never show a hidden one again.
        viewBinding.llFunc1.setVisibility(CameraModelCheck.isLowPower(cameraModel) ? View.GONE : View.VISIBLE);
        viewBinding.tvFunc2Title.setVisibility(CameraModelCheck.isLowPower(cameraModel) ? View.GONE : View.VISIBLE);
        viewBinding.llFunc2.setVisibility(CameraModelCheck.isLowPower(cameraModel) ? View.GONE : View.VISIBLE);
        viewBinding.llFunc3.setVisibility(CameraModelCheck.isLowPower(cameraModel) ? View.VISIBLE : View.GONE);

        //区域1
        viewBinding.swbFuncMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Motion-detection switch. The new state goes straight to the device, and the switch
            // is set back if the request fails.
            switchFuncMove(isChecked);
        });
        // Person-detection switch, handled the same way as motion detection.
        viewBinding.swbFuncPeople.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchFuncpeople(isChecked);
        });
        // Tracking switch for the non-low-power layout. It shares switchFunczhui with
        // swbFuncLowzhui, and that method works out which switch to restore.
        viewBinding.swbFuncZhui.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchFunczhui(isChecked);
        });
        // Sound/light alert switch. A successful toggle also resets the alert mode to 2.
        viewBinding.swbFuncVoicemode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchFuncVoicemode(isChecked);
        });
        // One dialog serves both sensitivities. The flag picks motion (true) or person (false) for
        // the header text, the highlighted option and the setter that gets called.
        viewBinding.llFuncMoveDeep.setOnClickListener((v) -> showMoveOrPeopleDeepDialog(true));
        viewBinding.llFuncPeopleDeep.setOnClickListener((v) -> showMoveOrPeopleDeepDialog(false));
        // Opens the alert-interval sheet.
        viewBinding.llFuncZhuiDeep.setOnClickListener((v) -> showZhuiDeepDialog());
        // Opens the alert-mode sheet.
        viewBinding.llFuncVoicemodeDeep.setOnClickListener((v) -> showVoicemodeDeepDialog());

        //区域3
        viewBinding.swbFuncVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Low-power sound alarm switch. On success it shows or hides the volume row.
            switchPirAlarm(isChecked);
        });
        // Low-power warning-light switch.
        viewBinding.swbFuncWhitelight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchPirLight(isChecked);
        });
        // Low-power tracking switch, routed to the same handler as swbFuncZhui.
        viewBinding.swbFuncLowzhui.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchFunczhui(isChecked);
        });
        // The dialog's starting value is parsed from the label's text, so the label must hold a
        // plain integer. getDetectStatus and a successful volume change both write one there.
        viewBinding.llFuncVolumevalue.setOnClickListener((v) -> showVolumeDialog(Integer.parseInt(viewBinding.tvVolumevalue.getText().toString())));

        //功能特性
        if (CameraModelCheck.isLowPower(cameraModel)) {
            // On low-power models, only the tracking row depends on a feature check, namely
            // pan-tilt support.
            if (!CameraModelCheck.isSupportPanTitle(cameraModel)) {
                viewBinding.llFuncLowzhui.setVisibility(View.GONE);
            }
        } else {
            // Without person detection, the person row is removed.
            if (!CameraModelCheck.isSupportPersonDetect(cameraModel)) {
                viewBinding.llFuncPeople.setVisibility(View.GONE);
            }
            // Tracking needs both pan-tilt and person detection. If either is missing, the row is
            // hidden.
            if (!CameraModelCheck.isSupportPanTitle(cameraModel) || !CameraModelCheck.isSupportPersonDetect(cameraModel)) {
                viewBinding.llFuncZhui.setVisibility(View.GONE);
            }
            // Runs after the visibility setup above, so a model without visual alarm loses the
            // func2 group even though it was made visible earlier.
            if (!CameraModelCheck.isSupportVisualAlarm(cameraModel)) {
                viewBinding.tvFunc2Title.setVisibility(View.GONE);
                viewBinding.llFunc2.setVisibility(View.GONE);
            }
        }

        //加载数据
        getDetectStatus();
    }

    /**
     * 获取当前检测开关状态
     */
    private void getDetectStatus() {
        // Low-power models are read through the PIR status call. Other models use the
        // motion/person status call. Each branch fills only the views of its own layout.
        if (CameraModelCheck.isLowPower(cameraModel)) {
            // The PIR result fills the three low-power switches plus the volume label. An enable
            // flag counts as on only when it equals 1.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getPirStatus(cameraModel.getUid(), new IPirStatusCallback() {
                @Override
                public void onSuccess(PirStatusModel pirStatusModel) {
                    viewBinding.swbFuncVolume.setChecked(pirStatusModel.getPirSoundAlertsEnable() == 1);
                    // The volume row follows the sound-alert flag. For example, 0 hides it and 1
                    // shows it with the volume as a number.
                    viewBinding.llFuncVolumevalue.setVisibility(pirStatusModel.getPirSoundAlertsEnable() == 1 ? View.VISIBLE : View.GONE);
                    viewBinding.tvVolumevalue.setText(String.valueOf(pirStatusModel.getPirSoundAlertsVolume()));

                    viewBinding.swbFuncWhitelight.setChecked(pirStatusModel.getPirLightAlertsEnable() == 1);

                    // Low-power tracking comes from the motion-track flag in the PIR result.
                    viewBinding.swbFuncLowzhui.setChecked(pirStatusModel.getMotionTrack() == 1);
                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    // A load failure is only logged, and the switches keep their layout defaults.
                    ZtLog.getInstance().e(TAG, "getPirStatus errCode=" + errCode + ",errorMsg=" + errorMsg);
                }
            });
        } else {
            // The non-low-power status fills the move, people, tracking and sound/light rows, and
            // stores the four cached values.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getMotionAndPersonDetectStatus(cameraModel.getUid(), new IMotionAndPersonDetectStatusCallback() {
                @Override
                public void onSuccess(MotionAndPersonDetectStatusModel motionAndPersonDetectStatusModel) {
                    // Views are updated inside runOnUiThread because the SDK callback delivers the
                    // model from outside the UI code path.
                    runOnUiThread(() -> {
                        valueMove = motionAndPersonDetectStatusModel.getMotionSensitivity();
                        viewBinding.swbFuncMove.setChecked(motionAndPersonDetectStatusModel.getMotionDetect() == 1);
                        viewBinding.llFuncMoveDeep.setVisibility(motionAndPersonDetectStatusModel.getMotionDetect() == 1 ? View.VISIBLE : View.GONE);
                        // The label maps the sensitivity to text. For example, 5 gives high and 3
                        // gives mid, and anything else, such as 1 or 0, falls through to low.
                        viewBinding.tvMoveValue.setText(getString(valueMove == 5 ? R.string.set_device_deephigh : (valueMove == 3 ? R.string.set_device_deepmid : R.string.set_device_deeplow)));

                        valuePeople = motionAndPersonDetectStatusModel.getPersonDetectSensitivity();
                        viewBinding.swbFuncPeople.setChecked(motionAndPersonDetectStatusModel.getPersonDetect() == 1);
                        viewBinding.llFuncPeopleDeep.setVisibility(motionAndPersonDetectStatusModel.getPersonDetect() == 1 ? View.VISIBLE : View.GONE);
                        // Person sensitivity uses the same 5/3/other mapping as motion.
                        viewBinding.tvPeopleValue.setText(getString(valuePeople == 5 ? R.string.set_device_deephigh : (valuePeople == 3 ? R.string.set_device_deepmid : R.string.set_device_deeplow)));

                        valueZhui = motionAndPersonDetectStatusModel.getAlertsInterval();
                        // Which flag drives the tracking switch depends on isUseNewTrack. When it
                        // is true the person-track flag is read, otherwise the motion-track flag.
                        // switchFunczhui makes the same choice when writing.
                        viewBinding.swbFuncZhui.setChecked(CameraModelCheck.isUseNewTrack(cameraModel) ? motionAndPersonDetectStatusModel.getPersonTrack() == 1 : motionAndPersonDetectStatusModel.getMotionTrack() == 1);
                        // The interval label maps 5 and 3 to their own strings, and any other
                        // value, including 1, shows the 1-minute text.
                        viewBinding.tvZhuiValue.setText(getString(valueZhui == 5 ? R.string.set_device_min5 : (valueZhui == 3 ? R.string.set_device_min3 : R.string.set_device_min1)));

                        valueVoiceMode = motionAndPersonDetectStatusModel.getSoundLightAlertsMode();
                        viewBinding.swbFuncVoicemode.setChecked(motionAndPersonDetectStatusModel.getSoundLightAlertsEnable() == 1);
                        // The mode label maps 2 and 1 to their own strings. Every other value, 0
                        // included, shows the combined sound-and-light text.
                        viewBinding.tvVoicemodeValue.setText(getString(valueVoiceMode == 2 ? R.string.set_device_alarm_voice : (valueVoiceMode == 1 ? R.string.set_device_alarm_light : R.string.set_device_alarm_voicemode)));
                    });
                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    // This failure is logged only, the same as in the PIR branch.
                    ZtLog.getInstance().e(TAG, "getMotionAndPersonDetectStatusResult errCode=" + errCode + ",errorMsg=" + errorMsg);
                }
            });
        }
    }

    /**
     * 运动检测开关
     */
    private void switchFuncMove(boolean ischeck) {
        // Sends the motion-detection state to the device. On success the sensitivity row follows
        // the switch, and a change event goes out to other subscribers.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraMotionDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    viewBinding.llFuncMoveDeep.setVisibility(ischeck ? View.VISIBLE : View.GONE);
                    // Event id 6 carries "1" or "0" for the new motion state, tagged with
                    // "6event_updatefuncmovevalue", so other screens can update their copy.
                    EventBus.getDefault().post(new eventBusEntity(6, "6" + "event_updatefuncmovevalue", ischeck ? "1" : "0", null));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                // Puts the switch back to its previous position.
                runOnUiThread(() -> viewBinding.swbFuncMove.setChecked(!ischeck));
            }
        });
    }

    /**
     * 人形检测开关
     */
    private void switchFuncpeople(boolean ischeck) {
        // Sends the person-detection state and updates views the same way as switchFuncMove.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchPersonDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    viewBinding.llFuncPeopleDeep.setVisibility(ischeck ? View.VISIBLE : View.GONE);
                    // Event id 7 carries the person-detection state as "1" or "0".
                    EventBus.getDefault().post(new eventBusEntity(7, "7" + "event_updatefuncpeoplevalue", ischeck ? "1" : "0", null));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                // On failure the switch is put back to its previous position.
                runOnUiThread(() -> viewBinding.swbFuncPeople.setChecked(!ischeck));
            }
        });
    }

    /**
     * 云台追踪开关
     */
    private void switchFunczhui(boolean ischeck) {
        // Both tracking switches feed this method, so the layout type decides which switch gets
        // reverted on failure.
        View_switchButton swb = CameraModelCheck.isLowPower(cameraModel) ? viewBinding.swbFuncLowzhui : viewBinding.swbFuncZhui;
        // The new-track models use the person-track request, the others the motion-track request.
        // This matches how getDetectStatus reads the flag.
        if (CameraModelCheck.isUseNewTrack(cameraModel)) {
            // Success needs no view update, since the switch already shows the new state.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraPersonTrack(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    // Restores whichever switch was chosen above.
                    runOnUiThread(() -> swb.setChecked(!ischeck));
                }
            });
        } else {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraMotionTrack(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    runOnUiThread(() -> swb.setChecked(!ischeck));
                }
            });
        }
    }

    /**
     * 声光报警开关
     */
    private void switchFuncVoicemode(boolean ischeck) {
        // When the device accepts the switch, a second request sets the mode to 2. It does so
        // whether the switch was turned on or off, and that refreshes valueVoiceMode and its
        // label.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraSoundLightAlertsEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> setVoicemodeDeep(2));
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                // On failure the switch flips back, and the mode is left as it was.
                runOnUiThread(() -> viewBinding.swbFuncVoicemode.setChecked(!ischeck));
            }
        });
    }

    /**
     * 灵敏度弹窗 - 移动侦测和人形侦测
     */
    private void showMoveOrPeopleDeepDialog(boolean isMove) {
        // Builds a sheet with a header item that has no listener, then three options for 5, 3 and
        // 1. An option is drawn in maincolor and flagged as selected when it equals the cached
        // value for the chosen detector.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(true, getString(isMove ? R.string.set_device_move_deep : R.string.set_device_peopele_deep), getColor(R.color.titletxcolor), 0, false, null)
                .addSheetItem(false, getString(R.string.set_device_deephigh), getColor((isMove ? valueMove == 5 : valuePeople == 5) ? R.color.maincolor : R.color.titletxcolor), 0, isMove ? valueMove == 5 : valuePeople == 5, (text, index, isChange) -> {
                    // When the dialog reports isChange as true, the selection sends no request.
                    if (isChange) return;
                    if (isMove) {
                        setMoveDeep(5);
                    } else {
                        setPeopleDeep(5);
                    }
                })
                .addSheetItem(false, getString(R.string.set_device_deepmid), getColor((isMove ? valueMove == 3 : valuePeople == 3) ? R.color.maincolor : R.color.titletxcolor), 0, isMove ? valueMove == 3 : valuePeople == 3, (text, index, isChange) -> {
                    if (isChange) return;
                    if (isMove) {
                        setMoveDeep(3);
                    } else {
                        setPeopleDeep(3);
                    }
                })
                .addSheetItem(false, getString(R.string.set_device_deeplow), getColor((isMove ? valueMove == 1 : valuePeople == 1) ? R.color.maincolor : R.color.titletxcolor), 0, isMove ? valueMove == 1 : valuePeople == 1, (text, index, isChange) -> {
                    if (isChange) return;
                    if (isMove) {
                        setMoveDeep(1);
                    } else {
                        setPeopleDeep(1);
                    }
                })
                .show();
    }

    /**
     * 运动灵敏度
     */
    private void setMoveDeep(int value) {
        // The cached value and its label change only after the device accepts, so the dialog's
        // next highlight matches the device.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraMotionSensitivity(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    valueMove = value;
                    viewBinding.tvMoveValue.setText(getString(valueMove == 5 ? R.string.set_device_deephigh : (valueMove == 3 ? R.string.set_device_deepmid : R.string.set_device_deeplow)));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                runOnUiThread(() -> {
                    // Only token errors get a response here. The user sees the token message, and
                    // receviceLogout runs 1500 ms later. Any other error code leaves the value and
                    // label unchanged, with no message.
                    if (ErrorCodeUtils.isTokenError(errCode)) {
                        SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                        // postDelayed on the title view runs the logout call on the UI thread once
                        // the delay has passed.
                        viewBinding.settingAlarmTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    }
                });
            }
        });
    }

    /**
     * 人形灵敏度
     */
    private void setPeopleDeep(int value) {
        // Same flow as setMoveDeep, but for person sensitivity and valuePeople.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraPersonDetectSensitivity(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    valuePeople = value;
                    viewBinding.tvPeopleValue.setText(getString(valuePeople == 5 ? R.string.set_device_deephigh : (valuePeople == 3 ? R.string.set_device_deepmid : R.string.set_device_deeplow)));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(errCode)) {
                        SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingAlarmTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    }
                });
            }
        });
    }

    /**
     * 报警间隔弹窗
     */
    private void showZhuiDeepDialog() {
        // Interval sheet with options 1, 3 and 5. The option equal to valueZhui is highlighted,
        // and isChange selections are skipped.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(true, getString(R.string.set_device_alarm_time), getColor(R.color.titletxcolor), 0, false, null)
                .addSheetItem(false, getString(R.string.set_device_min1), getColor(valueZhui == 1 ? R.color.maincolor : R.color.titletxcolor), 0, valueZhui == 1, (text, index, isChange) -> {
                    if (isChange) return;
                    setZhuiDeep(1);
                })
                .addSheetItem(false, getString(R.string.set_device_min3), getColor(valueZhui == 3 ? R.color.maincolor : R.color.titletxcolor), 0, valueZhui == 3, (text, index, isChange) -> {
                    if (isChange) return;
                    setZhuiDeep(3);
                })
                .addSheetItem(false, getString(R.string.set_device_min5), getColor(valueZhui == 5 ? R.color.maincolor : R.color.titletxcolor), 0, valueZhui == 5, (text, index, isChange) -> {
                    if (isChange) return;
                    setZhuiDeep(5);
                })
                .show();
    }

    /**
     * 报警间隔
     */
    private void setZhuiDeep(int value) {
        // Stores valueZhui and relabels it only on success. A failure is handled only when it is a
        // token error.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraAlertsInterval(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    valueZhui = value;
                    viewBinding.tvZhuiValue.setText(getString(valueZhui == 5 ? R.string.set_device_min5 : (valueZhui == 3 ? R.string.set_device_min3 : R.string.set_device_min1)));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(errCode)) {
                        SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingAlarmTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    }
                });
            }
        });
    }

    /**
     * 报警模式弹窗
     */
    private void showVoicemodeDeepDialog() {
        // Mode sheet with options 0, 1 and 2. The current valueVoiceMode is highlighted.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(true, getString(R.string.set_device_voice_mode), getColor(R.color.titletxcolor), 0, false, null)
                .addSheetItem(false, getString(R.string.set_device_alarm_voicemode), getColor(valueVoiceMode == 0 ? R.color.maincolor : R.color.titletxcolor), 0, valueVoiceMode == 0, (text, index, isChange) -> {
                    if (isChange) return;
                    setVoicemodeDeep(0);
                })
                .addSheetItem(false, getString(R.string.set_device_alarm_light), getColor(valueVoiceMode == 1 ? R.color.maincolor : R.color.titletxcolor), 0, valueVoiceMode == 1, (text, index, isChange) -> {
                    if (isChange) return;
                    setVoicemodeDeep(1);
                })
                .addSheetItem(false, getString(R.string.set_device_alarm_voice), getColor(valueVoiceMode == 2 ? R.color.maincolor : R.color.titletxcolor), 0, valueVoiceMode == 2, (text, index, isChange) -> {
                    if (isChange) return;
                    setVoicemodeDeep(2);
                })
                .show();
    }

    /**
     * 声光报警模式
     */
    private void setVoicemodeDeep(int value) {
        // Also called from switchFuncVoicemode with 2. valueVoiceMode changes only after the
        // device accepts.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraSoundLightAlertsMode(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    valueVoiceMode = value;
                    viewBinding.tvVoicemodeValue.setText(getString(valueVoiceMode == 2 ? R.string.set_device_alarm_voice : (valueVoiceMode == 1 ? R.string.set_device_alarm_light : R.string.set_device_alarm_voicemode)));
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(errCode)) {
                        SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingAlarmTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    }
                });
            }
        });
    }

    /**
     * 音量弹窗
     */
    private void showVolumeDialog(int volume) {
        // The volume picker runs from 1 to 100 with a "%" unit, and starts at the value read from
        // the label.
        new swDialog_AudioValue(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOperationAndListener(getString(R.string.devset_alarm_vol), "%", 1, 100, volume, value -> {
                    // Each value the picker delivers becomes a PIR alarm volume request for this
                    // camera.
                    ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraPirAlarmVolume(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Posting on the title view moves the label update onto the UI thread.
                            // The label keeps its old number until this succeeds.
                            viewBinding.settingAlarmTop.tvTitle.post(() -> viewBinding.tvVolumevalue.setText(String.valueOf(value)));
                            ZtLog.getInstance().e(TAG, "setCameraVolume onSuccess");
                        }

                        @Override
                        public void onError(int errCode, String errorMsg) {
                            runOnUiThread(() -> {
                                if (ErrorCodeUtils.isTokenError(errCode)) {
                                    SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                                    viewBinding.settingAlarmTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                    // A token error stops here, so it is not also logged as a
                                    // general volume error.
                                    return;
                                }
                                // Any other error is only logged, and the label keeps the previous
                                // volume.
                                ZtLog.getInstance().e(TAG, "setCameraVolume onError code=" + errCode + ",error=" + errorMsg);
                            });
                        }
                    });
                })
                .show();
    }

    /**
     * 声音报警开关
     */
    private void switchPirAlarm(boolean ischeck) {
        // Sends the PIR sound alarm state. On success the volume row appears for on and disappears
        // for off.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraPirAlarmEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    viewBinding.llFuncVolumevalue.setVisibility(ischeck ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                // On failure the switch is reverted and the general error text is shown. This
                // differs from the value setters, which handle only token errors.
                runOnUiThread(() -> {
                    viewBinding.swbFuncVolume.setChecked(!ischeck);
                    SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                });
            }
        });
    }

    /**
     * 警戒灯开关
     */
    private void switchPirLight(boolean ischeck) {
        // Sends the PIR warning-light state. Success needs no view change.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraPirLightEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errCode, String errorMsg) {
                runOnUiThread(() -> {
                    // Restores the light switch, then shows the general error text.
                    viewBinding.swbFuncWhitelight.setChecked(!ischeck);
                    SysUtils.showToast(sw_device_setting_alarm.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_alarm.this, errCode, errorMsg), Toast.LENGTH_LONG);
                });
            }
        });
    }

    /**
     * Delivered on the main thread, so calling finish here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // The screen closes only when three things hold: the flag parses to 6, the value parses to
        // 0, and the device id equals this camera's UID. Unparsable text counts as 0 through the
        // fallback argument, so a non-numeric flag never matches 6.
        if (ConvertUtils.safeParseInt(mqttMsgBean.getFlag(), 0) == 6) {
            if (ConvertUtils.safeParseInt(mqttMsgBean.getValue(), 0) == 0 && mqttMsgBean.getDeviceId().equals(cameraModel.getUid())) {
                finish();
            }
        }
    }

    @Override
    protected void DestroyEvent() {
        // Pairs with the register call in initData, so that onMqttMsg stops receiving events once
        // the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
