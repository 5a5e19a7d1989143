/*
 * Lets the user pick the picture a camera shows as its screen saver. initData reads the camera,
 * the picture list, the slide interval and the current picture index from the intent, then shows
 * the pictures in a two-column grid. Tapping a picture calls setScreenMode, which sends the choice
 * to the camera. On success it moves the check mark and posts event 8 with the new index. An MQTT
 * message with flag 6 and value 0 for this camera closes the screen.
 */
package com.valdavio.link.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwDeviceSettingPicchangeselectBinding;
import com.valdavio.link.databinding.SwitemScreenpicBinding;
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

public class sw_device_setting_picChangeSelect extends BaseActivity<SwDeviceSettingPicchangeselectBinding> {
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Pictures shown in the grid; the entry whose enable flag is true carries the check mark, and
     * each entry's list position is the index sent to the camera.
     */
    private ArrayList<ScreenChangeBean> screenImageLists;
    /**
     * ppt_time is passed unchanged to every setScreenMode call; static_picindex is the index
     * currently applied, 0 when the intent lacks it.
     */
    private int ppt_time,static_picindex=0;
    private BaseAdapter<ScreenChangeBean, SwitemScreenpicBinding> screenpicAdapater;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        //获取参数
        Intent intent = getIntent();
        cameraModel = (GetDeviceListRes.CameraModel) intent.getSerializableExtra("curdevicemodel");
        screenImageLists = (ArrayList<ScreenChangeBean>) intent.getSerializableExtra("imageList");
        ppt_time=intent.getIntExtra("ppt_time",0);
        static_picindex=intent.getIntExtra("static_picindex",0);

        ViewGroup.LayoutParams params=viewBinding.settingPicchangeselectTop.topArea.getLayoutParams();
        params.height= SysUtils.getStatusBarHeight(this);
        viewBinding.settingPicchangeselectTop.rootView.setBackgroundColor(getColor(R.color.white));
        viewBinding.settingPicchangeselectTop.tvTitle.setText(getString(R.string.set_device_waitpic));
        viewBinding.settingPicchangeselectTop.imgBack.setOnClickListener(v->{
            finish();
        });

        // Each cell loads its picture's path with Glide, shows the check mark from isEnable and,
        // when tapped, passes its adapter position to setScreenMode.
        screenpicAdapater=new BaseAdapter<ScreenChangeBean, SwitemScreenpicBinding>(screenImageLists) {
            @Override
            protected void onBindingData(BaseHolder<SwitemScreenpicBinding> holder, ScreenChangeBean item, int position) {
                Glide.with(sw_device_setting_picChangeSelect.this).load(item.getPath()).into(holder.getViewBinding().ivPic);
                holder.getViewBinding().ivSelect.setVisibility(item.isEnable()?View.VISIBLE:View.GONE);
                holder.getViewBinding().llPic.setOnClickListener(v->setScreenMode(ppt_time,position));
            }
            @Override
            protected SwitemScreenpicBinding onBindingView(ViewGroup viewGroup) {
                return SwitemScreenpicBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
            }
        };
        viewBinding.rvScreenpic.setLayoutManager(new GridLayoutManager(this,2));
        viewBinding.rvScreenpic.setAdapter(screenpicAdapater);
    }
    public void setScreenMode(int ppt_time,int index) {
        // Tapping the picture already applied sends nothing to the camera.
        if (index==static_picindex)return;

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraScrSaverOpt(cameraModel.getDdnsHost(), cameraModel.getUid(), 1, ppt_time, index, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Example: with static_picindex 1 and a tap on position 3, item 1 is unchecked and
                // redrawn, the index becomes 3, item 3 is checked and redrawn, and event 8 carries
                // "3". The size check guards only the old index, which came from the intent.
                runOnUiThread(() -> {
                    if (static_picindex<screenImageLists.size())screenImageLists.get(static_picindex).setEnable(false);
                    screenpicAdapater.notifyItemChanged(static_picindex);
                    static_picindex=index;
                    screenImageLists.get(static_picindex).setEnable(true);
                    screenpicAdapater.notifyItemChanged(static_picindex);
                    EventBus.getDefault().post(new eventBusEntity(8,"8event_setDeviceScreenMode",String.valueOf(static_picindex),null));
                });
            }
            @Override
            public void onError(int errorCode, String error) {
                runOnUiThread(() -> {
                    // Token errors show their message and log out after 1.5 seconds; other errors
                    // only show a toast and leave the selection unchanged.
                    if(ErrorCodeUtils.isTokenError(errorCode)) {
                        SysUtils.showToast(sw_device_setting_picChangeSelect.this,ErrorCodeUtils.getTokenErrorCodeStr(sw_device_setting_picChangeSelect.this, errorCode, error), Toast.LENGTH_LONG);
                        viewBinding.settingPicchangeselectTop.tvTitle.postDelayed(()->receviceLogout(),1500);
                        return;
                    }
                    SysUtils.showToast(sw_device_setting_picChangeSelect.this,ErrorCodeUtils.getErrorCodeStr(sw_device_setting_picChangeSelect.this,errorCode,error), Toast.LENGTH_LONG);
                });
            }
        });
    }
    /**
     * Flag and value are parsed with 0 as the default; flag 6 with value 0 for this camera's UID
     * closes the screen.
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
     * Only the EventBus registration made in initData is undone here; this screen has no handler
     * to clear.
     */
    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void ResumeEvent() { }
}
