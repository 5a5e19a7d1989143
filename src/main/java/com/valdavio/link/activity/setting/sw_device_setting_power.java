/*
 * Power settings screen for the device passed in "curdevicemodel". The wake-up switch reads and
 * writes a per-device shared preference and never calls the device. The power mode is read from
 * the device on every resume, and changed through a two-option sheet. batteryModel is the single
 * value that both the label and the sheet's highlight are drawn from, and it changes only after
 * the device confirms a read or a write. The activity is registered on EventBus from initData
 * until DestroyEvent.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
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
import com.valdavio.link.databinding.SwDeviceSettingPowerBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 低功耗设备的电源设置：工作模式（batteryModel 2 为省电，其它为性能），以及设备列表的自动唤醒开关
 * （SP "<uid>swAUTOMATIC_WAKE_UP"，默认开启，swhomeFragment 读取）。
 */
public class sw_device_setting_power extends BaseActivity<SwDeviceSettingPowerBinding> {
    private static final String TAG = sw_device_setting_power.class.getSimpleName();
    private GetDeviceListRes.CameraModel cameraModel;
    /** 设备当前的 batteryModel，首次读取前为 0（显示性能模式）。 */
    private int batteryModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.settingPowerTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.settingPowerTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingPowerTop.tvTitle.setText(getString(R.string.set_basic_power));
        viewBinding.settingPowerTop.imgBack.setOnClickListener(v -> finish());

        //自动唤醒：只保存在手机上
        String wakeKey = cameraModel.getUid().concat("swAUTOMATIC_WAKE_UP");
        viewBinding.swbWakeup.setChecked(SpUtils.get(this, wakeKey, true));
        // Stores the state the switch shows after the tap. Nothing is sent to the device.
        viewBinding.swbWakeup.setOnClickListener(v -> SpUtils.put(this, wakeKey, viewBinding.swbWakeup.isChecked()));

        viewBinding.llPowerMode.setOnClickListener(v -> showPowerModeDialog());
        // Runs before any read, so the performance label shows until ResumeEvent gets the real
        // value.
        showPowerMode();
    }

    @Override
    protected void ResumeEvent() {
        // Called on every resume, so a mode changed elsewhere is picked up when the screen
        // returns.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getBasicFunctionsStatus(cameraModel.getUid(), new IBaseicFunctonsStatusCallback() {
            @Override
            public void onSuccess(BasicFunctionsStatusModel result) {
                runOnUiThread(() -> {
                    batteryModel = result.getBatteryModel();
                    showPowerMode();
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ZtLog.getInstance().e(TAG, "getBasicFunctionsStatus errCode=" + errorCode + ",errorMsg=" + errorMsg);
            }
        });
    }

    private void showPowerMode() {
        // Only 2 maps to the power-saving label. 0, 1 or any other value shows performance.
        viewBinding.tvPowerModeValue.setText(getString(batteryModel == 2 ? R.string.set_basic_power_mode1 : R.string.set_basic_power_mode2));
    }

    private void showPowerModeDialog() {
        // The first item is the title. The current mode is drawn in the main color and passed as
        // checked, so tapping it does nothing and only the other option sends a write.
        new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(true, getString(R.string.set_power_mode), getColor(R.color.titletxcolor), 0, false, null)
                .addSheetItem(false, getString(R.string.set_basic_power_mode1), getColor(batteryModel == 2 ? R.color.maincolor : R.color.titletxcolor), 0, batteryModel == 2, (string, i, isCheck) -> {
                    // Choosing power-saving sends 2, and choosing performance below sends 1.
                    if (!isCheck) setPowerMode(2);
                })
                .addSheetItem(false, getString(R.string.set_basic_power_mode2), getColor(batteryModel != 2 ? R.color.maincolor : R.color.titletxcolor), 0, batteryModel != 2, (string, i, isCheck) -> {
                    if (!isCheck) setPowerMode(1);
                })
                .show();
    }

    private void setPowerMode(int mode) {
        // batteryModel and the label change only on success. A failure leaves the previous mode
        // shown, so nothing needs to be reverted.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraBatteryModel(cameraModel.getDdnsHost(), cameraModel.getUid(), mode, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    batteryModel = mode;
                    showPowerMode();
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    // For token errors, the message is shown and receviceLogout runs 1500 ms
                    // later. Other errors only show the message.
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_power.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_power.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingPowerTop.tvTitle.postDelayed(sw_device_setting_power.this::receviceLogout, 1500L);
                    } else {
                        SysUtils.showToast(sw_device_setting_power.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_power.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // Unparsable fields become 0, so flag 6 with a missing value also counts as offline for
        // the matching device.
        int flag = ConvertUtils.safeParseInt(mqttMsgBean.getFlag(), 0);
        int value = ConvertUtils.safeParseInt(mqttMsgBean.getValue(), 0);
        //设备离线，退出
        if (flag == 6 && value == 0 && mqttMsgBean.getDeviceId().equals(cameraModel.getUid())) finish();
    }

    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
    }
}
