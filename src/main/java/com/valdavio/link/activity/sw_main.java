/*
 * Hosts the three bottom-navigation tabs in a ViewPager2 and, on start, launches background work.
 * That work syncs device image paths, reads MQTT settings and connects, checks for an app update,
 * stores the expiry value and may show an interstitial ad. Several results are saved in SpUtils
 * under "sw"-prefixed keys; getAdvert writes the "swisShowADS" flags that loadAdInterstitial
 * reads. EventBus messages 17, 18 and 19 reconnect MQTT, jump to the messages page and refresh the
 * ad flags. The activity registers with EventBus in initData, and DestroyEvent unregisters it and
 * destroys the ad.
 */
package com.valdavio.link.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ISyncDeviceImagePathCallback;
import com.aidriving.library_core.callback.IUpdateCallback;
import com.aidriving.library_core.platform.bean.response.GetCurrentVersionRes;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.SyncDeviceImagePathRes;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.badge.BadgeDrawable;
import com.google.gson.Gson;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_updateInfo;
import com.valdavio.link.databinding.SwMainBinding;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.fragment.swhomeFragment;
import com.valdavio.link.fragment.swmineFragment;
import com.valdavio.link.fragment.swmsgFragment;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sw_main extends BaseActivity<SwMainBinding> {

    public sw_main() {
    }

    /**
     * Created in loadAdInterstitial during initData. DestroyEvent calls destroy on it, so it
     * relies on initData having run.
     */
    YdInterstitial ydInterstitial;
    /**
     * Page fragments in tab order. The adapter returns these same instances instead of creating
     * new ones.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Time in milliseconds of the last back press on the home tab. 0 means there has been none
     * yet.
     */
    private long lastBackPressed = 0;

    @Override
    protected void DestroyEvent() {
        ydInterstitial.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void ResumeEvent() { }

    @Override
    public void initData() {
        // Paired with the unregister in DestroyEvent.
        EventBus.getDefault().register(this);

        this.fragments = new ArrayList<>();

        fragments.add(new swhomeFragment());
        fragments.add(new swmsgFragment());
        fragments.add(new swmineFragment());

        setBottomAreaResColor(R.color.white);
        // A limit equal to the page count keeps all three pages created. With swiping turned off,
        // pages change only through the bottom menu or from code.
        viewBinding.mainViewpager.setOffscreenPageLimit(fragments.size());
        viewBinding.mainViewpager.setUserInputEnabled(false);
        viewBinding.mainViewpager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        viewBinding.mainNavigation.setItemIconTintList(null);

        //把MenuItem的itemId与index放进SparseIntArray
        SparseIntArray items = new SparseIntArray();
        int size = viewBinding.mainNavigation.getMenu().size();
        // With an empty menu neither listener is installed, so tabs and pages stay unlinked.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // 拿到底部菜单的所有item的itemId 实现联动
                items.put(i, viewBinding.mainNavigation.getMenu().getItem(i).getItemId());
            }
            viewBinding.mainNavigation.setOnNavigationItemSelectedListener(item -> {
                //根据item的Id查找位置
                int index = items.indexOfValue(item.getItemId());
                if (index >= 0) {
                    viewBinding.mainViewpager.setCurrentItem(items.keyAt(index), false);
                    return true;
                }
                return false;
            });

            //ViewPager切换监听
            viewBinding.mainViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeps the bottom menu in step when the page is changed from code, such as
                    // the event-18 jump to page 1.
                    int itemId = items.get(position);
                    if (itemId >= 0) {
                        viewBinding.mainNavigation.setSelectedItemId(itemId);
                    }
                }
            });
        }

        //同步所有的deviceImagePath
        syncDevImagePath();

        //设置报警，在线推送
        setalarmOnline();

        //检测最新版本
        getNewVersion();

        //获取到期时间
        getExpiredday();

        //加载插屏广告
        loadAdInterstitial();

        //实例化连接mqtt
        connectMqtt(true);

    }

    /**
     * With isfirst true, fetches the MQTT broker settings, saves ip, port, username and password,
     * then connects. With false, it connects at once using whatever settings were saved before. In
     * both cases the connection is made only for a local user with a phone number.
     */
    private void connectMqtt(boolean isfirst){
        if(isfirst){
            apiStores().net_mqttconfig(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiCallback() {
                        @Override
                        public void onSuccess(String data, String message) {
                            JSONObject jObj = JSONObject.parseObject(data);
                            JSONObject mqttJobj = jObj.getJSONObject("mqttProperties");
                            SpUtils.put(sw_main.this, "swMQTTIP", mqttJobj.getString("ip"));
                            SpUtils.put(sw_main.this, "swMQTTPORT", mqttJobj.getString("port"));
                            SpUtils.put(sw_main.this, "swMQTTUSER", mqttJobj.getString("username"));
                            SpUtils.put(sw_main.this, "swMQTTPASS", mqttJobj.getString("password"));
                            if (ZtAppSdk.getInstance().getUserManager().getLocalUserInfo() != null && ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone() != null) {
                                ValdavioApplication.getInstance().connectMqttifLogin(getMqttClientId());
                            }
                        }
                        // A failed fetch still attempts the connection, which then uses any
                        // settings saved earlier.
                        @Override
                        public void onError(int code, String msg) {
                            if (ZtAppSdk.getInstance().getUserManager().getLocalUserInfo() != null && ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone() != null) {
                                ValdavioApplication.getInstance().connectMqttifLogin(getMqttClientId());
                            }
                        }
                        @Override
                        public void onFinish() { }
                    });
        }else{
            if (ZtAppSdk.getInstance().getUserManager().getLocalUserInfo() != null && ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getPhone() != null) {
                ValdavioApplication.getInstance().connectMqttifLogin(getMqttClientId());
            }
        }
    }

    private void syncDevImagePath() {
        // The records are stored as one JSON string under "swsyncImagePath", replacing the
        // previous value. Errors are only printed.
        ZtAppSdk.getInstance().getDeviceManagerManager().syncDeviceImagePath(0L, new ISyncDeviceImagePathCallback() {
            @Override
            public void onSuccess(SyncDeviceImagePathRes.Data data) {
                String jsonStr = new Gson().toJson(data.getRecords());
                SpUtils.put(sw_main.this,"swsyncImagePath", jsonStr);
            }

            @Override
            public void onError(int typeCode, String message) {
                System.out.println("-----------" + message);
            }
        });
    }

    private void getNewVersion() {

        // The installed version code comes from the "APP_CODE" manifest meta-data. It must parse
        // as an int, otherwise parseInt throws before the request is made.
        ZtAppSdk.getInstance().getUpgradeManager().getLastedAppVersion("1", Integer.parseInt(SysUtils.getMetaValue(this, "APP_CODE")),
                new IUpdateCallback() {
                    @Override
                    public void onSuccess(GetCurrentVersionRes.AppVersion appVersion) {
                        runOnUiThread(() -> {
                            if (appVersion == null) return;
                            // Versions are compared part by part as integers, so "1.10.0" is
                            // newer than "1.9.9". Both names must contain only digits and dots.
                            if(SysUtils.compareVersion(appVersion.name, SysUtils.getVersionName(sw_main.this)) > 0){
                                // isUpdate 0 makes the dialog cancelable by back and by an outside
                                // touch. Any other value makes it non-cancelable and passes true
                                // as the second argument of setDataClick.
                                swDialog_updateInfo updateDialog = new swDialog_updateInfo(sw_main.this)
                                        .setCancelable(appVersion.isUpdate == 0?true:false)
                                        .setCanceledOnTouchOutside(appVersion.isUpdate == 0?true:false)
                                        .setDataClick(appVersion.content, appVersion.isUpdate ==0?false:true, false, view -> {
                                            // The "Channel" meta-data picks the store: "google"
                                            // goes to toGoogle, and any other value goes to
                                            // toTencent.
                                            if (SysUtils.getMetaValue(sw_main.this, "Channel").equals("google")){
                                                toGoogle();
                                            }else{
                                                toTencent();
                                            }
                                        });
                                updateDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        System.out.println("-----------" + message);
                    }
                });
    }

    private void getExpiredday(){
        apiStores().appExpiredday(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String message) { SpUtils.put(sw_main.this, "swexpiredday", data);}
                    @Override
                    public void onError(int code, String msg) { }
                    @Override
                    public void onFinish() { }
                });
    }

    /**
     * Public entry so code holding this activity can refresh the unread badge on the messages tab.
     * For example, 5 shows "5" and 0 hides the badge.
     */
    public void updateAddBadge(int unread){ addBadge(unread);}

    private void addBadge(int unread){
        // The badge sits on nav_msg. With three characters at most, larger counts show as "99+". The badge
        // is hidden when unread is 0 or less.
        BadgeDrawable badgeDrawable = viewBinding.mainNavigation.getOrCreateBadge(R.id.nav_msg);
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(this, R.color.redcolor));
        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(sw_main.this, R.color.white));
        badgeDrawable.setHorizontalOffset(10);
        badgeDrawable.setVerticalOffset(10);
        badgeDrawable.setMaxCharacterCount(3);
        badgeDrawable.setNumber(unread);
        badgeDrawable.setVisible(unread>0);
    }


    private void toGoogle() {
        // Tries the store app first, using a market URI restricted to the Play Store package. If
        // that app is missing, startActivity throws ActivityNotFoundException and the web page
        // opens instead; if that also fails, a toast reports it.
        Uri uri = Uri.parse("market://details?id=" + SysUtils.getPackageId(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");//有些手机不允许跳转应用市场
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                uri = Uri.parse("http://play.google.com/store/apps/details?id=" + SysUtils.getPackageId(this));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ee) {
                SysUtils.showToast(this,getString(R.string.device_not_support),Toast.LENGTH_LONG);
            }
        }
    }

    private void toTencent(){
        // Follows the same fallback order as toGoogle, with a different store package and web
        // address.
        Uri uri = Uri.parse("market://details?id=" + SysUtils.getPackageId(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.tencent.android.qqdownloader");//打开应用宝
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + SysUtils.getPackageId(this));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ee) {
                SysUtils.showToast(this,getString(R.string.device_not_support),Toast.LENGTH_LONG);
            }
        }
    }

    private void loadAdInterstitial(){

        // Reads values saved in SpUtils. The defaults are true for "swisViewer", "0,0,0,0,0" for
        // the flags and 0 devices.
        boolean isShowADVMob = SpUtils.get(this, "swisViewer", true);

        //from net_advert
        String advStr = SpUtils.get(this, "swisShowADS", "0,0,0,0,0");
        // getAdvert writes the isOpen values joined by commas with a trailing comma, which split
        // drops. For example, 0 and 1 give "0,1," and then ["0","1"], so isAdv_1 is true. A list
        // without a second entry leaves it false.
        String[] advarr = advStr.split(",");
        boolean isAdv_1 = advarr.length > 1 && advarr[1].equals("1");

        int DevCount = SpUtils.get(this, "swDevCount", 0);
        boolean isCountryCN = SpUtils.isCountryCN(this);

        // The listener shows the ad as soon as it is ready. It reports a display and a click
        // through setAdReport, with a last argument of 1 and 2 respectively.
        ydInterstitial = new YdInterstitial.Builder(this)
                .setKey("YOUR_YD_INTERSTITIAL_KEY")
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        if (ydInterstitial != null && ydInterstitial.isReady()) {
                            ydInterstitial.show(sw_main.this);
                        }
                    }

                    @Override
                    public void onAdDisplay() {
                        System.out.println("--->>>>onAdDisplay");
                        setAdReport(1,2,1);
                    }

                    @Override
                    public void onAdClick(String s) {
                        System.out.println("--->>>>onAdClick");
                        setAdReport(1,2,2);
                    }

                    @Override
                    public void onAdClosed() {
                        System.out.println("--->>>>onAdClosed");
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        System.out.println("--->>>>onAdFailed:"+error.toString());
                    }
                }).build();

        // The ad is built every time but requested only when four things hold: "swisViewer" is
        // false, the second flag is 1, at least one device is saved and SpUtils.isCountryCN is
        // true. For example, "swisViewer" false, flags "0,1," and 2 devices in CN request it,
        // while the default "0,0,0,0,0" never does.
        if((!isShowADVMob && isAdv_1) && (DevCount > 0) && isCountryCN)
            ydInterstitial.requestInterstitial();
    }

    private void getAdvert(){
        // The result lands only in SpUtils. Since loadAdInterstitial runs during initData, new
        // flags take effect the next time this activity starts.
        apiStores().net_advert(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        JSONArray advertArr = JSONObject.parseObject(data).getJSONArray("data");
                        StringBuilder openstr  = new StringBuilder();
                        // Each item adds its isOpen value and a comma, so 1 and 0 give "1,0,". An
                        // item without isOpen adds "null,".
                        for (int i = 0; i < advertArr.size(); i++) {
                            openstr.append(advertArr.getJSONObject(i).getInteger("isOpen")+",");
                        }

                        SpUtils.put(sw_main.this, "swisShowADS", openstr.toString());
                    }
                    @Override
                    public void onError(int code, String msg) { }
                    @Override
                    public void onFinish() { }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity event) {
        // 17 reconnects using the saved MQTT settings, 18 switches to the messages page and 19
        // refreshes the ad flags. Other ids are ignored.
        if (event.getMsgid() ==17){
            connectMqtt(false);
        }else if (event.getMsgid() ==18){
            // Posting runs the page switch on a later pass of the main loop rather than inside the
            // event delivery.
            viewBinding.mainViewpager.post(() -> viewBinding.mainViewpager.setCurrentItem(1, false));
        }else if (event.getMsgid() ==19){
            getAdvert();
        }
    }

    @Override
    public void onBackPressed() {
        // On any other tab, back returns to home instead of leaving. On home, a second press
        // within 1000 ms exits: presses at 0 and 800 ms exit, while presses at 0 and 1500 ms show
        // the toast again and restart the window.
        if (viewBinding.mainNavigation.getSelectedItemId() == R.id.nav_home) {
            if ((System.currentTimeMillis() - lastBackPressed < 1000))
                super.onBackPressed();
            else {
                lastBackPressed = System.currentTimeMillis();
                Toast.makeText(sw_main.this, getString(R.string.reexit), Toast.LENGTH_SHORT).show();
            }
        } else {
            viewBinding.mainNavigation.setSelectedItemId(R.id.nav_home);
        }
    }

}
