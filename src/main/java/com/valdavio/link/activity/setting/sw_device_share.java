/*
 * Shows a QR code that hands this camera to another account and lists the accounts it is already
 * shared with. initData reads the camera from the launching intent, builds the code and the list
 * adapter, and registers for EventBus. ResumeEvent refetches the share list from the SDK. A delete
 * confirmed in a row's dialog removes that user on the server first and then locally. SDK
 * callbacks move onto the UI thread before shareList or any view is touched, and every failure
 * goes through showError. The camera's uid keys the QR payload, both SDK calls and the offline
 * check, so cameraModel must be set before anything else runs.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.IShareUserListCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.GetShareUserListRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwDeviceShareBinding;
import com.valdavio.link.databinding.SwitemSharelistBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.ImageVideoRelaUtil;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享设备：二维码内容为 share{"uid":...,"time":当前毫秒,"purview":0/1}，由对方在 sw_device_add 扫描（48 小时内有效）；
 * 下方列出已分享的用户，可逐个取消分享。
 */
public class sw_device_share extends BaseActivity<SwDeviceShareBinding> {
    /**
     * Read once in initData from the "curdevicemodel" extra; every later method uses only its uid.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Backing rows of shareAdapter. It is final and changed only in place on the UI thread, and
     * each change is followed by showShareList.
     */
    private final List<GetShareUserListRes.ShareUser> shareList = new ArrayList<>();
    private BaseAdapter<GetShareUserListRes.ShareUser, SwitemSharelistBinding> shareAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        // Paired with the unregister in DestroyEvent; while registered, onMqttMsg can close the
        // page.
        EventBus.getDefault().register(this);
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        // The top spacer takes the status bar's height so the title bar sits below it.
        viewBinding.deviceShareTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.deviceShareTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.deviceShareTop.tvTitle.setText(getString(R.string.share));
        viewBinding.deviceShareTop.imgBack.setOnClickListener(v -> finish());

        //权限变化时重新生成二维码
        viewBinding.swbPurview.setOnClickListener(v -> showQrCode());
        // The first code uses the switch's initial state. Each later tap on the switch redraws it,
        // which also stamps a new time.
        showQrCode();

        shareAdapter = new BaseAdapter<GetShareUserListRes.ShareUser, SwitemSharelistBinding>(shareList) {
            @Override
            protected SwitemSharelistBinding onBindingView(ViewGroup parent) {
                return SwitemSharelistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemSharelistBinding> holder, GetShareUserListRes.ShareUser user, int position) {
                SwitemSharelistBinding bind = holder.getViewBinding();
                // An empty or null nickname falls back to the account, and the delete prompt
                // reuses this shown name.
                bind.tvNickname.setText(TextUtils.isEmpty(user.getNickName()) ? user.getAccount() : user.getNickName());
                bind.tvAccount.setText(user.getAccount());
                // Any purview of 1 or more is labelled as control; 0 or less is labelled as view
                // only.
                bind.tvPermissionTip.setText(getString(user.getPurview() >= 1 ? R.string.share_purview_control : R.string.share_purview_view));
                bind.ivEdit.setVisibility(View.GONE);
                // Not cancelable, so only the two buttons close the prompt. Each button dismisses
                // the dialog itself, so the empty negative handler just closes it.
                bind.ivDelete.setOnClickListener(v -> new swDialog_AlterSheet(sw_device_share.this).setCancelable(false)
                        .setMessage(getString(R.string.share_delete_tip, bind.tvNickname.getText()))
                        .setPositiveButton(getString(R.string.ok), view -> deleteShareUser(user))
                        .setNegativeButton(getString(R.string.cancel), view -> { })
                        .show());
            }
        };
        viewBinding.rvShare.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvShare.setAdapter(shareAdapter);
    }

    /** 二维码即 sw_device_add 扫码接受的格式，time 为生成时刻（毫秒）。 */
    private void showQrCode() {
        // Passing true makes fastjson keep insertion order, so the text always reads uid, time,
        // purview in that order.
        JSONObject json = new JSONObject(true);
        json.put("uid", cameraModel.getUid());
        json.put("time", System.currentTimeMillis());
        // The switch's checked state is read at call time: checked gives 1, unchecked gives 0.
        json.put("purview", viewBinding.swbPurview.isChecked() ? 1 : 0);
        // The payload is the word share placed directly before the JSON text. It is rendered as a
        // 600 by 600 opaque black-on-white bitmap.
        viewBinding.ivQrcode.setImageBitmap(ImageVideoRelaUtil.createQRCodeBitmap(this, "share" + json.toJSONString(), 600, 600, "UTF-8", "L", "1", 0xFF000000, 0xFFFFFFFF, "", 0));
    }

    @Override
    protected void ResumeEvent() {
        // Replaces the whole list on each run rather than merging it, so users removed elsewhere
        // disappear too.
        ZtAppSdk.getInstance().getDeviceManagerManager().getDeviceShareUserList(cameraModel.getUid(), new IShareUserListCallback() {
            @Override
            public void onSuccess(List<GetShareUserListRes.ShareUser> result) {
                // The callback thread is not assumed to be the UI thread. Clearing and refilling
                // inside runOnUiThread keeps the list and views on the main thread.
                runOnUiThread(() -> {
                    shareList.clear();
                    shareList.addAll(result);
                    showShareList();
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // showError does its own runOnUiThread, so it is called straight from the
                // callback.
                showError(errorCode, errorMsg);
            }
        });
    }

    private void showShareList() {
        // The section heading is hidden while no user is listed. notifyDataSetChanged is used
        // because a refresh can change every row.
        viewBinding.tvSharelist.setVisibility(shareList.isEmpty() ? View.GONE : View.VISIBLE);
        shareAdapter.notifyDataSetChanged();
    }

    private void deleteShareUser(GetShareUserListRes.ShareUser user) {
        // The local row is dropped only after the server confirms. On error the list stays as it
        // was and a toast shows the reason.
        ZtAppSdk.getInstance().getDeviceManagerManager().deleteDeviceShareUser(cameraModel.getUid(), user.getUserId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    // Removes the object the row was bound to, found through List.remove's equals
                    // check.
                    shareList.remove(user);
                    showShareList();
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showError(errorCode, errorMsg);
            }
        });
    }

    private void showError(int errorCode, String errorMsg) {
        runOnUiThread(() -> {
            // A token error shows its message, then calls receviceLogout after 1500 ms. Posting
            // through the title view runs that call on the main thread.
            if (ErrorCodeUtils.isTokenError(errorCode)) {
                SysUtils.showToast(sw_device_share.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_share.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                viewBinding.deviceShareTop.tvTitle.postDelayed(sw_device_share.this::receviceLogout, 1500L);
            } else {
                SysUtils.showToast(sw_device_share.this, ErrorCodeUtils.getErrorCodeStr(sw_device_share.this, errorCode, errorMsg), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // Both fields are parsed with 0 as the fallback value passed to safeParseInt.
        int flag = ConvertUtils.safeParseInt(mqttMsgBean.getFlag(), 0);
        int value = ConvertUtils.safeParseInt(mqttMsgBean.getValue(), 0);
        //设备离线，退出
        if (flag == 6 && value == 0 && mqttMsgBean.getDeviceId().equals(cameraModel.getUid())) finish();
    }

    @Override
    protected void DestroyEvent() {
        // Unregisters the subscriber registered in initData so EventBus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
