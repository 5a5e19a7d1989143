/*
 * Shows one camera's details (name, UID, model, software version) and lets the user rename it,
 * copy its UID and start a software upgrade. initData reads the camera from the intent, wires the
 * click handlers, builds the polling handler and then calls getSoftVersion. That call either marks
 * an upgrade as available or, for any other state, starts polling. Each poll tick calls
 * getDeviceUpdateStatus, whose callbacks write the shared updateState that the next tick reads.
 * The screen closes itself when an MQTT message with flag 6 and value 0 names this camera.
 */
package com.valdavio.link.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDeviceUpdateInfoCallback;
import com.aidriving.library_core.callback.IDeviceUpdateStatusCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.GetDeviceSoftInfoRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwDeviceSettingInfoBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sw_device_setting_info extends BaseActivity<SwDeviceSettingInfoBinding> {
    private static final String TAG = "sw_device_setting_info";
    /**
     * Camera passed in under the "curdevicemodel" extra; its UID keys every SDK call here, and its
     * name is changed in place after a rename.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Last known upgrade status, written by getSoftVersion, setDeviceUpdate and the status-query
     * callbacks, and read by the polling handler; 3, 5 and 6 end polling, and any other value
     * keeps it going.
     */
    private int updateState;
    /**
     * Main-looper handler that runs one polling tick per message; it is created before
     * getSoftVersion is called because that callback may post to it.
     */
    Handler handler;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        //获取参数
        Intent intent = getIntent();
        // The caller must supply this extra: every later step dereferences cameraModel.
        cameraModel = (GetDeviceListRes.CameraModel) intent.getSerializableExtra("curdevicemodel");

        ViewGroup.LayoutParams params=viewBinding.settingInfoTop.topArea.getLayoutParams();
        // The spacer view in the top bar gets the status bar height.
        params.height= SysUtils.getStatusBarHeight(this);
        viewBinding.settingInfoTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingInfoTop.tvTitle.setText(getString(R.string.set_device_info));
        viewBinding.settingInfoTop.imgBack.setOnClickListener(v -> finish());

        viewBinding.llDeviceName.setOnClickListener(v->{
            // Renaming needs CameraModelCheck.isEnableOperation to accept the camera; otherwise a
            // long toast reports the missing permission.
            if (!CameraModelCheck.isEnableOperation(cameraModel)){
                SysUtils.showToast(sw_device_setting_info.this,getString(R.string.no_operator_permission),Toast.LENGTH_LONG); return;
            }
            setDevName();
        });
        viewBinding.llDeviceUid.setOnClickListener(v->{
            // Copies the UID as plain text; the toast is shown even when no clipboard service is
            // returned.
            ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText("Label", cameraModel.getUid()));
            }
            SysUtils.showToast(sw_device_setting_info.this,getString(R.string.Copied),Toast.LENGTH_SHORT);
        });
        viewBinding.llDeviceVersion.setOnClickListener(v->{
            // Taps are ignored while the spinner shows an upgrade in progress, and an upgrade
            // starts only when the red badge marks one as available and the permission check
            // passes.
            if (viewBinding.pbLoading.getVisibility()==View.VISIBLE)return;
            if (viewBinding.vRedbage.getVisibility()==View.VISIBLE){
                if (!CameraModelCheck.isEnableOperation(cameraModel)){
                    SysUtils.showToast(sw_device_setting_info.this,getString(R.string.no_operator_permission),Toast.LENGTH_LONG); return;
                }
                setDeviceUpdate();
            }
        });

        //填装设备信息
        viewBinding.tvNameValue.setText(cameraModel.getName());
        viewBinding.tvUidValue.setText(cameraModel.getUid());
        viewBinding.tvModelValue.setText(cameraModel.getModel());
        viewBinding.tvVersionValue.setText(cameraModel.getVersion());

        //接受设备更新进度
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // End states: the version text returns and the spinner hides; the badge comes back
                // unless the state is 5, so after 3 or 6 the user can start the upgrade again.
                if (updateState==5||updateState==6||updateState==3){
                    if (updateState==5) {
                        SysUtils.showToast(sw_device_setting_info.this, getString(R.string.success), Toast.LENGTH_LONG);
                        EventBus.getDefault().post(new eventBusEntity(15, "15event_updateSoftVersion", newVersion,null));
                    }
                    viewBinding.vRedbage.setVisibility(updateState==5?View.GONE:View.VISIBLE);
                    viewBinding.tvVersionValue.setVisibility(View.VISIBLE);
                    viewBinding.tvStatusValue.setVisibility(View.GONE);
                    viewBinding.pbLoading.setVisibility(View.GONE);
                    if (handler!=null)handler.removeCallbacksAndMessages(null);
                }else {
                    viewBinding.vRedbage.setVisibility(View.GONE);
                    viewBinding.tvVersionValue.setVisibility(View.GONE);
                    viewBinding.pbLoading.setVisibility(View.VISIBLE);
                    viewBinding.tvStatusValue.setVisibility(View.VISIBLE);
                    viewBinding.tvStatusValue.setText(getString(R.string.str_updating));
                    // The query is asynchronous, so its result is seen by the next tick, not this
                    // one.
                    getDeviceUpdateStatus();
                    if (handler!=null)handler.sendEmptyMessageDelayed(0,2000);
                }
            }
        };

        getSoftVersion();
    }
    /**
     * Version offered for the upgrade, saved by getSoftVersion and sent with the success event.
     */
    private String newVersion;
    /**
     * Only when isUpdate is 1 does anything change. States 3, 6, 0 and 7 show the badge and put
     * the offered version in place of the installed one; any other state counts as an upgrade
     * already running and starts polling. Errors are ignored, leaving the installed version shown.
     */
    private void getSoftVersion() {
        ZtAppSdk.getInstance().getUpgradeManager().getDeviceSoft(cameraModel.getUid(), new IDeviceUpdateInfoCallback() {
            @Override
            public void onSuccess(GetDeviceSoftInfoRes result) {
                runOnUiThread(() -> {
                    if (result.getIsUpdate()==1){
                        updateState = result.getUpdateStatus();
                        newVersion = result.getUpdateVersion();
                        if (updateState==3||updateState==6||updateState==0||updateState==7){
                            viewBinding.vRedbage.setVisibility(View.VISIBLE);
                            viewBinding.tvVersionValue.setText(result.getUpdateVersion());
                            viewBinding.tvVersionValue.setVisibility(View.VISIBLE);
                            viewBinding.tvStatusValue.setVisibility(View.GONE);
                            viewBinding.pbLoading.setVisibility(View.GONE);
                        }else{
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String error) {}
        });
    }
    /**
     * On a token error the screen shows the message and logs out after 1.5 seconds; any other
     * error only shows a toast.
     */
    private void setDeviceUpdate() {
        ZtAppSdk.getInstance().getUpgradeManager().setDeviceUpdate(cameraModel.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                // The state from before the start is dropped, so the first tick polls the new
                // update. The handler runs on the main looper, so it can be posted to from the
                // SDK callback thread.
                updateState = 0;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(int errorCode, String error) {
                if(ErrorCodeUtils.isTokenError(errorCode)) {
                    SysUtils.showToast(sw_device_setting_info.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_info.this, errorCode, error),Toast.LENGTH_LONG);
                    viewBinding.settingInfoTop.tvTitle.postDelayed(()->receviceLogout(),1500);
                    return;
                }
                SysUtils.showToast(sw_device_setting_info.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_info.this,errorCode,error),Toast.LENGTH_LONG);
            }
        });
    }
    /**
     * Stores the fetched status in updateState. A failed query stores 3, which the next tick
     * treats as an end state: polling stops and the badge returns.
     */
    private void getDeviceUpdateStatus() {
        ZtAppSdk.getInstance().getUpgradeManager().getDeviceUpdateStatus(cameraModel.getUid(), new IDeviceUpdateStatusCallback() {
            @Override
            public void onSuccess(int status) {
                updateState = status;
            }

            @Override
            public void onError(int errorCode, String error) {
                updateState= 3;//出错重新更新
            }
        });
    }
    /**
     * The dialog is prefilled with the current name, limited to 32 characters and closable only
     * through its buttons; an empty name is rejected with a toast.
     */
    private void setDevName() {
        swDialog_AlterSheet alertSheet=new swDialog_AlterSheet(this);
        alertSheet.setTitle(getString(R.string.set_device_update_hint))
                .setEtMessage(cameraModel.getName())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setEtMaxLen(32)
                .setEtTextType(InputType.TYPE_CLASS_TEXT)
                .setPositiveButton(getString(R.string.ok),v->{
                    if (alertSheet.getEtText().isEmpty()){
                        SysUtils.showToast(sw_device_setting_info.this,getString(R.string.notEmpty),Toast.LENGTH_LONG);return;
                    }
                    if (!alertSheet.getEtText().equals(cameraModel.getName())) updatename(alertSheet.getEtText());//防止修改前后，名字没区别
                })
                .setNegativeButton(getString(R.string.cancel),v->{});
        alertSheet.show();
    }
    /**
     * On success, updates the cached camera and its label on the UI thread and posts event 3 with
     * the UID and new name for EventBus subscribers. Token errors log out after 1.5 seconds, as in
     * setDeviceUpdate.
     */
    private void updatename(final String name) {
        ZtAppSdk.getInstance().getDeviceManagerManager().updateDeviceName(cameraModel.getUid(), name, new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    cameraModel.setName(name);
                    viewBinding.tvNameValue.setText(name);
                    EventBus.getDefault().post(new eventBusEntity(3, "3event_updateDevName", cameraModel.getUid(),cameraModel.getName()));
                });
            }

            @Override
            public void onError(int errorCode, String error) {
                runOnUiThread(() -> {
                    if(ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_info.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_info.this, errorCode, error),Toast.LENGTH_LONG);
                        viewBinding.settingInfoTop.tvTitle.postDelayed(()->receviceLogout(),1500);
                        return;
                    }
                    SysUtils.showToast(sw_device_setting_info.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_info.this,errorCode,error),Toast.LENGTH_LONG);
                });
            }
        });
    }
    /**
     * Flag and value are parsed with 0 as the default; only flag 6 with value 0 and this camera's
     * UID closes the screen, and other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        int flag= ConvertUtils.safeParseInt(mqttMsgBean.getFlag(),0);
        int value=ConvertUtils.safeParseInt(mqttMsgBean.getValue(),0);
        switch (flag){
            case 6://退出该设备
                if (value==0&&mqttMsgBean.getDeviceId().equals(cameraModel.getUid())) finish();
                break;
        }
    }
    /**
     * Dropping pending messages stops the 2-second polling once the screen is destroyed.
     */
    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void ResumeEvent() { }
}
