/*
 * Shows one static document page in a WebView under a visible top bar. The page name comes from
 * the url_content extra, which sw_syssetting fills with a locale-specific .html name, and is
 * appended to a base built from two manifest values. The back key walks the page history before
 * leaving.
 */
package com.valdavio.link.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwWebviewBinding;
import com.valdavio.link.utils.SysUtils;

public class sw_webview extends BaseActivity<SwWebviewBinding> {
    protected void attachBaseContext(Context context){
        super.attachBaseContext(context);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        viewBinding.webviewTop.rootView.setVisibility(View.VISIBLE);
        viewBinding.webviewTop.rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        viewBinding.webviewTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.webviewTop.imgBack.setOnClickListener((v) -> {finish();});

        WebSettings webSettings = viewBinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);  //显示放大缩小 controler
        webSettings.setDisplayZoomControls(false); //隐藏原声缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);   //优先使用缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // The base is the APIPRE value followed by APIURL with every mgr replaced by www, then
        // /privacy/ and the file name; a missing extra appends the text null through string
        // concatenation.
        viewBinding.webview.loadUrl(SysUtils.getMetaValue(this, "APIPRE") + SysUtils.getMetaValue(this, "APIURL").replace("mgr", "www") + "/privacy/" + getIntent().getStringExtra("url_content"));
        // The override returns the superclass's false, so followed links load inside this WebView.
        viewBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void ResumeEvent() {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only when there is none does the default handling
        // go back out of the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && viewBinding.webview.canGoBack()) {
            viewBinding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void DestroyEvent() {
    }

}
