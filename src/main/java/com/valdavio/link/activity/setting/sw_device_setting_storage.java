/*
 * Storage settings screen for the device passed in "curdevicemodel". initData only sets up the top
 * bar. Each resume reads the SD card status and storage mode in one SDK call and redraws both rows
 * from the result. Failed reads show a message, and token errors lead to logout. The activity is
 * registered on EventBus from initData until DestroyEvent, and closes when an MQTT message reports
 * this device offline.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ICameraSDStatusAndSdStorageModelCallback;
import com.aidriving.library_core.manager.deviceControl.model.CameraSDStatusAndSdStorageModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwDeviceSettingStorageBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存储设置：SD 卡状态（1、4 可用，0 无卡，2 异常，其它需格式化，与 sw_tf_vedio 相同）与存储模式
 * （0 连续录像，其它为事件录像），只在卡可用时显示存储模式。
 */
public class sw_device_setting_storage extends BaseActivity<SwDeviceSettingStorageBinding> {
    private GetDeviceListRes.CameraModel cameraModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.settingStorageTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.settingStorageTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingStorageTop.tvTitle.setText(getString(R.string.set_basic_storage));
        viewBinding.settingStorageTop.imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void ResumeEvent() {
        // Called on every resume, so a card inserted or formatted elsewhere is reflected when the
        // screen returns.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getCameraSdStatusAndSdStorageMode(cameraModel.getUid(), new ICameraSDStatusAndSdStorageModelCallback() {
            @Override
            public void onSuccess(CameraSDStatusAndSdStorageModel result) {
                runOnUiThread(() -> {
                    int sdStatus = result.getSdCardStatus();
                    // Only statuses 1 and 4 count as usable. For example, status 3 shows the
                    // format message and hides the storage mode row.
                    boolean usable = sdStatus == 1 || sdStatus == 4;
                    viewBinding.tvSdstatusValue.setText(getString(usable ? R.string.set_storage_sdnormal
                            : sdStatus == 0 ? R.string.str_notf : sdStatus == 2 ? R.string.str_notf_error : R.string.str_notf_format));
                    viewBinding.llStoragemode.setVisibility(usable ? View.VISIBLE : View.GONE);
                    // The mode text is set even when its row is hidden. Only a value of 0 gives
                    // the continuous-recording label.
                    viewBinding.tvStoragemodeValue.setText(getString(result.getSdStorageMode() == 0 ? R.string.set_storage_mode0 : R.string.set_storage_mode1));
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    // For token errors, the message is shown and receviceLogout runs 1500 ms
                    // later. Other errors only show the message.
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_storage.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_storage.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingStorageTop.tvTitle.postDelayed(sw_device_setting_storage.this::receviceLogout, 1500L);
                    } else {
                        SysUtils.showToast(sw_device_setting_storage.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_storage.this, errorCode, errorMsg), Toast.LENGTH_LONG);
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
}
