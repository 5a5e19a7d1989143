/*
 * Shows the message list for one camera in a fragment placed in ll_msgdata. The camera comes
 * either from the "curdevicemodel" intent extra or, when the activity is opened with a "payload"
 * extra instead, from an SDK lookup by the uid parsed from that JSON. Both paths end in
 * setfragment, which sets the title and puts a new swmsgSubFragment into the container. The edit
 * controls then act on that fragment, and isFromPush decides whether leaving also starts the main
 * screen.
 */
package com.valdavio.link.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDeviceListCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.alibaba.fastjson.JSONObject;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwfragmentMsgBinding;
import com.valdavio.link.fragment.swmsgSubFragment;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class sw_device_message extends BaseActivity<SwfragmentMsgBinding> {

    public sw_device_message() {
    }

    /**
     * Camera whose messages are shown. It must be set before setfragment runs, because setfragment
     * reads its name for the title.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    private FragmentManager fragmentManager;
    /**
     * True when the activity was opened with a "payload" extra. In that case goback starts sw_main
     * before finishing.
     */
    private boolean isFromPush;

    @Override
    protected void DestroyEvent() {
    }

    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        this.cameraModel =(GetDeviceListRes.CameraModel)getIntent().getSerializableExtra("curdevicemodel");
        viewBinding.statuView.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.tvTitle.setOnClickListener(view -> goback());
        viewBinding.ivEdit.setOnClickListener(view -> isEditMode(true));
        viewBinding.tvCancelEdit.setOnClickListener(view -> isEditMode(false));

        fragmentManager = getSupportFragmentManager();

        Intent intent = this.getIntent();
        // The extras are checked in order, so "curdevicemodel" wins when both are present. With
        // neither extra, no fragment is added.
        if(null != intent){
            if(intent.hasExtra("curdevicemodel")){
                this.isFromPush = false;
                this.cameraModel =(GetDeviceListRes.CameraModel)getIntent().getSerializableExtra("curdevicemodel");
                this.setfragment();
            }else if(intent.hasExtra("payload")) {
                this.isFromPush = true;
                // The payload must be JSON with a "uid" field. The device list is then fetched
                // asynchronously, and the fragment appears only when that call succeeds.
                JSONObject myjson =JSONObject.parseObject(intent.getStringExtra("payload"));
                String myuid =  myjson.getString("uid");
                getDeviceModelWithUid(myuid);
            }

        }
    }

    private void setfragment(){
        SysUtils.setTextCompoundDrawable(this, viewBinding.tvTitle, R.mipmap.sw_back,
                this.cameraModel.getName(), 0,0,0);
        viewBinding.ivEdit.setVisibility(View.VISIBLE);
        viewBinding.tvCancelEdit.setVisibility(View.GONE);
        viewBinding.llMsgdata.setVisibility(View.VISIBLE);
        viewBinding.llBinddev.setVisibility(View.GONE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        swmsgSubFragment detailFragment = new swmsgSubFragment(this.cameraModel);
        // Adding when the container is empty and replacing otherwise keeps a single message
        // fragment in ll_msgdata. A second load replaces the earlier fragment instead of stacking
        // on top of it.
        if(fragmentManager.findFragmentById(R.id.ll_msgdata) == null){
            transaction.add(R.id.ll_msgdata, detailFragment);
        }else {
            transaction.replace(R.id.ll_msgdata,detailFragment);
        }
        transaction.commit();
    }


    //编辑模式
    private void isEditMode(boolean isEnable) {
        // The first fragment in the manager is taken as the message fragment, so this needs
        // setfragment to have committed one.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        swmsgSubFragment msgSubFragment = (swmsgSubFragment) fragmentList.get(0);
        // With an empty list, entering edit mode is refused and the buttons stay as they are.
        // Leaving edit mode still goes through.
        if(msgSubFragment.getMsgList().isEmpty()){
            if (isEnable)
                return;
        }
        viewBinding.tvCancelEdit.setVisibility(isEnable?View.VISIBLE:View.GONE);
        viewBinding.ivEdit.setVisibility(isEnable?View.GONE:View.VISIBLE);
        msgSubFragment.doEdit(isEnable);
    }

    //获取设备信息，
    private void getDeviceModelWithUid(String uid) {
        // The SDK lookup takes a list, so the single uid is wrapped in a one-item list. Only the
        // first returned record is used.
        ArrayList<String> deviceUidList = new ArrayList<>(Arrays.asList(uid));
        ZtAppSdk.getInstance().getDeviceManagerManager()
                .getDeviceListWithCapabilitySetByUid(deviceUidList, new IDeviceListCallback() {
                    @Override
                    public void onSuccess(GetDeviceListRes.DeviceListModel deviceListModel) {
                        // The SDK result is handed to the UI thread before any field or view is
                        // touched.
                        runOnUiThread(() -> {
                            // A device the account no longer has gives no records and nothing loads.
                            if (deviceListModel.getRecords().isEmpty()) return;
                            cameraModel = deviceListModel.getRecords().get(0);
                            setfragment();
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        runOnUiThread(() -> {
                            // For token errors the message is shown first, and receviceLogout runs
                            // 1500 ms later.
                            if (ErrorCodeUtils.isTokenError(errorCode)) {
                                SysUtils.showToast(sw_device_message.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_message.this, errorCode, message),Toast.LENGTH_LONG);
                                viewBinding.statuView.postDelayed(() -> receviceLogout(),1500);
                            } else {
                                SysUtils.showToast(sw_device_message.this, ErrorCodeUtils.getErrorCodeStr(sw_device_message.this, errorCode, message),Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }

    private void goback() {
        if (this.isFromPush){
            // NEW_TASK with CLEAR_TOP removes the activities above an existing sw_main in its task
            // instead of stacking another copy on top.
            Intent intent = new Intent(this, sw_main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
