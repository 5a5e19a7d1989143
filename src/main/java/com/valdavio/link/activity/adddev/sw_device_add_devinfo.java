/*
 * Shows the details of a device whose uid was entered and decides which add-flow screen comes
 * next. initData stores the uid in a MyBleDeviceBean, registers for EventBus, wires the Next
 * button and starts the in-warehouse lookup. That lookup's reply fills the bean and the info
 * views. Next then reads the bean: it needs a model and the warehouse flag. 4G devices (type 1)
 * must be online and unbound and go to the bind screen. Other devices go to Wi-Fi setup unless
 * they are online and bound, or their uid begins with "b". An event with id 10 closes the screen,
 * and DestroyEvent unregisters it and disposes the lookup.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.Record;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwDeviceAddDevinfoBinding;
import com.valdavio.link.entity.MyBleDeviceBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sw_device_add_devinfo extends BaseActivity<SwDeviceAddDevinfoBinding> {
    private final static String TAG=sw_device_add_devinfo.class.getSimpleName();

    /**
     * Holds only the uid until the lookup reply fills in the model, host, type, bind flag, version
     * and status.
     */
    private MyBleDeviceBean bleDevbean;
    // The in-warehouse lookup; DestroyEvent disposes it, so a late reply never reaches a closed screen.
    private Disposable warehousing;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

    }

    @Override
    public void initData() {

        bleDevbean=new MyBleDeviceBean();
        bleDevbean.setDevid(getIntent().getStringExtra("curdeviceuid"));
        // Paired with the unregister in DestroyEvent; onEvent needs this registration to receive
        // events.
        EventBus.getDefault().register(this);
        viewBinding.devinfoTop.topArea.getLayoutParams().height= SysUtils.getStatusBarHeight(this);
        viewBinding.devinfoTop.tvTitle.setText(getString(R.string.set_device_info));
        viewBinding.devinfoTop.imgBack.setOnClickListener((view)->{finish();});
        viewBinding.tvDevModel.setText(getString(R.string.set_device_info_model)+"：");
        viewBinding.tvDevId.setText(getString(R.string.set_device_info_uid)+"：");
        viewBinding.btnNext.setOnClickListener(v->{
            // A missing model means no usable reply yet, or a reply without a record, so the same
            // input-error toast is shown.
            if(bleDevbean.getModel()==null||TextUtils.isEmpty(bleDevbean.getModel())){
                SysUtils.showToast(this,getString(R.string.str_scan_inputid_error),Toast.LENGTH_LONG);
            }else{
                if(!bleDevbean.isWareHouse()){
                    SysUtils.showToast(this,getString(R.string.str_scan_inputid_error),Toast.LENGTH_LONG);
                    return;
                }
                // Type 1 is the 4G type, as the type label set from the reply shows.
                if(bleDevbean.getWifiType()==1){
                    // Status 0 is treated as offline, and a 4G device cannot continue while
                    // offline.
                    if(bleDevbean.getStatus()==0){
                        SysUtils.showToast(this,getString(R.string.device_offline),Toast.LENGTH_LONG);
                        return;
                    }
                    if(bleDevbean.isBind()){
                        SysUtils.showToast(this,getString(R.string.str_scan_device_isbind),Toast.LENGTH_LONG);
                        return;
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isconnectble",false);
                        bundle.putString("curdeviceuid",bleDevbean.getDevid());
                        bundle.putString("devddnshost",bleDevbean.getDdnsHost());
                        SysUtils.toActivity(this, sw_device_add_bind.class,bundle);
                    }
                }else{
                    // For the other types, the bound check applies only when status is non-zero;
                    // an offline device skips it and continues.
                    if(bleDevbean.getStatus()!=0){
                        if(bleDevbean.isBind()){
                            SysUtils.showToast(this,getString(R.string.str_scan_device_isbind),Toast.LENGTH_LONG);
                            return;
                        }
                    }
                    // Lower-casing makes both "B12345" and "b12345" take the dialog path, which
                    // stops the flow here.
                    if(bleDevbean.getDevid().toLowerCase().startsWith("b")){
                        swDialog_AlterSheet swDialog_alterSheet=new swDialog_AlterSheet(this);
                        // The dialog cannot be cancelled, so its single button, which finishes the
                        // screen, is the only way out.
                        swDialog_alterSheet.setCancelable(false)
                                .setTitle(getString(R.string.tips))
                                .setMessage(getString(R.string.str_scan_useble))
                                .setPositiveButton(getString(R.string.str_scan_addtip4), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).show();
                        return;
                    }
                    // Same extras as the bind path; isconnectble is false because this path does
                    // not use a Bluetooth connection.
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isconnectble",false);
                    bundle.putString("curdeviceuid",bleDevbean.getDevid());
                    bundle.putString("devddnshost",bleDevbean.getDdnsHost());
                    SysUtils.toActivity(this, sw_device_add_wifi.class,bundle);
                }
           }
        });

        // Started after the button is wired; the button stays harmless until the reply fills the
        // model.
        isWarehousing(bleDevbean.getDevid());
    }

    private void isWarehousing(String _uid){
        uploadLog(TAG,_uid,"非蓝牙方式，请求isWarehousing接口");
        HashMap<String, Object> json = new HashMap<>();
        json.put("uid", _uid);
        // The request carries the stored login token, and its Disposable is kept so DestroyEvent
        // can cancel it.
        warehousing = apiStores().net_isWarehousing(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        runOnUiThread(()->{
                            uploadLog(TAG,_uid,json);
                            JSONObject jObj=JSONObject.parseObject(json);
                            // With no "list" key or an empty list, nothing is updated, so the
                            // model stays null and Next keeps showing the input error.
                            if(jObj.containsKey("list")){
                                JSONArray list=jObj.getJSONArray("list");
                                if(list.size()>0){
                                    JSONObject jsonObject=list.getJSONObject(0);
                                    // The flag switches between the error text and the success
                                    // panel plus Next button; a device not in the warehouse stops
                                    // here without a model.
                                    bleDevbean.setWareHouse(jsonObject.getBoolean("flag"));
                                    viewBinding.tvInfoError.setVisibility(bleDevbean.isWareHouse()?View.GONE:View.VISIBLE);
                                    viewBinding.llInfoSucc.setVisibility(bleDevbean.isWareHouse()?View.VISIBLE:View.GONE);
                                    viewBinding.btnNext.setVisibility(bleDevbean.isWareHouse()?View.VISIBLE:View.GONE);
                                    if(!bleDevbean.isWareHouse()){
                                        return;
                                    }
                                    bleDevbean.setModel(jsonObject.getString("modelName"));
                                    bleDevbean.setDdnsHost(jsonObject.getString("ddnsHost"));
                                    // The type is parsed with 0 as the fallback: "1" gives 1 (4G),
                                    // while a missing or non-numeric value gives 0 and the Wi-Fi
                                    // path.
                                    bleDevbean.setWifiType(ConvertUtils.safeParseInt(jsonObject.getString("cameraType"),0));
                                    bleDevbean.setBind(jsonObject.getBoolean("bind"));
                                    bleDevbean.setVersion(jsonObject.getString("version"));
                                    bleDevbean.setStatus(jsonObject.getInteger("status"));

                                    viewBinding.tvDevModelvalue.setText(bleDevbean.getModel());
                                    viewBinding.tvDevIdvalue.setText(_uid);
                                    viewBinding.tvWifiType.setText(getString(bleDevbean.getWifiType()==1?R.string.str_scan_type_4g:R.string.str_scan_type_wifi));
                                    // 按型号名在缓存的设备图片列表中查找对应图片
                                    String jsonArr= SpUtils.get(sw_device_add_devinfo.this,"swsyncImagePath","");
                                    // The cached image list is parsed from the "swsyncImagePath"
                                    // preference; a null parse result leaves the picture
                                    // unchanged.
                                    Type listType = new TypeToken<ArrayList<Record>>(){}.getType();
                                    List<Record> imageRecords=new Gson().fromJson(jsonArr, listType);
                                    if(imageRecords==null){
                                        return;
                                    }

                                    for (Record record:imageRecords)
                                    {
                                        // The first record whose name equals the model name
                                        // supplies the picture, and the search stops there.
                                        if(bleDevbean.getModel().equals(record.getName())){
                                            Glide.with(sw_device_add_devinfo.this).load(record.getPath()).fitCenter().into(viewBinding.ivDevPic);
                                            break;
                                        }

                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int status, String msg) {
                        runOnUiThread(()->{
                            uploadLog(TAG,_uid,"isWarehousing onerror:"+status+",msg:"+msg);
                            // Any failure shows the error text and hides the success panel and
                            // Next, so the flow cannot continue.
                            viewBinding.tvInfoError.setVisibility(View.VISIBLE);
                            viewBinding.llInfoSucc.setVisibility(View.GONE);
                            viewBinding.btnNext.setVisibility(View.GONE);
                            // For token errors, the message is shown first and the logout is
                            // posted 1500 ms later on a view, so it runs on the main thread after
                            // the toast appears.
                            if(ErrorCodeUtils.isTokenError(status)){
                                SysUtils.showToast(sw_device_add_devinfo.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_device_add_devinfo.this,status, msg),Toast.LENGTH_LONG);
                                viewBinding.devinfoTop.tvTitle.postDelayed(()->{
                                    receviceLogout();
                                },1500);
                            }else{
                                SysUtils.showToast(sw_device_add_devinfo.this, ErrorCodeUtils.getErrorCodeStr(sw_device_add_devinfo.this,status, msg),Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity messageEvent) {
        // Event id 10 closes this screen from elsewhere in the flow.
        if(messageEvent.getMsgid()==10){
            finish();
        }
    }
    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void DestroyEvent() {
        // Unregistering stops event delivery once the screen is destroyed.
        EventBus.getDefault().unregister(this);
        if (warehousing != null) {
            warehousing.dispose();
        }
    }

}
