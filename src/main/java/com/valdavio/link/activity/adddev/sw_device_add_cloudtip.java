/*
 * Shows the tip screen that follows adding a camera: it styles the tip text, offers a detection
 * switch and a cloud-storage opt-in, and on OK may open the cloud-storage web page before closing.
 * initData wires the views and then asks the SDK for the camera's capability record by uid. When a
 * record arrives, it is stored on the UI thread, the alarm label is chosen, and the phone's
 * time-zone offset is pushed to the camera. Until that record is stored, the detection switch and
 * the cloud jump do nothing. If a label id came in with the intent, the device is also bound to
 * that label through the REST API.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDeviceListCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwDeviceAddCloudtipBinding;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class sw_device_add_cloudtip extends BaseActivity<SwDeviceAddCloudtipBinding> {
    private final static String TAG=sw_device_add_cloudtip.class.getSimpleName();
    /**
     * Null until getCameraModel stores the first returned record; switchFuncMove and the OK
     * handler both check it before use.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Uid from the "curdeviceuid" extra; it is the only uid queried and the deviceId sent when
     * binding a label.
     */
    private String devuid;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        setBottomAreaResColor(R.color.basebgcolor);
        devuid=getIntent().getStringExtra("curdeviceuid");
        // Sizes the top spacer to the status bar height so the header content sits below it.
        viewBinding.devicecloudtipTop.topArea.getLayoutParams().height= SysUtils.getStatusBarHeight(this);
        viewBinding.devicecloudtipTop.tvTitle.setVisibility(View.GONE);
        // SRC_IN keeps the icon's shape but paints all of its pixels white.
        viewBinding.devicecloudtipTop.imgBack.setColorFilter(ContextCompat.getColor(this,R.color.white), PorterDuff.Mode.SRC_IN);
        viewBinding.devicecloudtipTop.imgBack.setOnClickListener((view)->{finish();});

        Typeface fontface = Typeface.createFromAsset(getAssets(), "DOUYINMEIHAOTI.OTF");
        viewBinding.tvPlan.setTypeface(fontface);

       viewBinding.tvFunc.setText(getString(R.string.str_func_name,getIntent().getStringExtra("devddnshost")));

        // The switch is set on before its listener is attached below, so this initial state sends
        // nothing to the camera.
        viewBinding.swbFuncMove.setChecked(true);
        // The cloud opt-in starts selected; each tap on it flips the selection.
        viewBinding.tvKaitong.setSelected(true);

        viewBinding.swbFuncMove.setOnCheckedChangeListener((v,isChecked)-> {
            switchFuncMove(isChecked);
        });
        viewBinding.tvKaitong.setOnClickListener(v->{
            viewBinding.tvKaitong.setSelected(!viewBinding.tvKaitong.isSelected());
        });

        viewBinding.btnOk.setOnClickListener(v->{
            // The web page opens only when the model is known, the "swisViewer" preference is
            // false (it defaults to true when unset), the opt-in is selected, cloud storage is
            // supported and the device is not within a valid cloud period; in every case the
            // screen then finishes.
            if(cameraModel!=null&&!SpUtils.get(this,"swisViewer", true)){
                if (viewBinding.tvKaitong.isSelected()
                        &&CameraModelCheck.isSupportCloudStorage(cameraModel)
                        &&!CameraModelCheck.isWithinTheValidityOfCloudWithStatus(cameraModel)){
                    Bundle bundle=new Bundle();
                    // sw_webcloud receives type 1 and the camera's uid.
                    bundle.putInt("type",1);
                    bundle.putString("curdeviceuid",cameraModel.getUid());
                    SysUtils.toActivity(this, sw_webcloud.class,bundle);
                }
            }
            finish();
        });

        SpannableStringBuilder tvTip1 = new SpannableStringBuilder(getString(R.string.str_cloud_tip11)+getString(R.string.str_cloud_tip12));
        // Colours and styles the first 3 characters after the tip11 text, which is the start of
        // tip12; with a 10-character tip11 the span covers indices 10 to 13 (exclusive), so tip12
        // needs at least 3 characters.
        tvTip1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.orangecolor)),getString(R.string.str_cloud_tip11).length(),getString(R.string.str_cloud_tip11).length()+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip1.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), getString(R.string.str_cloud_tip11).length(),getString(R.string.str_cloud_tip11).length()+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tv1.setText(tvTip1);

        // Takes tv4's layout text and marks its first 6 characters, so that text must be at least
        // 6 characters long.
        SpannableStringBuilder tvTip2 = new SpannableStringBuilder(viewBinding.tv4.getText().toString());
        tvTip2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.orangecolor)),0,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip2.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tv4.setText(tvTip2);

        // The model fetch is asynchronous and the label binding does not depend on it, so both
        // start right away.
        getCameraModel();
        setfunc();
    }

    //获取摄像头的模型
    private void getCameraModel(){
        // The SDK call takes a list, but only this one uid is asked for and only the first
        // returned record is used.
        List<String>devuidlist=new ArrayList<>();
        devuidlist.add(devuid);
        ZtAppSdk.getInstance().getDeviceManagerManager().getDeviceListWithCapabilitySetByUid(devuidlist, new IDeviceListCallback() {
            @Override
            public void onSuccess(GetDeviceListRes.DeviceListModel deviceListModel) {
                // An empty result leaves cameraModel null and the views unchanged; the success log
                // line is written either way.
                if(!deviceListModel.getRecords().isEmpty()){
                    runOnUiThread(()->{
                        cameraModel= (GetDeviceListRes.CameraModel) deviceListModel.getRecords().get(0);
                        // Shows the person label when the camera supports person detection,
                        // otherwise the motion label, matching the call chosen in switchFuncMove.
                        viewBinding.tvPeople.setText(CameraModelCheck.isSupportPersonDetect(cameraModel)?getString(R.string.device_alarm_people):getString(R.string.device_alarm_move));
                        // Called only after cameraModel is set, because setTimeoffset reads its
                        // host and uid.
                        setTimeoffset();
                    });
                }
                ZtLog.getInstance().e(TAG, "getCamneraModel: onSuccess");
            }

            @Override
            public void onError(int _errcode, String _errmsg) {
                // Failures are only logged; the screen stays usable, but the switch and the cloud
                // jump stay inactive.
                ZtLog.getInstance().e(TAG, "getCamneraModel: onError");
            }
        });
    }

    //设置IPC的时区偏移（秒）
    private void setTimeoffset(){
        // Offset of the current zone at this instant, daylight saving included, in seconds: UTC+8
        // gives 28800000 ms / 1000 = 28800, UTC-5 gives -18000.
        int offset = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000;
        ZtLog.getInstance().e(TAG,"ffsetSecond="+offset);
        // The outcome is only logged; the UI does not wait for it.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraTimeOffset(cameraModel.getDdnsHost(), cameraModel.getUid(), offset, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "setcameraTime0ffset: onSuccess");
            }

            @Override
            public void onError(int _errcode, String _errmsg) {
                ZtLog.getInstance().e(TAG, "setcameraTime0ffset: onError");
            }
        });
    }

    private void switchFuncMove(boolean _ischeck){
        // Before the model arrives, toggling changes only the switch and sends nothing to the
        // device.
        if(cameraModel==null)return;

        // Person detection is toggled when supported, otherwise plain motion detection.
        if(CameraModelCheck.isSupportPersonDetect(cameraModel)){
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchPersonDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), _ischeck, new IResultCallback() {
            @Override
            public void onSuccess() {
            }
                @Override
                public void onError(int _errcode, String _errmsg) {
                    runOnUiThread(()->{
                        runOnUiThread(()->{
                            // On failure the switch is put back to the state it had before the
                            // user's toggle.
                            viewBinding.swbFuncMove.setChecked(!_ischeck);
                        });
                    });

                }
            });
        }else{
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraMotionDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), _ischeck, new IResultCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(int _errcode, String _errmsg) {
                    runOnUiThread(()->{
                        runOnUiThread(()->{
                            viewBinding.swbFuncMove.setChecked(!_ischeck);
                        });
                    });

                }
            });
        }
    }

    /**
     * Binds the device to the label from "curlabelid" only when that extra is non-empty; the reply
     * is ignored.
     */
    private void setfunc(){
        String lableid=getIntent().getStringExtra("curlabelid");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("curlabelid")))
        {
            HashMap<String, Object> json = new HashMap<>();
            json.put("deviceId", devuid);
            json.put("labelId", lableid);
            // The request runs on the io scheduler, and its callbacks are delivered on the main
            // thread.
            apiStores().bindLabel(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiCallback(){

                        @Override
                        public void onSuccess(String json, String msg) {

                        }

                        @Override
                        public void onError(int status, String msg) {
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }
    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void DestroyEvent() {

    }

}
