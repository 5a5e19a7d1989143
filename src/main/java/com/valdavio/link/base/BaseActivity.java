/*
 * Shared base for the app's screens: it inflates each subclass's view binding by reflection,
 * applies the language and a fixed font scale to resources, makes the system bars transparent, and
 * hides the soft keyboard when a touch lands outside the focused text field. onCreate registers a
 * connectivity receiver and an in-package exit receiver before calling initData, and onDestroy
 * unregisters both before DestroyEvent, so every live screen closes when receviceLogout broadcasts
 * the exit action. The request helpers build JSON bodies with getRequestBody and send them through
 * apiStores, whose base URL is read from preferences on each call.
 */
package com.valdavio.link.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavio.link.activity.sw_login;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.retrofit.ApiClient;
import com.valdavio.link.retrofit.ApiStores;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.LanguageUtils;
import com.valdavio.link.utils.NetWorkReceiver;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("CustomSplashScreen")
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements NetWorkReceiver.NetStatusInterface {
    public Bundle savedInstance;
    /**
     * Action string of the logout broadcast; receviceLogout sends it and each instance's receiver
     * finishes its screen on it.
     */
    public static final String exit = "exit";
    /**
     * Set in onCreate from the binding class named as this class's type argument; it stays null if
     * reflection cannot call that class's inflate method.
     */
    protected VB viewBinding;
    private NetWorkReceiver netRec;

    private List<countryBean> countrydata;

    @SuppressLint("CheckResult")
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes even the earliest resource lookups use the context
        // from LanguageUtils, before onCreate runs.
        super.attachBaseContext(LanguageUtils.updateResources(newBase));
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        resetFontScale();
        // Reads the binding type from the generic superclass, so a subclass must extend
        // BaseActivity with a concrete type argument directly, e.g. class Home extends
        // BaseActivity<HomeBinding>; an extra generic layer in between makes this cast fail.
        Class<VB> entityClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Calls the binding class's static inflate(LayoutInflater); on a reflection failure
            // the error is only printed and no content view is set.
            viewBinding = (VB) entityClass.getDeclaredMethod("inflate", LayoutInflater.class).invoke(null,getLayoutInflater());
            setContentView(viewBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        savedInstance = savedInstanceState;
        // Connectivity changes come back through onNetStatusChange, which does nothing here unless
        // a subclass overrides it.
        netRec = new NetWorkReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(netRec, filter, RECEIVER_EXPORTED);

        // Only broadcasts with the exit action reach this receiver; on API 33 and later it is
        // registered as not exported.
        IntentFilter exitFliter = new IntentFilter(exit);
        exitFliter.setPriority(1000);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(receiver, exitFliter, RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(receiver, exitFliter);
        }

        // initData runs after the binding is the content view and both receivers are registered,
        // so subclasses can use viewBinding and may trigger a logout from it.
        initData();
        LanguageUtils.updateResources(this);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.updateResources(this);
    }
    /**
     * Because every base activity registers this receiver, one exit broadcast finishes every open
     * screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(exit)) {

                System.gc();
                finish();
            }
        }
    };
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops what the framework just saved, so a recreated screen gets
        // back none of that view or fragment state.
        outState.clear();
    }

    public RequestBody getRequestBody(JSONObject obj) {
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }

    public ApiStores apiStores() {
        // The base URL is read from the saved swdomainurl preference on every call, so a changed
        // domain applies to the next request.
        String domainurl = SpUtils.get(this,"swdomainurl","");
        return ApiClient.retrofit(domainurl).create(ApiStores.class);
    }
    @Override
    public void onNetStatusChange(NetWorkReceiver.NetType netType) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume so a system font size changed while the screen was in the background
        // is overridden again before ResumeEvent.
        resetFontScale();
        ResumeEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are released here to match their registration in onCreate; the subclass
        // hook runs last.
        unregisterReceiver(netRec);
        unregisterReceiver(receiver);
        DestroyEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Subclass hooks: initData at the end of onCreate, ResumeEvent after each onResume,
     * DestroyEvent after the receivers are released.
     */
    public abstract void initData();
    protected abstract void ResumeEvent();
    protected abstract void DestroyEvent();
    public List<countryBean> getCountrydate() {
        if (countrydata == null)
            countrydata = new ArrayList<>();

        // Country data is parsed from the country.json asset only while the cached list is empty.
        if (!countrydata.isEmpty())
            return countrydata;

        try {
            // A read or parse failure is swallowed and leaves the cache empty, so the caller gets
            // an empty list and the next call tries again.
            countrydata = JSON.parseArray(ConvertUtils.toString(getAssets().open("country.json")), countryBean.class);
        } catch (Exception e) {
        }
        return countrydata;
    }
    @SuppressLint("RestrictedApi")
    private void setStatusBar() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content draw under the status and navigation bars, hides the navigation bar in
        // sticky immersive mode and asks for dark status icons; the transparent colors below make
        // the drawn-under area show through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
    /**
     * Replaces the transparent navigation bar color set by setStatusBar; res must be a color
     * resource id.
     */
    public  void setBottomAreaResColor(int res){
        Window mWindow = getWindow();
        int color = ContextCompat.getColor(this, res);
        mWindow.setNavigationBarColor(color);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event is always passed on, so the
        // tap still reaches its target after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SysUtils.hideSoftKeyboard(BaseActivity.this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an AppCompatEditText and the touch falls outside
     * its bounds in window coordinates.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if(v != null && (v instanceof AppCompatEditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: a field at (100, 200) sized 300 by 50 gives right 400 and bottom 250; a
            // touch at (150, 300) fails y < 250, so the keyboard hides, and points exactly on an
            // edge also count as outside.
            int left = l[0],
                    top = l[1],
                    right = left + v.getWidth(),
                    bottom = top + v.getHeight();
            // 点击EditText的事件，忽略它。
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
    /**
     * Forces a font scale of 1 on this activity's resources so text sizes ignore the system font
     * size setting.
     */
    protected void resetFontScale(){
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1f;
        DisplayMetrics metrics =getResources().getDisplayMetrics();
        Configuration newConfiguration =new Configuration(configuration);
        newConfiguration.fontScale=1f;
        getResources().updateConfiguration(newConfiguration,metrics);
    }

    public void receviceLogout(){
        // The offline call comes before the SDK's local data is deleted, because getMqttClientId
        // takes its phone prefix from that local user info; afterwards the prefix would be empty.
        setalarmOffline();
        ZtAppSdk.getInstance().getUserManager().deleteAllLocalInfo();
        Intent exitIntent = new Intent(exit);
        // Restricting the broadcast to this package means only the app's own receivers get it.
        exitIntent.setPackage(getPackageName());
        sendBroadcast(exitIntent);
        // The login screen starts before this screen finishes; the other screens close through
        // their exit receivers.
        SysUtils.toActivity(BaseActivity.this,sw_login.class,null);
        finish();
    }
    /**
     * Registers the stored push token with the server, only when one is stored; the body carries
     * the account, push code, token as cid, the same client id setalarmOffline sends, device
     * model, OS release and language, and the result is only printed.
     */
    @SuppressLint("CheckResult")
    public void setalarmOnline(){
        String swPushToken = SpUtils.get(BaseActivity.this,"swPushToken","");
        System.out.println("============pushtoken==main======" + (TextUtils.isEmpty(swPushToken) ? "empty" : "set"));
        if(!TextUtils.isEmpty(swPushToken)) {
            JSONObject json = new JSONObject();
            json.put("account", SpUtils.get(BaseActivity.this,"swusername",""));
            json.put("appCode", SpUtils.get(BaseActivity.this,"PushCode",0));
            json.put("cid", swPushToken);
            json.put("clientId", getMqttClientId());
            //获取当前手机品牌和型号
            json.put("phoneModel", Build.BRAND + " " + Build.MODEL);
            json.put("osVersion", "Android" + Build.VERSION.RELEASE);

            json.put("language", SysUtils.getLocalStr(BaseActivity.this));
            // The user token comes from the SDK's local user info; the request runs on the IO
            // scheduler with callbacks on the main thread.
            apiStores().net_alarmOnline(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), getRequestBody(json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiCallback() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            System.out.println("------alarmOnline--->>>>>>onSuccess");
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            System.out.println("------alarmOnline--->>>>>>onError");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }
    /**
     * Counterpart of setalarmOnline through the SDK, sent with the same account, token, client id
     * and push code, and skipped when no push token is stored.
     */
    @SuppressLint("CheckResult")
    public void setalarmOffline(){
        String swPushToken = SpUtils.get(this,"swPushToken","");
        if(!TextUtils.isEmpty(swPushToken)) {
            ZtAppSdk.getInstance().getUserManager().alarmOffLine(SpUtils.get(this,"swusername",""), swPushToken, getMqttClientId(),SpUtils.get(this,"PushCode",0),
                    new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            System.out.println("------alarmOffline--->>>>>>onSuccess");
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            System.out.println("------alarmOffline--->>>>>>onError");
                        }
                    }
            );
        }
    }
    /**
     * Builds phone@suffix from the Android ID's last eight characters, e.g. phone 123 and ID
     * abc12345xyz give 123@12345xyz; an ID shorter than eight characters is used whole.
     */
    public  String getMqttClientId(){
        String aid = SysUtils.getAndroidID(this);
        if (!TextUtils.isEmpty(aid)){
            if (aid.length()<8) return getPhone() +"@"+aid;
            String id =	aid.substring(aid.length()-8);
            return getPhone() +"@"+id;
        }
        // Without an Android ID the suffix is the first eight characters of a new random UUID, so
        // each call then gives a different id.
        String u = UUID.randomUUID().toString().substring(0, 8);
        return  getPhone() +"@"+u;
    }
    /**
     * Returns the logged-in user's phone, or an empty string when there is no local user info or
     * it has no phone.
     */
    private String getPhone(){
        if (ZtAppSdk.getInstance().getUserManager().getLocalUserInfo() != null &&  ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone() != null) {
            return ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone();
        }else return "";
    }
    /**
     * advPlatform 1 selects the first platform label and any other value the second; action 1, 2
     * or 3 maps to display, click or loadfail, and any other action leaves that field out.
     */
    @SuppressLint("CheckResult")
    public void setAdReport(int advPlatform,int advType,int action){
        JSONObject json = new JSONObject();
        json.put("username",SpUtils.get(this,"swusername",""));
        json.put("os","Android"+ Build.VERSION.RELEASE);
        if (advPlatform == 1){
            json.put("advPlat","mediatom");
        } else{
            json.put("advPlat","adscope");
        }
        json.put("appCode", SysUtils.getMetaValue(this,"APP_CODE"));
        //获取APP的版本号
        json.put("appVersion", SysUtils.getVersionName(this));
        json.put("reportDate", SysUtils.getNowTimeWithYMD());
        if(action == 1){
            json.put("action","display");
        }
        else if(action == 2){
            json.put("action","click");
        }
        else if(action == 3){
            json.put("action","loadfail");
        }
        json.put("advType",advType);
        json.put("phoneBrand", Build.BRAND + " " + Build.MODEL);
        apiStores().net_adReport(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        System.out.println("------adReport--->>>>>>onSuccess");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        System.out.println("------adReport--->>>>>>onError");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /**
     * Sends page, stored username, user id, message and current time; failures are only printed
     * and not retried.
     */
    @SuppressLint("CheckResult")
    public void uploadLog( String event,String  userid,String msg){
        JSONObject json = new JSONObject();
        json.put("page",event);
        json.put("username",SpUtils.get(this,"swusername",""));
        json.put("uid",userid);
        json.put("log",msg);
        json.put("time",SysUtils.getNowTimeWithYMDHMS());
        apiStores().net_uploadlog(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        System.out.println("------uploadLog--->>>>>>onSuccess");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        System.out.println("------uploadLog--->>>>>>onError");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
