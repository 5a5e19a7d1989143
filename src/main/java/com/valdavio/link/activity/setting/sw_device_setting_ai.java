/*
 * Settings screen for the AI gesture and voice switches of the device passed in the
 * "curdevicemodel" extra. Each row is shown only if CameraModelCheck reports support for it. The
 * current values are read through statusCallback, and taps are written through resultCallback.
 * Both are built per switch, so one pair of factories serves both rows. SDK callbacks are wrapped
 * in runOnUiThread before touching views. The activity registers with EventBus in initData,
 * unregisters in DestroyEvent, and closes when an MQTT message reports this device offline.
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
import com.valdavio.link.customView.View_switchButton;
import com.valdavio.link.databinding.SwDeviceSettingAiBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI 功能：手势识别与语音识别开关，按设备能力显示，读写都经设备控制接口。
 */
public class sw_device_setting_ai extends BaseActivity<SwDeviceSettingAiBinding> {
    private static final String TAG = sw_device_setting_ai.class.getSimpleName();
    private GetDeviceListRes.CameraModel cameraModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Every later SDK call dereferences cameraModel, so the extra must be present.
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.devsetaiTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.devsetaiTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.devsetaiTop.tvTitle.setText(getString(R.string.set_basic_ai));
        viewBinding.devsetaiTop.imgBack.setOnClickListener(v -> finish());

        // A model that supports neither feature shows an empty page and makes no status reads.
        boolean gesture = CameraModelCheck.isSupportAiGestures(cameraModel), voice = CameraModelCheck.isSupportAiVoice(cameraModel);
        viewBinding.llAigesture.setVisibility(gesture ? View.VISIBLE : View.GONE);
        viewBinding.llAivoice.setVisibility(voice ? View.VISIBLE : View.GONE);

        // 点击后开关已切换，失败时恢复
        viewBinding.swbAigesture.setOnClickListener(v -> {
            boolean checked = viewBinding.swbAigesture.isChecked();
            // checked is already the new state after the tap. It is sent to the device and also
            // captured in the callback, so a failure can restore !checked.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchAiGestureEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), checked, resultCallback(viewBinding.swbAigesture, checked));
        });
        viewBinding.swbAivoice.setOnClickListener(v -> {
            boolean checked = viewBinding.swbAivoice.isChecked();
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchAiVoiceEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), checked, resultCallback(viewBinding.swbAivoice, checked));
        });

        // Initial reads are made only for supported features, so hidden rows are never queried.
        if (gesture) ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getAiGestureStatus(cameraModel.getUid(), statusCallback(viewBinding.swbAigesture));
        if (voice) ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getAiVoiceStatus(cameraModel.getUid(), statusCallback(viewBinding.swbAivoice));
    }

    private IIntCallback statusCallback(View_switchButton swb) {
        return new IIntCallback() {
            @Override
            public void onSuccess(int value) {
                // Only a device value of 1 shows as on. 0 or any other value shows as off.
                runOnUiThread(() -> swb.setChecked(value == 1));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed read is only logged, and the switch keeps its layout default.
                ZtLog.getInstance().e(TAG, "getAiStatus errCode=" + errorCode + ",errorMsg=" + errorMsg);
            }
        };
    }

    /**
     * Builds a write callback bound to one switch and the state the user tapped. Success changes
     * nothing because the switch already shows the new value.
     */
    private IResultCallback resultCallback(View_switchButton swb, boolean checked) {
        return new IResultCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    swb.setChecked(!checked);
                    // For token errors, the message is shown and receviceLogout runs 1500 ms
                    // later, posted through the title view. Other errors only show the message.
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_ai.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_ai.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.devsetaiTop.tvTitle.postDelayed(sw_device_setting_ai.this::receviceLogout, 1500L);
                    } else {
                        SysUtils.showToast(sw_device_setting_ai.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_ai.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                    }
                });
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // Unparsable fields become 0, so a message with flag "6" and a missing or non-numeric
        // value also counts as offline when the deviceId matches.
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
