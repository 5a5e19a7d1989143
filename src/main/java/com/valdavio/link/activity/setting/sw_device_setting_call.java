/*
 * Settings screen for the switch that controls whether the device passed in "curdevicemodel" may
 * call the phone. initData sets up the top bar, and reads the current value only for models that
 * support calling. A tap sends the new state through setCallEnable, and the switch is reverted if
 * the write fails. The activity listens on EventBus from initData until DestroyEvent, and closes
 * when an MQTT message reports this device offline.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwDeviceSettingCallBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼叫设置：设备是否可以呼叫手机，保存在设备上（仅支持呼叫的设备显示）。
 */
public class sw_device_setting_call extends BaseActivity<SwDeviceSettingCallBinding> {
    private static final String TAG = sw_device_setting_call.class.getSimpleName();
    private GetDeviceListRes.CameraModel cameraModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Every SDK call below dereferences cameraModel, so the extra must be present.
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.settingCallTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.settingCallTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingCallTop.tvTitle.setText(getString(R.string.set_basic_call));
        viewBinding.settingCallTop.imgBack.setOnClickListener(v -> finish());

        // The same capability check gates both the row's visibility and the initial read. An
        // unsupported model shows the row hidden and never queries the device.
        viewBinding.llCall.setVisibility(CameraModelCheck.isSupportCallDev(cameraModel) ? View.VISIBLE : View.GONE);
        // 点击后开关已切换，失败时恢复
        viewBinding.swbCall.setOnClickListener(v -> setCallEnable(viewBinding.swbCall.isChecked()));
        if (CameraModelCheck.isSupportCallDev(cameraModel)) getCallEnable();
    }

    private void getCallEnable() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getCallPhoneStatus(cameraModel.getUid(), new IIntCallback() {
            @Override
            public void onSuccess(int value) {
                // Only a value of 1 shows as enabled. Any other value shows as disabled.
                runOnUiThread(() -> viewBinding.swbCall.setChecked(value == 1));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A read failure is only logged, so the switch keeps its layout default.
                ZtLog.getInstance().e(TAG, "getCallPhoneStatus errCode=" + errorCode + ",errorMsg=" + errorMsg);
            }
        });
    }

    private void setCallEnable(boolean enable) {
        // enable is the state the switch already shows after the tap. Success changes nothing, and
        // failure restores !enable.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCallPhoneEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), enable, new IResultCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    viewBinding.swbCall.setChecked(!enable);
                    // For token errors, the message is shown and receviceLogout runs 1500 ms
                    // later. Other errors only show the message.
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_call.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_call.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingCallTop.tvTitle.postDelayed(sw_device_setting_call.this::receviceLogout, 1500L);
                    } else {
                        SysUtils.showToast(sw_device_setting_call.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_call.this, errorCode, errorMsg), Toast.LENGTH_LONG);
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
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void ResumeEvent() { }
}
