/*
 * A full-screen WebView for account and storage pages, chosen by the int extra type, which
 * defaults to 0. initData sets up the window, insets and WebView, then builds one URL per type
 * from the stored swdomainurl, the local user's token and a millisecond _t timestamp. Type 3
 * instead loads a caller-given http(s) URL, and types not in the switch load nothing. The
 * navigation callback also reads type: type 3 adds a Referer header to every followed link, and
 * type 5 posts an event when the page asks to close.
 */
package com.valdavio.link.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.Record;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwWebcloudBinding;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class sw_webcloud extends BaseActivity<SwWebcloudBinding> {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Set once in initData from the intent and read by the WebViewClient on each navigation.
     */
    private int type;

    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void initData() {
        // Resize mode, together with the root inset listener below, keeps page inputs above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        type = getIntent().getIntExtra("type", 0);
        // The top bar with its back button is shown only for type 3; other types rely on the page
        // itself to close.
        viewBinding.webapayTop.rootView.setVisibility(type == 3?View.VISIBLE:View.GONE);
        viewBinding.webapayTop.rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        viewBinding.webapayTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.webapayTop.imgBack.setOnClickListener((v) -> {finish();});
        // 拦截系统返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // An enabled callback with an empty body consumes every back press, so the activity
            // ends only through the top-bar button or the close URL.
            @Override
            public void handleOnBackPressed() {

            }
        });

        WebSettings webSettings = viewBinding.wvCloud.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);  //显示放大缩小 controler
        webSettings.setDisplayZoomControls(false); //隐藏原声缩放控件
        // DOM storage and database support let the pages keep web storage between loads, and
        // LOAD_DEFAULT uses cached responses only as HTTP caching rules allow.
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.webroot, (v, insets) -> {
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Pads the root by the taller of the keyboard and the navigation bar; for example, an
            // 800 px keyboard and a 48 px bar give 800, so the WebView shrinks above the keyboard
            // instead of being covered.
            int bottomPadding = Math.max(imeInsets.bottom, systemBarsInsets.bottom);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding);
            return insets;
        });

        // A listener that only returns the insets replaces the WebView's own inset handling, so
        // padding is applied once, on the root.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.wvCloud, (v, insets) -> {
            return insets;
        });

        viewBinding.wvCloud.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // This is a substring check, so the marker anywhere in the URL closes the screen;
                // for type 5, event 19 is first posted on the default EventBus.
                if (url.contains("js_native://close")) {
                    if (type == 5) {
                        EventBus.getDefault().post(new eventBusEntity(19, "19event_webAdRemove", null, null));
                    }
                    finish();
                    return true;
                }
                // Payment-app links are handed to a named app package instead of the WebView;
                // startActivity throws when no app handles the intent, and a toast is shown then.
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setPackage("com.eg.android.AlipayGphone");
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        SysUtils.showToast(sw_webcloud.this, "未安装", Toast.LENGTH_LONG);
                    }
                }
                if (url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setPackage("com.tencent.mm");
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        SysUtils.showToast(sw_webcloud.this, "未安装", Toast.LENGTH_LONG);
                    }
                }
                // For type 3, the Referer comes from SysUtils.getUrlHost applied to the starting
                // page URL passed in curdeviceuid, and it is sent with each followed link.
                if (type == 3) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", SysUtils.getUrlHost(getIntent().getStringExtra("curdeviceuid")));
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                // The URL was loaded above, so the WebView must not load it again.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors are only printed; no retry or message is shown here.
                System.out.println("Error loading page: " + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The dialog cannot be dismissed without pressing a button, so the SSL handler,
                // and the load with it, waits until one is pressed.
                swDialog_AlterSheet dialog_alterSheet = new swDialog_AlterSheet(sw_webcloud.this);
                dialog_alterSheet.setCancelable(false)
                        .setTitle(sw_webcloud.this.getString(R.string.str_ssl_tip))
                        .setTitleColor(ContextCompat.getColor(sw_webcloud.this, R.color.redcolor))
                        .setMessage(sw_webcloud.this.getString(R.string.str_ssl_tip1))
                        .setPositiveButton(sw_webcloud.this.getString(R.string.ok), listener -> {
                            handler.cancel();
                        })
                        .setNegativeButton(sw_webcloud.this.getString(R.string.cancel), listener-> {
                            handler.proceed();
                        })
                        .show();
            }
        });

        viewBinding.wvCloud.setWebChromeClient(new WebChromeClient() {

        });

        // Each URL is the base plus a #/ route, so the query string is read by the page's
        // client-side router; the _t timestamp makes each URL differ between openings.
        switch(type) {
            case 0:
                // Type 0 opens the package page; type 1 adds focus=curdeviceuid to packageOrder,
                // while type 6 opens packageOrder without it.
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/package?token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&_t=" + System.currentTimeMillis());
                break;
            case 1:
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/packageOrder?token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() +"&focus=" + getIntent().getStringExtra("curdeviceuid") + "&_t=" + System.currentTimeMillis());
                break;
            case 2:
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/order?type=" + getIntent().getStringExtra("curlabelid") + "&token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&_t=" + System.currentTimeMillis());
                break;
            case 3:
                // For type 3, curdeviceuid carries a full page URL, which is loaded only if its
                // scheme is http or https; anything else leaves the page blank.
                String pageUrl = getIntent().getStringExtra("curdeviceuid");
                if (isWebUrl(pageUrl)) {
                    viewBinding.wvCloud.loadUrl(pageUrl);
                }
                break;
            case 5:
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/adPackage?token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&_t=" + System.currentTimeMillis());
                break;
            case 6:
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/packageOrder?token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&_t=" + System.currentTimeMillis());
                break;
            case 7:
                // A JSON list of Record stored under swsyncImagePath; the entry whose name equals
                // the curdevicemodel extra supplies the logo path.
                final String imageJsonString = SpUtils.get(this, "swsyncImagePath", "");
                Type listType = new TypeToken<ArrayList<Record>>() {
                }.getType();
                ArrayList<Record> recordList = new Gson().fromJson(imageJsonString, listType);
                // logo path of the current device model
                String tempLogo = "";
                // Gson gives null for the empty string stored before the first sync.
                if (recordList != null) for (Record record : recordList) {
                    if (getIntent().getStringExtra("curdevicemodel").equals(record.getName())) {
                        tempLogo = record.getPath();
                        break;
                    }
                }
                // With no matching record, logoUrl is sent empty; curdeviceuid goes in the path
                // and curlabelid is sent as deviceName.
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/PackRecord/" + getIntent().getStringExtra("curdeviceuid") + "?deviceName=" + getIntent().getStringExtra("curlabelid") + "&" + "token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&_t=" + System.currentTimeMillis() + "&logoUrl=" + tempLogo);
                break;
            case 8:
                viewBinding.wvCloud.loadUrl(SpUtils.get(this, "swdomainurl", "") + "/storage/#/customer?" + "token=" + ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken() + "&uid=" + getIntent().getStringExtra("curdeviceuid") + "&_t=" + System.currentTimeMillis());
                break;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    protected void ResumeEvent() {
    }

    protected void DestroyEvent() {
    }
}
