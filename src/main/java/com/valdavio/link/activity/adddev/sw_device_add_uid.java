/*
 * Takes a device uid typed by the user and opens the device-info screen with it. Next is enabled
 * once the text reaches LENGTH characters, and an event with id 10 closes this step.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwDeviceAddUidBinding;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 添加设备输入uid
 */
public class sw_device_add_uid extends BaseActivity<SwDeviceAddUidBinding> {
    /**
     * Minimum uid length that enables Next.
     */
    private static final int LENGTH = 15;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        viewBinding.devuidTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);//设置top区域状态栏高度
        viewBinding.devuidTop.tvTitle.setText(getString(R.string.add_device));
        viewBinding.devuidTop.imgBack.setOnClickListener(v -> finish());
        SysUtils.setEditTextInhibitSpace(viewBinding.etUid, 30);
        viewBinding.etUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit, so 14 characters leave Next disabled and 15 or more
                // enable it.
                viewBinding.btnNext.setEnabled(s.toString().length() >= LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewBinding.btnNext.setOnClickListener(v -> {
            // Runs after the current frame. finish then removes this screen, so back from the info
            // screen does not return here.
            viewBinding.devuidTop.tvTitle.post(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("curdeviceuid", viewBinding.etUid.getText().toString());
                SysUtils.toActivity(this, sw_device_add_devinfo.class, bundle);
                finish();
            });
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity msg) {
        // Id 10 is posted when the device has been added, and it ends this step of the flow.
        if (msg.getMsgid() == 10) {
            finish();
        }
    }

    @Override
    protected void DestroyEvent() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void ResumeEvent() {
    }
}
