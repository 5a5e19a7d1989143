/*
 * A settings screen: initData wires each row to an action, and ResumeEvent fills in the language
 * and cache-size labels. The cache row deletes and then re-measures the same three locations: the
 * internal cache directory, the external cache directory when one exists, and the directory at
 * Constant.APP_PATH. So clearAppCache and getCacheDirSize must be kept in step. Four document rows
 * pick a Chinese or English HTML page name from the locale and pass it to sw_webview under the
 * url_content key.
 */
package com.valdavio.link.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Toast;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwSyssettingBinding;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.SysUtils;

import java.io.File;
import java.text.DecimalFormat;

public class sw_syssetting extends BaseActivity<SwSyssettingBinding> {
    protected void attachBaseContext(Context context){
        super.attachBaseContext(context);
    }

    /**
     * Directory at Constant.APP_PATH, set in initData; both clearing and sizing include it only
     * while it exists.
     */
    File appfile;
    String[] str_language;

    @Override
    public void initData() {
        viewBinding.syssettingTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.syssettingTop.tvTitle.setText(getString(R.string.my_system_setting));
        viewBinding.syssettingTop.imgBack.setOnClickListener((v) -> {finish();});

        appfile = new File(Constant.APP_PATH);
        // ResumeEvent splits each entry on % and reads index 2, so every entry needs at least
        // three parts.
        str_language = getResources().getStringArray(R.array.language);

        viewBinding.llLanguage.setOnClickListener((v) -> {
            SysUtils.toActivity(this, sw_language.class, null);
        });

        viewBinding.llPermission.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens the system app-details page for this package, where the user manages its
            // permissions.
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            startActivity(intent);
        });

        viewBinding.llCache.setOnClickListener((v) -> {
            // The clear runs on the UI thread 1.5 seconds after the tap, through the title view's
            // handler, and each tap queues another run. The label is then re-measured from disk,
            // so it shows whatever could not be deleted.
            viewBinding.syssettingTop.tvTitle.postDelayed(()->{
                clearAppCache();
                viewBinding.tvCacheValue.setText(getCacheDirSize());
                SysUtils.showToast(this, getString(R.string.success), Toast.LENGTH_LONG);
            }, 1500);
        });

        viewBinding.llUser.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            // A locale string starting with zh selects the cn page and anything else the en page;
            // the same rule holds for the three rows below, and sw_webview appends the chosen name
            // to its privacy path.
            bundle.putString("url_content", ((SysUtils.getLocalStr(this)).startsWith("zh")?"protocolcn":"protocolen") + ".html");
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });

        viewBinding.llPrivacy.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("url_content", ((SysUtils.getLocalStr(this)).startsWith("zh")?"privacycn":"privacyen") + ".html");
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });

        viewBinding.llCollectinfo.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("url_content", ((SysUtils.getLocalStr(this)).startsWith("zh")?"collectinfocn":"collectinfoen") + ".html");
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });

        viewBinding.llThird.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("url_content", ((SysUtils.getLocalStr(this)).startsWith("zh")?"thirdsdkcn":"thirdsdken") + ".html");
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });
    }

    @Override
    protected void ResumeEvent() {
        // Needs str_language from initData. For a zh locale the match prefix is language_region,
        // for any other locale the language alone.
        String curlanguage = SysUtils.getLocalStr(this);
        String tvcontent = "";
        // entries are "language%region%display name"
        for (int i = 0; i<str_language.length; i++) {
            String[] currentArr = str_language[i].split("%");
            // Only the prefix is lowercased, so the locale string must already be lowercase to
            // match. Example: an entry zh%TW%… gives zh_tw, which matches a locale string zh_tw…
            // but not zh_cn…; an entry en%US%… gives en, which matches any locale starting with
            // en. With no match the label is left empty.
            if (curlanguage.startsWith((curlanguage.startsWith("zh")?(currentArr[0] + "_" + currentArr[1]):currentArr[0]).toLowerCase())) {
                tvcontent = currentArr[2];
                break;
            }
        }
        viewBinding.tvLanguageValue.setText(tvcontent);
        viewBinding.tvCacheValue.setText(getCacheDirSize());
    }

    /**
     * Any exception is caught and printed, so once a step throws, the locations after it are
     * skipped. The temporary WebView clears the app's WebView cache, including disk files, and is
     * then destroyed.
     */
    private void clearAppCache() {
        try{
            deleteDir(getCacheDir());
            if (getExternalCacheDir() != null) {
                deleteDir(getExternalCacheDir());
            }
            if (appfile.exists()) {
                deleteDir(appfile);
            }
            WebView localwv = new WebView(this);
            localwv.clearCache(true);
            localwv.destroy();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first, because a directory can only be deleted once its children are gone; the root
     * directory itself is removed too. It stops at the first failed deletion, leaving the
     * remaining entries in place and returning false; null or missing paths also return false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) return false;
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private String getCacheDirSize(){
        long folderSize = getDirSize(getCacheDir());
        if (getExternalCacheDir() != null)
            folderSize += getDirSize(getExternalCacheDir());
        if (appfile.exists())
            folderSize += getDirSize(appfile);
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "0B";
        // Binary units with two decimals: 500 gives 500.00B, 1536 gives 1536/1024 = 1.50KB, and
        // 3145728 gives 3.00MB.
        if (folderSize < 1024) {
            fileSizeString = df.format(((double) folderSize)) + "B";
        } else if (folderSize < 1048576) {
            fileSizeString = df.format(((double) folderSize) / 1024) + "KB";
        } else if (folderSize < 1073741824) {
            fileSizeString = df.format(((double) folderSize) / 1048576) + "MB";
        } else {
            fileSizeString = df.format(((double) folderSize) / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    private long getDirSize(File dir){
        if (dir == null) return 0;
        // A plain file reports its own length, and File.length() is 0 for a path that does not
        // exist.
        if (!dir.isDirectory()) return dir.length();
        long dirSize = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        if (files != null) {
            for (File file : files) {
                dirSize += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return dirSize;
    }


    protected void DestroyEvent() {
    }
}
