/*
 * Shows the settings hub for one camera, passed in the intent under "curdevicemodel". It fills the
 * header, picture, name, UID, battery and signal labels, and shows or hides each row through the
 * CameraModelCheck capability and permission checks. Most rows open another settings screen and
 * hand it the same model in a Bundle, while screen-off, restart and delete or unshare call
 * ZtAppSdk directly and update views from its callbacks through runOnUiThread or a delayed post.
 * Row visibility is set first and then read back to decide which device configs to fetch, so the
 * permission block has to run before those reads. For low-power devices a wake-up is sent on open
 * and repeated every five seconds until the screen finishes or DestroyEvent disposes the pending
 * delay, and EventBus messages update the name, version and battery text or close the screen.
 */
package com.valdavio.link.activity.setting;

import static com.valdavio.link.utils.CameraModelCheck.isDeviceDormancy;
import static com.valdavio.link.utils.CameraModelCheck.isEnableOperation;
import static com.valdavio.link.utils.CameraModelCheck.isLowPower;
import static com.valdavio.link.utils.CameraModelCheck.isShare;
import static com.valdavio.link.utils.CameraModelCheck.isSupporVedioOut;
import static com.valdavio.link.utils.CameraModelCheck.isSupportAiGestures;
import static com.valdavio.link.utils.CameraModelCheck.isSupportAiVoice;
import static com.valdavio.link.utils.CameraModelCheck.isSupportCallDev;
import static com.valdavio.link.utils.CameraModelCheck.isSupportHomeScreen;
import static com.valdavio.link.utils.CameraModelCheck.isSupportScreenOff;
import static com.valdavio.link.utils.ErrorCodeUtils.getErrorCodeStr;
import static com.valdavio.link.utils.ErrorCodeUtils.getTokenErrorCodeStr;
import static com.valdavio.link.utils.ErrorCodeUtils.isTokenError;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBaseicFunctonsStatusCallback;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.ISoundAlertsConfigCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.deviceControl.model.BasicFunctionsStatusModel;
import com.aidriving.library_core.manager.deviceControl.model.SoundAlertsConfigModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.Record;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.customView.swDialog_SelectListValue;
import com.valdavio.link.databinding.SwDeviceSettingBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.entity.selectValueBean;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sw_device_setting extends BaseActivity<SwDeviceSettingBinding> {

    private static final String TAG = sw_device_setting.class.getSimpleName();

    /**
     * Device model read from the intent; every SDK call and every forwarded Bundle uses it, and
     * onEvent renames it in place.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * One progress dialog shared by delete, unshare and restart; it is dismissed on their errors
     * or by operatorDelete after its 300 ms delay.
     */
    private swDialog_Loading loading;

    /**
     * Alarm sound choices built from R.array.set_device_alarmvoice, where id and value both equal
     * the entry's index.
     */
    private ArrayList<selectValueBean> alarmVoiceList;
    /**
     * Index of the device's alarm sound, reset to 0 when the device reports an id past the end of
     * alarmVoiceList.
     */
    private int alarmVoice_selectindex;
    /**
     * Weekly alert schedule as 7 rows of 24 hourly slots; filled with 1s when the device sends
     * none.
     */
    private int[][] alarmVoice_times;

    /**
     * Screen-off choices, created only when that row is visible and filled only once the device
     * answers, so it stays empty until then.
     */
    private ArrayList<selectValueBean> screenoffList;

    /**
     * Index into screenoffList of the device's current screen-off time; it keeps its old value, 0
     * at first, when no entry matches what the device reports.
     */
    private int screenoff_selectindex;

    /**
     * Holds pending keep-alive delays so DestroyEvent can cancel them.
     */
    private CompositeDisposable disposableManage = new CompositeDisposable();
    /**
     * Path built from Constant.APP_PATH plus the device UID; operatorDelete removes the file there
     * if it exists.
     */
    private String coverPath;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Sets up the screen in one pass: labels, row visibility and click handlers first, then the
     * fetches that depend on the final visibility.
     */
    @Override
    public void initData() {
        // Unregistered in DestroyEvent; onEvent and onMqttMsg receive on the main thread.
        EventBus.getDefault().register(this);
        // Nothing below checks this model for null, so the caller must supply the extra.
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.devicesettingTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.devicesettingTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.devicesettingTop.tvTitle.setText(getString(R.string.device_set));
        viewBinding.devicesettingTop.imgBack.setOnClickListener(v -> finish());


        // Reads a JSON list of Record entries saved under "swsyncImagePath"; when the parse yields
        // null, the null check skips the picture and the layout image stays.
        String imagePath = SpUtils.get(this, "swsyncImagePath", "");
        Type listType = new TypeToken<ArrayList<Record>>() {
        }.getType();
        ArrayList<Record> sourceList = new Gson().fromJson(imagePath, listType);
        if (sourceList != null) {
            for (Record r : sourceList) {
                // The first Record whose name equals the device model supplies the picture; later
                // matches are ignored.
                if (cameraModel.getModel().equals(r.getName())) {
                    Glide.with(this).load(r.getPath()).fitCenter().into(viewBinding.ivPic);
                    break;
                }
            }
        }

        loading = new swDialog_Loading(this, getString(R.string.str_operating));

        coverPath = Constant.APP_PATH + cameraModel.getUid();

        viewBinding.tvDevname.setText(cameraModel.getName());
        // A ddnsStatus of 0 shows the device-off label.
        viewBinding.tvDeviceoff.setVisibility(cameraModel.ddnsStatus == 0 ?
                View.VISIBLE : View.GONE);
        viewBinding.tvDevuid.setText(cameraModel.getUid());
        viewBinding.ivShare.setVisibility(isShare(cameraModel) ? View.VISIBLE : View.GONE);
        // The button text follows the same isShare check as its click: shared devices go to
        // cancelShareDevice, others to unBindDevice.
        viewBinding.tvDelete.setText(getString(isShare(cameraModel) ? R.string.str_nosharedev : R.string.str_deletedev));
        viewBinding.tvPowervalue.setVisibility(isLowPower(cameraModel) ? View.VISIBLE : View.GONE);
        viewBinding.tvSinglevalue.setVisibility(isLowPower(cameraModel) ? View.VISIBLE : View.GONE);
        // Both labels share the isLowPower condition, so checking one covers the other.
        if (viewBinding.tvPowervalue.getVisibility() == View.VISIBLE) {
            // An empty battery level shows as 0%.
            viewBinding.tvPowervalue.setText(getString(R.string.devset_powervalue, (TextUtils.isEmpty(cameraModel.getBatteryLevel()) ? "0" : cameraModel.getBatteryLevel()) + "%"));

            String[] signalStrengthArray = getResources().getStringArray(R.array.singlelevel);
            // Camera type 1 reports signalStrength, other types wifiStrength. Strength 0 picks the
            // third entry of R.array.singlelevel, 4 the first and any other value the second; for
            // example wifiStrength 2 shows signalStrengthArray[1].
            int strength = cameraModel.getCameraType() == 1 ? cameraModel.signalStrength : cameraModel.wifiStrength;
            viewBinding.tvSinglevalue.setText(getString(R.string.devset_singlevalue, strength == 0 ? signalStrengthArray[2] : strength == 4 ? signalStrengthArray[0] : signalStrengthArray[1]));
        }

        // Each navigation row forwards the same model object under "curdevicemodel".
        viewBinding.llInfo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_info.class, bundle);
        });

        viewBinding.llBasicSet.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            // Also forwards the caller's list position, or -1 when the intent carried none.
            bundle.putInt("curdevlistposition", getIntent().getIntExtra("curdevlistposition", -1));
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_basic.class, bundle);
        });

        // The cruise row is always hidden and its click does nothing.
        viewBinding.llBasicCruise.setVisibility(View.GONE);
        viewBinding.llBasicCruise.setOnClickListener(v -> {
        });

        // Needs both a low-power device and operate permission; ResumeEvent reads this visibility
        // to decide whether to refresh the power mode.
        viewBinding.llBasicPower.setVisibility(isLowPower(cameraModel) && isEnableOperation(cameraModel) ? View.VISIBLE : View.GONE);
        viewBinding.llBasicPower.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_power.class, bundle);
        });

        viewBinding.llBasicAlarm.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_alarm.class, bundle);
        });

        viewBinding.llBasicStorage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_storage.class, bundle);
        });

        viewBinding.llBasicPicchange.setVisibility(isSupportHomeScreen(cameraModel) ? View.VISIBLE : View.GONE);
        viewBinding.llBasicPicchange.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_picchange.class, bundle);
        });

        // Shown when the device supports calling or video out; the click still refuses shared
        // devices with a toast.
        viewBinding.llBasicCall.setVisibility(isSupportCallDev(cameraModel) || isSupporVedioOut(cameraModel) ? View.VISIBLE : View.GONE);
        viewBinding.llBasicCall.setOnClickListener(v -> {
            if (isShare(cameraModel)) {
                SysUtils.showToast(sw_device_setting.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_call.class, bundle);
        });

        viewBinding.llBasicScreenoff.setVisibility(isSupportScreenOff(cameraModel) ? View.VISIBLE : View.GONE);
        viewBinding.llBasicScreenoff.setOnClickListener((v) -> {
            // The list fills asynchronously in getScreenOffConfig, so a click before the device
            // answers does nothing.
            if (screenoffList.isEmpty()) {
                return;
            }

            // A dormant device gets a toast instead of the picker.
            if (isDeviceDormancy(cameraModel)) {
                SysUtils.showToast(sw_device_setting.this, getString(R.string.device_sleeping), Toast.LENGTH_LONG);
                return;
            }

            new swDialog_SelectListValue(sw_device_setting.this).setCancelable(true).setCanceledOnTouchOutside(true)
                    .setDataClick(getString(R.string.set_basic_screenoff),
                            getString(R.string.set_device_screenoff_tip),
                            screenoffList,
                            screenoff_selectindex,
                            (selectbean, index) -> {
                                // Picking the entry that is already selected sends nothing to the
                                // device.
                                if (index == screenoff_selectindex) {
                                    return;
                                }

                                setScreenOffConfig(selectbean, index);
                            })
                    .show();
        });

        // Hidden for shared devices; the click repeats the isShare check before opening the share
        // screen.
        viewBinding.llDeviceShare.setVisibility(isShare(cameraModel) ? View.GONE : View.VISIBLE);
        viewBinding.llDeviceShare.setOnClickListener(v -> {
            if (isShare(cameraModel)) {
                SysUtils.showToast(sw_device_setting.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_share.class, bundle);
        });

        // Needs operate permission and support for at least one of AI voice or AI gestures.
        viewBinding.llBasicAi.setVisibility(isEnableOperation(cameraModel) &&
                (isSupportAiVoice(cameraModel) || isSupportAiGestures(cameraModel)) ? View.VISIBLE : View.GONE);
        viewBinding.llBasicAi.setOnClickListener(v -> {
            if (!isEnableOperation(cameraModel)) {
                SysUtils.showToast(sw_device_setting.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(sw_device_setting.this, sw_device_setting_ai.class, bundle);
        });

        viewBinding.llDeviceRestart.setOnClickListener(v -> {
            if (!isEnableOperation(cameraModel)) {
                SysUtils.showToast(sw_device_setting.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
                return;
            }

            // Non-cancelable confirmation; only the positive button calls restartDevice.
            new swDialog_AlterSheet(sw_device_setting.this).setCancelable(false)
                    .setMessage(getString(R.string.str_restartdev_tips))
                    .setPositiveButton(getString(R.string.ok), view -> restartDevice())
                    .setNegativeButton(getString(R.string.cancel), view -> {
                    })
                    .show();
        });

        viewBinding.tvDelete.setOnClickListener(v -> {
            // Both the confirm text and the action follow isShare, so a shared device is unshared
            // and any other is unbound.
            new swDialog_AlterSheet(this).setCancelable(false)
                    .setMessage(isShare(cameraModel) ? getString(R.string.str_nosharedev_tips) : getString(R.string.str_unbind_devtips))
                    .setPositiveButton(getString(R.string.ok), view -> {
                        if (isShare(cameraModel)) {
                            cancelShareDevice();
                        } else {
                            unBindDevice();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), view -> {
                    }).show();
        });

        // Runs after every row's own visibility rule, so it overrides them; the fetches below read
        // visibility back, so without operate permission neither the alarm-voice nor the
        // screen-off config is requested.
        if (!isEnableOperation(cameraModel)) {
            viewBinding.llBasicSet.setVisibility(View.GONE);
            viewBinding.llBasicPower.setVisibility(View.GONE);
            viewBinding.llBasicCruise.setVisibility(View.GONE);
            viewBinding.llBasicAlarm.setVisibility(View.GONE);
            viewBinding.llBasicStorage.setVisibility(View.GONE);
            viewBinding.llBasicPicchange.setVisibility(View.GONE);
            viewBinding.llBasicCall.setVisibility(View.GONE);
            viewBinding.llBasicAlarmVoice.setVisibility(View.GONE);
            viewBinding.llBasicScreenoff.setVisibility(View.GONE);
            viewBinding.llDeviceShare.setVisibility(View.GONE);
            viewBinding.llBasicAi.setVisibility(View.GONE);

        }

        // Nothing in this method makes the alarm-voice row visible, so it stays as the layout set
        // it unless the permission block above hid it.
        if (viewBinding.llBasicAlarmVoice.getVisibility() == View.VISIBLE) {
            alarmVoiceList = new ArrayList();
            String[] alarmVoiceArray = getResources()
                    .getStringArray(R.array.set_device_alarmvoice);
            for (int i = 0; i < alarmVoiceArray.length; i++) {
                selectValueBean alarmVoiceBean = new selectValueBean();
                alarmVoiceBean.setId(i);
                alarmVoiceBean.setName(alarmVoiceArray[i]);
                alarmVoiceBean.setValue(i);
                alarmVoiceList.add(alarmVoiceBean);
            }

            // The list must exist before this fetch, because the callback clamps the sound id
            // against its size.
            getAlarmVoiceConfig();
        }

        if (viewBinding.llBasicScreenoff.getVisibility() == View.VISIBLE) {
            // Created before the fetch so the callback has a list to append to.
            screenoffList = new ArrayList<>();
            getScreenOffConfig();
        }

        getUserinfo();

        // Starts the wake-up loop for low-power devices; see wakeBell.
        if (isLowPower(cameraModel)) {
            wakeBell();
        }
    }


    /**
     * Fetches the device's alarm sound and schedule; a null result, a missing config or an error
     * leaves the index at its current value and the schedule unset.
     */
    private void getAlarmVoiceConfig() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getSoundAlertsConfig(cameraModel.getUid(),
                new ISoundAlertsConfigCallback() {
                    @Override
                    public void onSuccess(SoundAlertsConfigModel result) {
                        if (result == null || result.getSound_alerts_config() == null) {
                            return;
                        }
                        alarmVoice_selectindex = result.getSound_alerts_config().getSound_id();
                        // An id past the end resets to 0; with four entries, id 5 becomes 0.
                        if (alarmVoice_selectindex > alarmVoiceList.size() - 1) {
                            alarmVoice_selectindex = 0;
                        }

                        alarmVoice_times = result.getSound_alerts_config().getSound_alerts_time();
                        if (null == alarmVoice_times) {
                            // No schedule from the device: enable alerts for every hour of every weekday
                            alarmVoice_times = new int[7][24];
                            for (int x = 0; x < 7; x++) {
                                for (int y = 0; y < 24; y++) {
                                    alarmVoice_times[x][y] = 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {

                    }
                });
    }

    private void setAlarmVoiceConfig(selectValueBean selectbean) {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setSoundAlertsConfig(
                cameraModel.getDdnsHost(),
                cameraModel.getUid(),
                selectbean.getId(),
                alarmVoice_times,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        alarmVoice_selectindex = selectbean.getId();
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        runOnUiThread(() -> {
                            if (isTokenError(errCode)) {
                                SysUtils.showToast(sw_device_setting.this, getTokenErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);

                                viewBinding.devicesettingTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_device_setting.this, getErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }

    /**
     * Builds the screen-off choices only after the device reports its current value, then marks
     * the entry whose value matches it.
     */
    private void getScreenOffConfig() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getOffScreenCdStatus(cameraModel.getUid(), new IIntCallback() {
            @Override
            public void onSuccess(int result) {
                String[] minArray = getResources()
                        .getStringArray(R.array.set_device_screenoff_min);

                // Values in seconds: first entry is 30s, last entry (0) means never, others are whole minutes
                for (int i = 0; i < minArray.length; i++) {
                    selectValueBean bean = new selectValueBean();
                    bean.setId(i);
                    bean.setName(minArray[i]);
                    // With five entries this yields 30, 60, 120, 180 and 0 seconds, in that order.
                    bean.setValue(i == 0 ? (60 / 2) : i == minArray.length - 1 ? 0 : i * 60);
                    screenoffList.add(bean);

                    // An exact match sets the selected index and updates the label on the UI
                    // thread; with no match the label keeps its current text.
                    if (result == bean.getValue()) {
                        screenoff_selectindex = i;
                        runOnUiThread(() -> {
                            viewBinding.tvScreenoffValue.setText(screenoffList.get(screenoff_selectindex).getName());
                        });
                    }
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends the chosen value in seconds; the label and index change only after the device
     * confirms, and a failure leaves both as they were.
     */
    private void setScreenOffConfig(selectValueBean valueSelectBean, int pos) {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraOffScreenCd(
                cameraModel.getDdnsHost(),
                cameraModel.getUid(),
                valueSelectBean.getValue(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(() -> {
                            viewBinding.tvScreenoffValue.setText(screenoffList.get(pos).getName());
                            screenoff_selectindex = pos;
                        });
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {

                    }
                });
    }

    /**
     * Called from ResumeEvent, so the power mode label refreshes each time the screen returns.
     */
    private void getPowerSetting() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getBasicFunctionsStatus(
                cameraModel.getUid(),
                new IBaseicFunctonsStatusCallback() {
                    @Override
                    public void onSuccess(BasicFunctionsStatusModel result) {
                        if (isLowPower(cameraModel)) {
                            runOnUiThread(() -> {
                                int batteryMode = result.getBatteryModel();
                                // Battery mode 2 shows set_basic_power_mode1, and any other mode
                                // shows set_basic_power_mode2.
                                viewBinding.tvBasicPowerValue.setText(getString(batteryMode == 2 ? R.string.set_basic_power_mode1 : R.string.set_basic_power_mode2));
                            });
                        }
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        ZtLog.getInstance().e(TAG, "getBasicFunctionsStatusResult errCode=" + errCode + ",errorMsg=" + errorMsg);
                    }
                });
    }

    /**
     * Removes the locally stored user from the device's share list; success ends the same way as
     * an unbind, through operatorDelete.
     */
    private void cancelShareDevice() {
        if (null != loading && !loading.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            loading.show();
        }

        ZtAppSdk.getInstance().getDeviceManagerManager().deleteDeviceShareUser(cameraModel.getUid(),
                ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getUserId(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        operatorDelete();
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        loading.dismiss();
                    }
                });
    }

    private void unBindDevice() {
        // The guards keep a second dialog from opening and avoid showing one on a finishing or
        // destroyed activity.
        if (null != loading && !loading.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            loading.show();
        }

        ZtAppSdk.getInstance().getDeviceManagerManager().unBindDevice(
                cameraModel.getDdnsHost(),
                cameraModel.getUid(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        operatorDelete();
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        // A token error shows its message and calls receviceLogout 1.5 seconds
                        // later, which leaves the toast time to appear; any other error only shows
                        // a toast.
                        loading.dismiss();
                        runOnUiThread(() -> {
                            if (isTokenError(errCode)) {
                                SysUtils.showToast(sw_device_setting.this, getTokenErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);
                                viewBinding.devicesettingTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_device_setting.this, getErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }

    /**
     * After a confirmed reboot the screen leaves through the same path as a removal:
     * operatorDelete.
     */
    private void restartDevice() {
        if (null != loading && !loading.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            loading.show();
        }

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).rebootDevice(  cameraModel.getDdnsHost(),cameraModel.getUid(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        operatorDelete();
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        loading.dismiss();
                    }
                });
    }

    /**
     * Shared final step for unbind, unshare and restart: drops the local file, notifies
     * subscribers, then closes the screen.
     */
    private void operatorDelete() {
        File file = new File(coverPath);
        if (file.exists()) {
            file.delete();
        }

        // Posted before finish so subscribers that outlive this screen receive it; this screen's
        // own onEvent ignores id 2.
        EventBus.getDefault().post(new eventBusEntity(2,
                "2deletedev_need_refresh",
                null,
                null));

        // Posted through a view, so the dismiss and finish run on the main thread 300 ms after the
        // event has gone out.
        viewBinding.devicesettingTop.tvTitle.postDelayed(() -> {
            loading.dismiss();
            finish();
        }, 300);
    }

    /**
     * Success does nothing, so this call only has an effect when it fails, where a token error
     * leads to receviceLogout after 1.5 seconds.
     */
    private void getUserinfo() {
        ZtAppSdk.getInstance().getUserManager().getUserInfo(
                new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {



                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        runOnUiThread(() -> {
                            if (isTokenError(errCode)) {
                                SysUtils.showToast(sw_device_setting.this, getTokenErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);

                                viewBinding.devicesettingTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_device_setting.this, getErrorCodeStr(sw_device_setting.this, errCode, errorMsg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }


    // Schedules another wake-up of the low-power device after the given delay
    private void delayKeepAlive(int second) {
        // Emits once after the delay and delivers on the main thread; the isFinishing check stops
        // the loop once the screen is closing.
        Disposable disposable = Observable.just("live")
                .delay(second, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!isFinishing()) {
                        wakeBell();
                    }
                });

        disposableManage.add(disposable);
    }


    /**
     * Each success also sends a keep-alive, and both outcomes schedule another wakeBell five
     * seconds later, so the device is pinged until the screen finishes or the pending delay is
     * disposed.
     */
    private void wakeBell() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).wakeupBell(cameraModel.getDdnsHost(), cameraModel.getUid(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        System.out.println("wakeBell onSuccess");
                        keepAliveLowDevice();
                        delayKeepAlive(5);
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        System.out.println("wakeBell onError");
                        delayKeepAlive(5);
                    }
                });
    }


    /**
     * Keep-alive sent after each successful wake-up; its result is only printed.
     */
    private void keepAliveLowDevice() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).keepAliveLowDevice(cameraModel.getDdnsHost(),cameraModel.getUid(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        System.out.println("》》》》》》》》》keepAliveLowDevice onSuccess");
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        System.out.println("》》》》》》》》》keepAliveLowDevice onError");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity msgobj) {
        // Id 3 carries a new name in msgExt and updates the label; id 15 carries a new version in
        // msgObj, which is stored on the model without changing any view.
        if (msgobj.getMsgid() == 3) {
            cameraModel.setName(msgobj.getMsgExt());
            viewBinding.tvDevname.setText(cameraModel.getName());
        } else if (msgobj.getMsgid() == 15) {
            cameraModel.setVersion(msgobj.getMsgObj().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean msgobj) {
        // A flag that parses to anything other than 2, 3 or 6 is ignored.
        int msgid = ConvertUtils.safeParseInt(msgobj.getFlag(), 0);

        if (msgid == 2 || msgid == 3) {
            if (cameraModel.getUid().equals(msgobj.getDeviceId())) {
                // Flags 2 and 3 both need a matching UID, but only flag 2 updates the battery
                // label, and only while that label is shown; flag 3 changes nothing here.
                if (viewBinding.tvPowervalue.getVisibility() == View.VISIBLE && Integer.parseInt(msgobj.getFlag()) == 2) {
                    viewBinding.tvPowervalue.setText(getString(R.string.devset_powervalue, msgobj.getValue() + "%"));
                }
            }
        } else if (msgid == 6) {
            // Flag 6 with a value of 0 for this device closes the screen.
            int live = ConvertUtils.safeParseInt(msgobj.getValue(), 0);
            if (live == 0 && msgobj.getDeviceId().equals(cameraModel.getUid())) {
                finish();
            }
        }
    }

    @Override
    protected void ResumeEvent() {
        // The power row is visible only for low-power devices with operate permission, so only
        // those refresh the power mode on each resume.
        if (viewBinding.llBasicPower.getVisibility() == View.VISIBLE) {
            getPowerSetting();
        }
    }

    /**
     * Unregistering stops both event handlers. Disposing cancels a pending keep-alive delay and
     * any that a later wake-up answer schedules.
     */
    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
        disposableManage.dispose();
    }

}
