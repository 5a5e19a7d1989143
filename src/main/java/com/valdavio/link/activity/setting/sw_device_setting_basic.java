/*
 * Activity that shows and changes one camera's basic settings: image flip, time watermark,
 * indicator light, dormancy, anti-flicker, speaker volume, night vision and pan-tilt calibration.
 * initData reads the camera and its list position from the intent, shows or hides rows by camera
 * capability, wires every control to a call on the SDK device control manager, and builds the
 * night-vision label array. ResumeEvent then fetches the device status and fills the controls,
 * also storing the battery level that later gates full colour and calibration on low-power models.
 * Calls that succeed update a label or post an EventBus event, and calls that fail undo a toggled
 * switch and show a toast, with token errors also scheduling receviceLogout. The activity is
 * registered on EventBus in initData and unregistered in DestroyEvent, and it closes itself when
 * an offline message for its own camera arrives.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBaseicFunctonsStatusCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.deviceControl.model.BasicFunctionsStatusModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.swDialog_AudioValue;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.databinding.SwDeviceSettingBasicBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sw_device_setting_basic extends BaseActivity<SwDeviceSettingBasicBinding> {

    /**
     * Camera taken from the "curdevicemodel" intent extra. Every SDK call uses its DDNS host and
     * uid, and getBasicFuncValue writes the fetched dormancy state back into it.
     */
    private GetDeviceListRes.CameraModel cameraModel;

    private static final String TAG = sw_device_setting_basic.class.getSimpleName();

    /**
     * Index of this camera in the caller's device list, read from "curdevlistposition" (default 0)
     * and sent as the value of event 12 in enableSleep.
     */
    private int curPosition;

    /**
     * Night-vision labels where the array index equals the mode number the device reports and
     * accepts. It holds two or three entries, chosen in initData.
     */
    private String[] modelist;
    /**
     * Battery percentage from the last successful status fetch. It stays 0 until that fetch
     * succeeds, so on a low-power model the 20 % checks block full colour and calibration until
     * then.
     */
    private int batteryLevel;
    /**
     * Progress dialog shown only while a calibration request is running.
     */
    private swDialog_Loading loading;
    /**
     * Dormancy timeout reported by low-power models. It defaults to 10 until a status fetch
     * replaces it.
     */
    private int currentDevDormancyTimeout = 10;
    private int lastDevDormancyTimeout = 10;  //记录开启时的休眠时间
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Registers on EventBus before anything else so onMqttMsg can receive messages. It then reads
     * the intent extras, so the caller must supply "curdevicemodel" because every later step
     * dereferences cameraModel.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        cameraModel = (GetDeviceListRes.CameraModel)getIntent().getSerializableExtra("curdevicemodel");
        curPosition = getIntent().getIntExtra("curdevlistposition",0);
        loading = new swDialog_Loading(this, getString(R.string.str_operating));


        // Makes the top spacer as tall as the status bar so the title bar starts just below it.
        viewBinding.settingBasicTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.settingBasicTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingBasicTop.tvTitle.setText(getString(R.string.set_basic));
        viewBinding.settingBasicTop.imgBack.setOnClickListener( v-> finish());

        //相关功能展示或隐藏
        viewBinding.llFuncSleep.setVisibility(CameraModelCheck.isLowPower(cameraModel)?View.GONE:View.VISIBLE);
        // The sleep row is hidden for low-power models, while the lamp and calibration rows appear
        // only when the camera supports an LED or pan-tilt.
        viewBinding.llFuncLamp.setVisibility(CameraModelCheck.isSupportLed(cameraModel)?View.VISIBLE:View.GONE);
        viewBinding.llFuncCalibration.setVisibility(CameraModelCheck.isSupportPanTitle(cameraModel)?View.VISIBLE:View.GONE);

        //画面翻转
        viewBinding.swbFuncRotate.setOnCheckedChangeListener((compoundButton, b) -> {
            // Sends the new flip state at once. onSuccess is empty because the switch already
            // shows the new state, and only a failure changes the UI.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraDirection(cameraModel.getDdnsHost(),cameraModel.getUid(), b, new IResultCallback() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                    // Views are touched only inside runOnUiThread, so the code does not rely on
                    // which thread the SDK calls back on.
                    runOnUiThread(()->{
                        // Puts the switch back to its state before the user toggled it, so the
                        // screen matches the device after a failed call.
                        viewBinding.swbFuncRotate.setChecked(!b);

                        // Token errors get their own message and then receviceLogout, posted on
                        // the title view with a 1500 ms delay. All other errors only show a toast.
                        if (ErrorCodeUtils.isTokenError(errorCode)) {
                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                            viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                        }else{
                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                        }
                    });

                }
            });

        });

        //时间水印
        viewBinding.swbFuncShuiyin.setOnCheckedChangeListener((compoundButton, b) -> {
            // Watermark toggle with the same flow as the flip switch: an empty onSuccess, and on
            // error the switch is reverted and a toast is shown.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraTimeWaterMarking(cameraModel.getDdnsHost(),cameraModel.getUid(), b,
                    new IResultCallback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                    runOnUiThread(()->{

                        viewBinding.swbFuncShuiyin.setChecked(!b);

                        if (ErrorCodeUtils.isTokenError(errorCode)) {
                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                            viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                        }else{
                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                        }
                    });

                }
            });
        });

        //指示灯
        viewBinding.swbFuncLamp.setOnCheckedChangeListener((compoundButton, b) ->
                ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchIndicatorEnable(cameraModel.getDdnsHost(),cameraModel.getUid(), b,new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Posts event 16 with "1" when the lamp was turned on and "0" when it was
                        // turned off. It is posted straight from the callback, so each
                        // subscriber's ThreadMode decides the delivery thread.
                        EventBus.getDefault().post(new eventBusEntity(16,"16event_updatelampvalue",String.valueOf(b?1:0),null));
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        runOnUiThread(()->{
                            viewBinding.swbFuncLamp.setChecked(!b);

                            if (ErrorCodeUtils.isTokenError(errorCode)) {
                                SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                                viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                            }else{
                                SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                            }
                        });
                    }
                })
        );

        //设备休眠
        viewBinding.swbFuncSleep.setOnCheckedChangeListener((compoundButton, b) -> {
            // Every toggle goes to enableSleep, which rejects low-power models before sending
            // anything.
            enableSleep(b);
        });

        //闪烁
        viewBinding.llFuncFlicker.setOnClickListener(view-> showFlickerDialog());

        viewBinding.llFuncVoice.setOnClickListener(view-> showVolumeDialog());

        viewBinding.llFuncCalibration.setOnClickListener(view-> showCalibratioDialog());

        //夜间模式
        viewBinding.llFuncNight.setOnClickListener(view-> showNightModeDialog());
        // The night-vision row title depends on full-colour support, and the same flag picks the
        // label set below.
        viewBinding.tvFuncNightTitle.setText(getString(CameraModelCheck.isSupportFullColor(cameraModel)?R.string.set_device_nightmode1:R.string.set_device_nightmode2));
        // The device's mode numbers index into this array. Without full colour the labels are 0
        // off, 1 on and 2 auto. A low-power full-colour model has 0 black-and-white and 1 full
        // colour, and any other full-colour model adds 2 smart.
        if (!CameraModelCheck.isSupportFullColor(cameraModel)) {
            //不支持全彩
            modelist = new String[]{getString(R.string.device_off),getString(R.string.set_device_nightmode_open),getString(R.string.set_device_nightmode_auto)};
        }else if (CameraModelCheck.isLowPower(cameraModel)) {
            //支持全彩，但不支持智能模式
            modelist = new String[]{getString(R.string.set_device_nightmode_bw),getString(R.string.set_device_nightmode_fullcolor)};
        }else{
            //支持全彩，并且支持智能模式
            modelist = new String[]{getString(R.string.set_device_nightmode_bw),getString(R.string.set_device_nightmode_fullcolor),getString(R.string.set_device_nightmode_smart)};
        }




        // Shows the dormancy state cached in the model until getBasicFuncValue returns the live
        // value.
        viewBinding.swbFuncSleep.setChecked(CameraModelCheck.isDeviceDormancy(cameraModel));
    }

    /**
     * Refreshes all controls from the device each time BaseActivity invokes this hook.
     */
    @Override
    protected void ResumeEvent() {
        getBasicFuncValue();
    }
    /**
     * Queries the device status by uid alone and maps each field onto a control: flip counts as on
     * only when the value is exactly 180, and watermark, indicator and dormancy count as on only
     * when the value is 1. On error it only logs, so the controls keep their previous values.
     */
    private void getBasicFuncValue(){
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getBasicFunctionsStatus(cameraModel.getUid(), new IBaseicFunctonsStatusCallback() {
            @Override
            public void onSuccess(BasicFunctionsStatusModel basicFunctionsStatusModel) {
                runOnUiThread(()->{
                    //画面翻转
                    viewBinding.swbFuncRotate.setChecked(basicFunctionsStatusModel.getVideoFlip() == 180);
                    //时间水印
                    viewBinding.swbFuncShuiyin.setChecked(basicFunctionsStatusModel.getVideoWatermark() == 1);
                    //设备指示灯
                    viewBinding.swbFuncLamp.setChecked(basicFunctionsStatusModel.getDevIndicator() == 1);
                    //设备休眠
                    viewBinding.swbFuncSleep.setChecked(basicFunctionsStatusModel.getDevDormancy() == 1);
                    // Keeps the cached model's dormancy flag in step with the device, storing any
                    // value other than 1 as 0.
                    cameraModel.setDevDormancy(basicFunctionsStatusModel.getDevDormancy() == 1?1:0);
                    //闪烁
                    int antiFlicker = basicFunctionsStatusModel.getAntiFlicker();
                    // Maps 60 to the 60 Hz label and 50 to the 50 Hz label. Any other value, 0
                    // included, shows the off label.
                    viewBinding.tvFlickerValue.setText(getString(antiFlicker == 60 ? R.string.device_flicker_60hz : antiFlicker == 50 ? R.string.device_flicker_50hz : R.string.device_off));
                    //音量
                    viewBinding.tvVoiceValue.setText(basicFunctionsStatusModel.getDevVolume()+"%");
                    //夜视
                    if (modelist.length > basicFunctionsStatusModel.getNightVisionMode()) {
                        viewBinding.tvNightValue.setText(modelist[basicFunctionsStatusModel.getNightVisionMode()]);
                    }

                    batteryLevel = basicFunctionsStatusModel.getBatteryLevel();//当前电量


                    if(CameraModelCheck.isLowPower(cameraModel)){
                        //耐用款
                        basicFunctionsStatusModel.getBatteryModel();
                        // Timeouts are read only for low-power models; for other models both
                        // fields keep their previous values.
                        currentDevDormancyTimeout = basicFunctionsStatusModel.getDevDormancyTimeout();//获取当前休眠模式

                        lastDevDormancyTimeout = currentDevDormancyTimeout;//获取开启休眠时的休眠模式
                    }

                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ZtLog.getInstance().e(TAG,"getBasicFunctionsStatusResult errCode="+errorCode+",errorMsg="+errorMsg);
            }
        });

    }

    //闪烁
    private void showFlickerDialog(){
        // Finds the current selection by whether the displayed label contains "60" or "50", and
        // highlights the off item when it contains neither. Picking the item that is already
        // selected sends nothing.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(true, getString(R.string.device_flicker), getColor(R.color.titletxcolor), 0, false,null)
                .addSheetItem(false, getString(R.string.device_flicker_60hz), getColor(viewBinding.tvFlickerValue.getText().toString().contains("60") ? R.color.maincolor:R.color.titletxcolor), 0, viewBinding.tvFlickerValue.getText().toString().contains("60"),(string, i,isCheck) -> {
                    if(isCheck) return;
                    setflicker(60);
                })
                .addSheetItem(false, getString(R.string.device_flicker_50hz), getColor(viewBinding.tvFlickerValue.getText().toString().contains("50") ? R.color.maincolor:R.color.titletxcolor), 0, viewBinding.tvFlickerValue.getText().toString().contains("50"),(string, i,isCheck) -> {
                    if(isCheck) return;
                    setflicker(50);
                })
                .addSheetItem(false, getString(R.string.device_off), getColor(!viewBinding.tvFlickerValue.getText().toString().contains("60") && !viewBinding.tvFlickerValue.getText().toString().contains("50") ? R.color.maincolor:R.color.titletxcolor), 0, !viewBinding.tvFlickerValue.getText().toString().contains("60") && !viewBinding.tvFlickerValue.getText().toString().contains("50"),(string, i,isCheck) -> {
                    if(isCheck) return;
                    setflicker(0);
                })
                .show();
    }

    /**
     * Sends 60, 50 or 0. The label changes only on success, and event 4 then carries the same
     * value, so a failure needs no rollback.
     */
    private void setflicker(int value){
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraAntiFlicker(cameraModel.getDdnsHost(),cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG,"setCameraAntiFlicker onSuccess");
                runOnUiThread(()->{
                    viewBinding.tvFlickerValue.setText(getString(value == 60 ? R.string.device_flicker_60hz : value == 50 ? R.string.device_flicker_50hz : R.string.device_off));
                    EventBus.getDefault().post(new eventBusEntity(4,"4event_updateflickvalue",String.valueOf(value),null));
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(()-> {
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode,errorMsg),Toast.LENGTH_LONG);
                        viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                    }else{
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    //音量
    private void showVolumeDialog(){
        // Starts the dialog from the shown label. For example, "45%" gives 45, text that cannot be
        // parsed after removing "%" gives 0, and a label without "%" gives 1.
        int currentValue = viewBinding.tvVoiceValue.getText().toString().contains("%")?ConvertUtils.safeParseInt(viewBinding.tvVoiceValue.getText().toString().replace("%",""),0):1;
        // The dialog offers values from 1 to 100. The chosen value is sent to the device, and only
        // a successful call updates the label and posts event 5 with that value.
        new swDialog_AudioValue(this).setCancelable(true).setCanceledOnTouchOutside(true)
                .setOperationAndListener(getString(R.string.device_voice_value_tip),"%",1,100, currentValue, value ->
                            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraVolume(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(()->{
                                        viewBinding.tvVoiceValue.setText(value+"%");
                                        EventBus.getDefault().post(new eventBusEntity(5,"5event_updateVoicevalue",String.valueOf(value),null));
                                    });
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    runOnUiThread(()-> {
                                        if (ErrorCodeUtils.isTokenError(errorCode)) {
                                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode,errorMsg),Toast.LENGTH_LONG);
                                            viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                                        }else{
                                            SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                                        }
                                    });
                                }
                            })
                        )
                .show();
    }

    //夜间模式
    private void showNightModeDialog(){

        // The header row repeats the current night-vision title. The current label is passed in so
        // the sheet can mark the matching entry with the highlight colour.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(true, viewBinding.tvFuncNightTitle.getText().toString(), getColor(R.color.titletxcolor), 0, false,null)
                .addSheetItems(false, modelist,viewBinding.tvNightValue.getText().toString(), getColor(R.color.maincolor), getColor(R.color.titletxcolor),(string, i,isCheck) -> {
                        // This check runs before isCheck, so the low-battery toast appears even
                        // when full colour is already selected. For example, a battery at 20 blocks
                        // the switch, and a battery at 21 allows it.
                        if(string.equals(getString(R.string.set_device_nightmode_fullcolor)) && CameraModelCheck.isLowPower(cameraModel) && batteryLevel <= 20){
                            //耐久款设备，支持全彩，但当前电池电量低，提示不支持切换为全彩模式
                            SysUtils.showToast(sw_device_setting_basic.this,getString(R.string.ipc_basic_low_power_hint),Toast.LENGTH_LONG);
                            return;
                        }
                        if(isCheck){
                            return;
                        }
                        // The sheet's item index is two above the modelist index. For example, i =
                        // 3 sends mode 1, and on success modelist[1] is shown, so the order of the
                        // sheet items must stay the same as modelist.
                        setNightMode(i-2);
                    })
                .show();
    }

    /**
     * The value is both the mode sent to the device and the modelist index used for the label,
     * which is set only after success.
     */
    private void setNightMode(int value){
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraNightVisionMode(cameraModel.getDdnsHost(),cameraModel.getUid(), value, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(()->{
                    viewBinding.tvNightValue.setText(modelist[value]);
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(()-> {
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode,errorMsg),Toast.LENGTH_LONG);
                        viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                    }else{
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }


    //校准
    private void showCalibratioDialog(){
        // Confirmation dialog with no title. On OK, a low-power model with 20 % battery or less
        // gets the low-power toast instead of a calibration request, using the same threshold as
        // full colour.
        new swDialog_AlterSheet(this).setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitleVisiable(View.GONE)
                .setMessage(getString(R.string.set_device_calibration_tip))
                .setPositiveButton(getString(R.string.ok), v->{
                    if(CameraModelCheck.isLowPower(cameraModel) && batteryLevel <= 20){
                        SysUtils.showToast(sw_device_setting_basic.this,getString(R.string.ipc_basic_low_power_hint),Toast.LENGTH_LONG);
                    }else{
                        setCalibration();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), v->{})
                    .show();
    }

    /**
     * Shows the loading dialog only if it is not already showing and the activity is still alive.
     * Both callbacks dismiss it, and a failure also shows the error toast.
     */
    private void setCalibration(){
        if(loading != null && !loading.isShowing() && !isFinishing() && !isDestroyed()) loading.show();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraPtzCalibration(cameraModel.getDdnsHost(),cameraModel.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                SysUtils.showToast(sw_device_setting_basic.this,getString(R.string.ipc_basic_calibration_success),Toast.LENGTH_LONG);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(()-> {
                    loading.dismiss();
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode,errorMsg),Toast.LENGTH_LONG);
                        viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                    }else{
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    //开启休眠
    private void enableSleep(boolean enable){
        // Low-power models are refused with a toast and nothing is sent, so the switch keeps
        // whatever state triggered the call.
        if(CameraModelCheck.isLowPower(cameraModel)){
            //耐久款设备不支持
            SysUtils.showToast(sw_device_setting_basic.this,getString(R.string.device_not_support),Toast.LENGTH_LONG);
            return;
        }
        // Event 13 is posted before the privacy-mode request and does not depend on whether the
        // request succeeds.
        EventBus.getDefault().post(new eventBusEntity(13,"13event_setting_updateAudio",null,null));

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraPrivacyModel(cameraModel.getDdnsHost(),cameraModel.getUid(), enable, new IResultCallback() {
            @Override
            public void onSuccess() {
                // On success, event 12 carries the list position and a JSON patch, for example
                // {"devDormancy":1} when enabling, followed by event 14. Both are posted through
                // the title view so they run on the main thread.
                viewBinding.settingBasicTop.tvTitle.post(()->{
                    EventBus.getDefault().post(new eventBusEntity(12,"12event_updateCameramodel",curPosition+"","{\"devDormancy\":"+(enable?1:0)+"}"));
                    EventBus.getDefault().post(new eventBusEntity(14,"14event_setting_updateSleep",null,null));
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(()-> runOnUiThread(()-> {
                    // Reverts the dormancy switch to its state before the toggle, then reports the
                    // error the same way as the other switches.
                    viewBinding.swbFuncSleep.setChecked(!enable);

                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_basic.this,errorCode,errorMsg),Toast.LENGTH_LONG);
                        viewBinding.settingBasicTop.tvTitle.postDelayed(sw_device_setting_basic.this::receviceLogout,1500L);
                    }else{
                        SysUtils.showToast(sw_device_setting_basic.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_basic.this,errorCode, errorMsg),Toast.LENGTH_LONG);
                    }
                }));
            }
        });
    }

    /**
     * Delivered on the main thread. The flag and value parse to 0 when missing or not numeric, and
     * only flag 6 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean data) {

        int flag = ConvertUtils.safeParseInt(data.getFlag(),0);
        int value = ConvertUtils.safeParseInt(data.getValue(),0);
        switch (flag){
            case 6:
                //设备离线
                if(value == 0){
                    // The message closes the screen only for this camera. For example, flag "6",
                    // value "0" and a device id equal to the camera's uid call finish, while
                    // another camera's id is ignored.
                    if(data.getDeviceId().equals(cameraModel.getUid())){
                        finish();
                    }
                }
                break;

        }
    }


    /**
     * Matches the register call in initData, so this activity receives no more events after it is
     * destroyed.
     */
    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
    }

}
