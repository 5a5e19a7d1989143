/*
 * Launch screen that decides where the app goes next. A push click carrying a link is opened
 * outside the app and the screen closes. Otherwise it checks the stored login token, may refresh
 * it and fetch ad switches, shows a one-time consent dialog, asks once for notification permission
 * and may show a splash ad. The three flags filled along the way decide in loadAdSplash whether an
 * ad is requested, and istokenOK alone then picks the main or login screen. canJump is shared by
 * the ad callbacks and the pause and resume hooks, so the jump waits until the ad has ended and
 * the screen is in front.
 */
package com.valdavio.link.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IRefreshTokenCallback;
import com.aidriving.library_core.platform.bean.response.RefreshTokenRes;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webview;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwSplashBinding;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class sw_splash extends BaseActivity<SwSplashBinding> {

    /**
     * Kept as a field so DestroyEvent can release the ad when the screen is destroyed.
     */
    private YdSpread ydSpread;
    /**
     * Cleared on pause and set on resume or on the first ad end; whichever of these two sees it
     * already set performs the jump. Example: the ad closes while paused, so canJump becomes true,
     * and the next ResumeEvent sees true and jumps.
     */
    private boolean canJump;
    /**
     * istokenOK means a usable login token; isShowA is the splash ad switch; isViewer comes from
     * the stored swisViewer flag, which defaults to true.
     */
    boolean istokenOK,isShowA,isViewer;


    @Override
    public void initData() {
        // When a push click opens a link, none of the token, consent or ad steps run.
        if (handleGoogleNotifyIntent(getIntent())) {
            return; // 如果点击了推送并跳转了，则提前返回
        }
        getCountrydate();
        Typeface face = Typeface.createFromAsset(getAssets(), "DOUYINMEIHAOTI.OTF");
        viewBinding.tvAppname.setTypeface(face);

        // Only a stored, non-empty token enters the token branch; without one istokenOK stays
        // false, so no ad is requested and the user ends on the login screen after consent.
        if (ZtAppSdk.getInstance().getUserManager().getLocalUserInfo()!=null&&ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken()!=null&&!TextUtils.isEmpty(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())) {
            // A network refresh happens only when the SDK says the token needs it; otherwise the
            // cached ad switch is used without any request.
            if (ZtAppSdk.getInstance().getUserManager().needRefreshToken()){
                ZtAppSdk.getInstance().getUserManager().refreshToken(new IRefreshTokenCallback() {
                    @Override
                    public void onSuccess(RefreshTokenRes.RefreshTokenModel result) {
                        // After a successful refresh the ad switches are fetched again, and
                        // getAdvert continues to showagree.
                        istokenOK=true;
                        getAdvert();
                    }
                    @Override
                    public void onError(int code, String message) {
                        // For these two codes the token is kept as valid, and consent, permission
                        // and ad are all skipped for a direct jump to the main screen; any other
                        // error treats the user as logged out and continues through consent.
                        if (code==10191010||code==504){
                            istokenOK=true;
                            isShowA=false;
                            toRootAct();
                        }else{
                            istokenOK=false;
                            isShowA=false;
                            showagree();
                        }
                    }
                });
            }else{
                istokenOK=true;
                // swisShowADS holds the comma-separated isOpen values saved by getAdvert, and only
                // the first entry is read here. Example: "1,0," gives true, while the default
                // "0,0,0,0,0" gives false.
                isShowA=SpUtils.get(sw_splash.this, "swisShowADS", "0,0,0,0,0").split(",")[0].equals("1");
                showagree();
            }
        }else{
            istokenOK=false;
            showagree();
        }
        // Read before the request below answers, so this launch uses the stored value; the
        // callback only affects later launches.
        isViewer = SpUtils.get(sw_splash.this, "swisViewer",true);
        // The result is saved only while the stored flag is still true, so once it turns false it
        // stays false. Example: stored true and a result of 2 saves false; later launches skip the
        // put.
        ZtAppSdk.getInstance().getUserManager().getExamineVersion(SysUtils.getVersionName(this),"1",SysUtils.getMetaValue(this,"APP_CODE"), new IIntCallback() {
            @Override
            public void onSuccess(int result) {
                if (isViewer){
                    SpUtils.put(sw_splash.this, "swisViewer", result==1);
                }
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Returns true only when the extras hold a non-empty click_action and the view activity was
     * started. An exception from startActivity, such as when no app handles the URI, falls through
     * to false so the normal splash flow continues.
     */
    private boolean handleGoogleNotifyIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            String url_action = b.getString("click_action");
            
            if (!TextUtils.isEmpty(url_action)) {
                try {
                    // 使用 FLAG_ACTIVITY_NEW_TASK 打开外部链接
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_action));
                    urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector leaves resolution to the action, the
                    // category and the URI alone.
                    urlIntent.setComponent(null);
                    urlIntent.setSelector(null);
                    // All push extras are passed on to the activity that opens the link.
                    urlIntent.putExtras(b);
                    urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(urlIntent);
                    finish(); // 打开外部链接后直接关闭 Splash，不进入主程序
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Needs the local user info to be present, which holds on its one call path inside the
     * non-empty-token branch. Both success and error continue to showagree, so the splash does not
     * stop on a failed request.
     */
    private void getAdvert() {
        apiStores().net_advert(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Each entry's isOpen is appended in order with a trailing comma; for
                        // example, isOpen values 1 and 0 give "1,0,". isShowA comes from the entry
                        // whose advertType is 1; with several such entries the last one wins, and
                        // with none the flag keeps its earlier value.
                        JSONArray jsonArray = JSONObject.parseObject(data).getJSONArray("data");
                        StringBuilder builder=new StringBuilder();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            builder.append((jsonObject.getInteger("isOpen"))+",");
                            if (jsonObject.getInteger("advertType")==1){
                                isShowA= jsonObject.getInteger("isOpen")==1;
                            }
                        }
                        SpUtils.put(sw_splash.this, "swisShowADS", builder.toString());
                        showagree();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        showagree();
                    }
                    @Override
                    public void onFinish() {

                    }
                });

    }
    
    /**
     * The consent dialog is skipped for the channel named in the literal check and after consent
     * has been stored. Every path ends in showA, except declining, which exits the process.
     */
    private void showagree(){

        if (!SysUtils.getMetaValue(this,"Channel").equals("google")){
            //隐私弹窗
            Boolean swislaunchAgree = SpUtils.get(this, "swislaunchAgree", false);
            if (!swislaunchAgree) {
                String alertMessage0 = getString(R.string.protocol_and_privacy_alert0, getString(R.string.app_name));
                String agreementText = "《" + getString(R.string.protocol_and_privacy_two) + "》";
                String andText = getString(R.string.protocol_and_privacy_three);
                String privacyText = "《" + getString(R.string.protocol_and_privacy_four) + "》";
                String endText = getString(R.string.protocol_and_privacy_alert1);

                SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
                // The message is one concatenated string, so span offsets follow from the lengths
                // of its pieces. Example: if alertMessage0 has 10 chars and agreementText has 6,
                // the agreement span covers 10 to 16, and the privacy span starts after andText.
                messageBuilder.append(alertMessage0+agreementText+andText+privacyText+endText);

                ClickableSpan clickableSpanagreement = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        // A locale starting with "zh" picks the Chinese page; any other locale
                        // picks the English one.
                        bundle.putString("url_content", SysUtils.getLocalStr(sw_splash.this).startsWith("zh") ? "protocolcn.html" : "protocolen.html");
                        SysUtils.toActivity(sw_splash.this, sw_webview.class, bundle);
                    }
                };
                ClickableSpan clickableSpanprivacy = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url_content", SysUtils.getLocalStr(sw_splash.this).startsWith("zh") ? "privacycn.html" : "privacyen.html");
                        SysUtils.toActivity(sw_splash.this, sw_webview.class, bundle);
                    }
                };
                messageBuilder.setSpan(clickableSpanagreement, alertMessage0.length(), alertMessage0.length() + agreementText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageBuilder.setSpan(clickableSpanprivacy, alertMessage0.length() + agreementText.length() + andText.length(), alertMessage0.length() + agreementText.length() + andText.length() + privacyText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpanagreement = new ForegroundColorSpan(getResources().getColor(R.color.maincolor));
                messageBuilder.setSpan(colorSpanagreement, alertMessage0.length(), alertMessage0.length() + agreementText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpanprivacy = new ForegroundColorSpan(getResources().getColor(R.color.maincolor));
                messageBuilder.setSpan(colorSpanprivacy, alertMessage0.length() + agreementText.length() + andText.length(), alertMessage0.length() + agreementText.length() + andText.length() + privacyText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Not cancelable, so the user has to pick a button; agreeing stores
                // swislaunchAgree before moving on.
                new swDialog_AlterSheet(this)
                        .setTitle(getString(R.string.protocol_and_privacy_four))
                        .setCancelable(false)
                        .setMessage(messageBuilder)
                        .setPositiveButton(getString(R.string.protocol_and_privacy_btnok), v -> {
                            SpUtils.put(this, "swislaunchAgree", true);
                            showA();
                        })
                        .setNegativeButton(getString(R.string.protocol_and_privacy_btnno), v -> {
                            // Declining ends the whole process, not just this activity.
                            System.exit(0);
                        }).show();
            }else{
                showA();
            }
        }else {
            showA();
        }

    }

    private void showA() {
        // Stops the flow once the activity is finishing, for example after a jump has already
        // happened.
        if (isFinishing()) return;
        
        Boolean isPermissionDenieNotify =  SpUtils.get(this, "isPermissionDenieNotify", false);
        // Once a denial has been recorded, later launches never ask for the permission again.
        if (isPermissionDenieNotify) {
            loadAdSplash();
        } else {
            // 申请通知权限
            XXPermissions.with(this)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            loadAdSplash();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // 拒绝后也直接进入，并记录下来不再申请
                            loadAdSplash();
                            SpUtils.put(sw_splash.this, "isPermissionDenieNotify", true);
                        }
                    });
        }
    }

    private void loadAdSplash() {
        Integer swDevCount = SpUtils.get(this, "swDevCount", 0);
        boolean isCountryCN = SpUtils.isCountryCN(this);
        // An ad is requested only when all five hold: the ad switch is on, the viewer flag is off,
        // the token is OK, swDevCount is positive and the country check passes. If any one fails,
        // the screen jumps at once.
        if (!isShowA || isViewer || !istokenOK ||  swDevCount.intValue() <= 0 || !isCountryCN){
            toRootAct();
        } else {
            ydSpread = new YdSpread.Builder(this)
                    .setKey("c3aaec5a88c934fd")
                    .setSpreadLoadListener(spread -> {
                        // The loaded ad is shown inside the llAd container.
                        spread.show(viewBinding.llAd);
                    })
                    .setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdDisplay() {
                            // Display and click are both reported through setAdReport; the calls
                            // differ only in the last argument.
                            setAdReport(1, 1, 1);
                        }
                        @Override
                        public void onAdClose() {
                            // Close and failure both go through canToRootAct, so the jump waits
                            // for the screen to be in front.
                            canToRootAct();
                        }
                        @Override
                        public void onAdClick(String clickUrl) {
                            setAdReport(1, 1, 2);
                        }
                        @Override
                        public void onAdFailed(YdError error) {
                            System.out.println("=------>>>>ad异常、失败，回调该方法");
                            canToRootAct();
                        }
                    })
                    .build();
            ydSpread.requestSpread();
        }
    }

    private void toRootAct() {
        // finish removes the splash, so Back from the next screen does not return here.
        SysUtils.toActivity(this, istokenOK ? sw_main.class : sw_login.class,null);
        finish();
    }

    /**
     * 广告结束后跳转；页面不在前台时等回到前台再跳转
     */
    private void canToRootAct() {
        if (canJump) {
            toRootAct();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad ending while paused only arms the jump and does not perform it.
        canJump = false;
    }

    @Override
    protected void ResumeEvent() {
        // If an ad ended while paused, the jump happens now; otherwise canJump is armed so the
        // next ad end jumps at once.
        if (canJump) {
            toRootAct();
        }
        canJump = true;
    }

    @Override
    protected void DestroyEvent() {
        if (ydSpread != null) {
            // Still null when no ad was requested.
            ydSpread.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the splash cannot be left by those keys; all other keys
        // get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
