/*
 * Shows the app version, asks the platform SDK whether a newer version exists, and sends the user
 * to an app store page. initData reads the build channel once; the "google" channel uses toGoogle
 * for both the update and comment entries. Other channels pick a store package from the stored
 * "PushCode" value for updates and show a "not supported" toast for comments. toMarket falls back
 * step by step: first the chosen store, then a default store package, then a web page, and finally
 * a toast.
 */
package com.valdavio.link.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IUpdateCallback;
import com.aidriving.library_core.platform.bean.response.GetCurrentVersionRes;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwAboutusBinding;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

public class sw_aboutus extends BaseActivity<SwAboutusBinding> {

    private String packUpdatePath;
    private boolean hasNewVersion;
    private boolean isGoogle;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }


    @Override
    public void initData() {
        // isGoogle is fixed for the lifetime of the screen, and both click handlers branch on it.
        isGoogle = SysUtils.getMetaValue(this, "Channel").equals("google");

        viewBinding.aboutusTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.aboutusTop.tvTitle.setText(getString(R.string.my_aboutus));
        viewBinding.aboutusTop.imgBack.setOnClickListener(v -> {
            finish();
        });

        // Shows the installed version name with a "V" prefix, for example V2.3.1. It is replaced
        // with the update text only when the server reports a higher version.
        viewBinding.tvVersion.setText("V" + SysUtils.getVersionName(this));

        viewBinding.llVersionUpdate.setOnClickListener(v -> {
            if (isGoogle) {
                toGoogle();
            } else {
                // The value stored under "PushCode" selects the store package. Values 101 to 105
                // each map to one package, and any other value, including the default 0 when
                // nothing is stored, uses the default package.
                switch (SpUtils.get(this, "PushCode", 0)) {
                    case 101:
                        toMarket("com.huawei.appmarket");//华为
                        break;
                    case 102:
                        toMarket("com.hihonor.appmarket");//荣耀
                        break;
                    case 103:
                        toMarket("com.xiaomi.market");//小米
                        break;
                    case 104:
                        toMarket("com.heytap.market");//oppo
                        break;
                    case 105:
                        toMarket("com.bbk.appstore");//vivo
                        break;
                    default:
                        toMarket("com.tencent.android.qqdownloader");//应用宝
                        break;
                }

            }
        });

        viewBinding.llTocomment.setOnClickListener(v -> {
            if (isGoogle) {
                toGoogle();
            } else {
                // Non-"google" channels have no review target, so this entry only shows a toast.
                SysUtils.showToast(this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
            }
        });

        getNewVersion();
    }

    private void getNewVersion() {
        // The "APP_CODE" metadata must be an integer string, or Integer.parseInt throws before any
        // request is made. Errors are ignored, so the label keeps showing the installed version.
        ZtAppSdk.getInstance().getUpgradeManager().getLastedAppVersion("1", Integer.parseInt(SysUtils.getMetaValue(this, "APP_CODE")), new IUpdateCallback() {
            @Override
            public void onSuccess(GetCurrentVersionRes.AppVersion data) {
                // The callback may arrive off the main thread, so the view updates are posted to
                // the UI thread; a null payload leaves everything unchanged.
                runOnUiThread(() -> {
                    if (data == null) return;
                    // The versions are compared part by part as integers, e.g. "1.2.4" vs
                    // "1.2.3". Only a strictly greater server value marks an update.
                    if (SysUtils.compareVersion(data.name, SysUtils.getVersionName(sw_aboutus.this)) > 0) {
                        hasNewVersion = true;
                        viewBinding.tvVersion.setText(sw_aboutus.this.getText(R.string.device_canupdate));
                        packUpdatePath = data.path;
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void toGoogle() {
        try {
            Uri uri = Uri.parse("market://details?id=" + SysUtils.getPackageId(this));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setPackage("com.android.vending");
            i.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            try {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + SysUtils.getPackageId(this));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (Exception e) {
                SysUtils.showToast(this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * setPackage limits the intent to one store, so a missing store raises
     * ActivityNotFoundException. Any non-default package falls back once to the default package,
     * and that branch never recurses. Example: code 103 with its store missing leads to the
     * default store, then the web page, then the toast.
     */
    private void toMarket(String marketPackageName) {
        Uri uri = Uri.parse("market://details?id=" + SysUtils.getPackageId(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(marketPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 检查是否存在应用市场，如果有则直接跳转到应用市场的详情页
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (marketPackageName.equals("com.tencent.android.qqdownloader")) {
                try {
                    Uri uri2 = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + SysUtils.getPackageId(this));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri2);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception ev) {
                    SysUtils.showToast(this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
                }
            } else {
                toMarket("com.tencent.android.qqdownloader");
            }
        }
    }

    @Override
    protected void ResumeEvent() {
    }

    @Override
    protected void DestroyEvent() {
    }
}
