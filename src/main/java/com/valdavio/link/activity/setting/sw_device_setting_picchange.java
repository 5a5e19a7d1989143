/*
 * Shows the standby picture currently set on the device passed in "curdevicemodel". getScreenMode
 * reads the picture list, slideshow time and selected index from the device, and showPic marks and
 * loads the selected picture. Tapping the row sends the list, time and index to
 * sw_device_setting_picChangeSelect. A later EventBus event 8 updates the shown picture without
 * reading from the device again. The activity is registered on EventBus from initData until
 * DestroyEvent.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IScrSaverOptCallback;
import com.aidriving.library_core.manager.deviceControl.model.ScrSaverOptModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwDeviceSettingPicchangeBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.ScreenChangeBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待机画面：显示设备当前的屏保图片，点击进入 sw_device_setting_picChangeSelect 选择，
 * 选中结果由事件 8（msgObj 为图片下标）带回。
 */
public class sw_device_setting_picchange extends BaseActivity<SwDeviceSettingPicchangeBinding> {
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Filled only from the device's picture paths. The same list instance is passed as a
     * Serializable extra to the selection page.
     */
    private final ArrayList<ScreenChangeBean> screenImageLists = new ArrayList<>();
    /**
     * ppt_time and static_picindex hold the last values read or selected, and are forwarded
     * unchanged to the selection page.
     */
    private int ppt_time, static_picindex;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");

        viewBinding.settingPicchangeTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.settingPicchangeTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingPicchangeTop.tvTitle.setText(getString(R.string.set_device_waitpic));
        viewBinding.settingPicchangeTop.imgBack.setOnClickListener(v -> finish());

        viewBinding.llPicSelect.setOnClickListener(v -> {
            // 图片列表读取成功前不能选择
            if (screenImageLists.isEmpty()) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel", cameraModel);
            // Passes the current list, slideshow time and index, so the selection page needs no
            // read of its own.
            bundle.putSerializable("imageList", screenImageLists);
            bundle.putInt("ppt_time", ppt_time);
            bundle.putInt("static_picindex", static_picindex);
            SysUtils.toActivity(sw_device_setting_picchange.this, sw_device_setting_picChangeSelect.class, bundle);
        });

        getScreenMode();
    }

    private void getScreenMode() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getCameraScrSaverOpt(cameraModel.getUid(), new IScrSaverOptCallback() {
            @Override
            public void onSuccess(ScrSaverOptModel result) {
                // Runs on the UI thread, because the list, the fields and the image view are all
                // touched here.
                runOnUiThread(() -> {
                    ppt_time = result.getPptTime();
                    // Cleared before refilling, so a repeated read replaces the list instead of
                    // appending duplicates.
                    screenImageLists.clear();
                    for (String path : result.getPictures()) {
                        ScreenChangeBean bean = new ScreenChangeBean();
                        bean.setPath(path);
                        screenImageLists.add(bean);
                    }
                    // The device's own index picks the picture, so the display matches what the
                    // device reports.
                    showPic(result.getIndex());
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_picchange.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_picchange.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                        viewBinding.settingPicchangeTop.tvTitle.postDelayed(sw_device_setting_picchange.this::receviceLogout, 1500L);
                    } else {
                        SysUtils.showToast(sw_device_setting_picchange.this, ErrorCodeUtils.getErrorCodeStr(sw_device_setting_picchange.this, errorCode, errorMsg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /** 标记并显示第 index 张图片（超出列表时不显示）。 */
    private void showPic(int index) {
        // The index is stored even when it is out of range. For example, -1 with three pictures
        // marks none, loads nothing, and still forwards -1 on the next tap.
        static_picindex = index;
        // At most one bean is enabled: the one whose position equals index.
        for (int i = 0; i < screenImageLists.size(); i++) screenImageLists.get(i).setEnable(i == index);
        if (index >= 0 && index < screenImageLists.size())
            Glide.with(this).load(screenImageLists.get(index).getPath()).into(viewBinding.ivPic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity event) {
        //选择页设置成功
        if (event.getMsgid() == 8) showPic(ConvertUtils.safeParseInt(event.getMsgObj(), static_picindex));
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

    @Override
    protected void ResumeEvent() { }
}
