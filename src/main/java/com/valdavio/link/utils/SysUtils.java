/*
 * A set of standalone static helpers. The time methods share the pattern table, so
 * timestampToYMDHM and YMDHMTotimestamp format and parse the same layouts. getCountryLocalStr
 * relies on getLocalStr. Most methods take a Context only to reach resources, the package manager
 * or a system service. The EditText helpers replace the field's existing filters and action-mode
 * callbacks instead of adding to them.
 */
package com.valdavio.link.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valdavio.link.entity.countryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 系统相关工具：跳转、提示、配置信息、时间格式、输入框与界面尺寸。
 */
public class SysUtils {
    /**
     * Compiled once and reused by isMobile. The anchors make the whole string match, not just a
     * part of it.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void toActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name, and 0 is returned when the identifier is
        // not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 读取 application 的 meta-data，数字值也转为字符串；不存在时返回 ""。
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData.get returns the boxed value, so an integer entry 3 comes back as "3". Both
            // a missing bundle and a missing key give "".
            Object v = ai.metaData == null ? null : ai.metaData.get(key);
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two dotted version names part by part as integers, a missing part counting as 0:
     * negative, zero or positive as v1 is older than, equal to or newer than v2.
     */
    public static int compareVersion(String v1, String v2) {
        // Example: "1.10" against "1.9" compares 1 with 1, then 10 with 9, and returns a positive
        // number, unlike a string comparison. "1.0" against "1" returns 0. A part such as "0-beta"
        // makes parseInt throw NumberFormatException.
        String[] a = v1.split("\\."), b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    public static String getPackageId(Context context) {
        return context.getPackageName();
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getNowTimeWithYMD() {
        // Format 4 in the shared table gives date only. getNowTimeWithYMDHMS below uses 8, which
        // adds the time down to seconds.
        return timestampToYMDHM(System.currentTimeMillis(), 4);
    }

    public static String getNowTimeWithYMDHMS() {
        return timestampToYMDHM(System.currentTimeMillis(), 8);
    }

    /**
     * 当前界面语言，小写，如 "zh_cn"、"en_us"（无地区时只有语言，如 "en"）。
     */
    public static String getLocalStr(Context context) {
        Locale l = context.getResources().getConfiguration().getLocales().get(0);
        // Both parts are lowercased with Locale.ROOT, so a zh-CN locale gives "zh_cn" whatever the
        // device's case rules are.
        return (l.getCountry().isEmpty() ? l.getLanguage() : l.getLanguage() + "_" + l.getCountry()).toLowerCase(Locale.ROOT);
    }

    /**
     * 国家显示名：中文界面用 nameZh，其余用 nameEn。
     */
    public static String getCountryLocalStr(Context context, countryBean bean) {
        // Every Chinese locale, including "zh_tw", uses nameZh.
        return getLocalStr(context).startsWith("zh") ? bean.getNameZh() : bean.getNameEn();
    }

    public static void hideSoftKeyboard(Context context, View... views) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View v : views) {
            // Null views are skipped, as is everything when the service is missing. A view not
            // attached to a window has no token to hide from.
            if (v != null && imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static float getPxToDp(Context context, int px) {
        // Example: 300 px at density 3.0 gives 100.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽（width=true）或高，单位 px。
     */
    public static int getScreen(Context context, boolean width) {
        return width ? context.getResources().getDisplayMetrics().widthPixels : context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设置文字与图标；textColorRes/tintColorRes 为 0 时不改；side 0 左、1 上、2 右、3 下。
     */
    public static void setTextCompoundDrawable(Context context, TextView tv, int drawableRes, String text, int textColorRes, int tintColorRes, int side) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        if (d != null && tintColorRes != 0) {
            d = DrawableCompat.wrap(d.mutate());
            DrawableCompat.setTint(d, ContextCompat.getColor(context, tintColorRes));
        }
        // Only the chosen side gets the drawable. A side outside 0–3 clears all four compound
        // drawables.
        tv.setCompoundDrawablesWithIntrinsicBounds(side == 0 ? d : null, side == 1 ? d : null, side == 2 ? d : null, side == 3 ? d : null);
        tv.setText(text);
        if (textColorRes != 0) tv.setTextColor(ContextCompat.getColor(context, textColorRes));
    }

    /**
     * 时间格式：4 "yyyy-MM-dd"，7 "yyyy-MM-dd HH:mm"，8（及其它）"yyyy-MM-dd HH:mm:ss"。
     */
    private static String pattern(int format) {
        switch (format) {
            case 4: return "yyyy-MM-dd";
            case 7: return "yyyy-MM-dd HH:mm";
            default: return "yyyy-MM-dd HH:mm:ss";
        }
    }

    /**
     * 毫秒时间戳按 format 转为本地时间字符串。
     */
    public static String timestampToYMDHM(long millis, int format) {
        // A fresh SimpleDateFormat per call avoids sharing one across threads, since it is not
        // thread-safe. Output uses the default time zone.
        return new SimpleDateFormat(pattern(format), Locale.getDefault()).format(new Date(millis));
    }

    /**
     * timestampToYMDHM 的反向：按 format 解析本地时间字符串为毫秒；无法解析返回 0。
     */
    public static long YMDHMTotimestamp(String time, int format) {
        try {
            // A null time throws NullPointerException inside parse, which is caught like a parse
            // error. A result of 0 therefore means both failure and the epoch itself.
            return new SimpleDateFormat(pattern(format), Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 秒数转时长："m" 为 mm:ss（分钟不封顶），"s" 为 HH:mm:ss。
     */
    public static String convertSecond(long seconds, String mode) {
        // Example: 3725 seconds gives "62:05" in "m" mode and "01:02:05" otherwise. In the second
        // form the hours are not capped either.
        if ("m".equals(mode)) return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 禁止长按选择、复制与粘贴。
     */
    public static void disableCopyPaste(EditText et) {
        ActionMode.Callback none = new ActionMode.Callback() {
            // Returning false from both create and prepare keeps the selection and paste menus
            // from appearing.
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            @Override public void onDestroyActionMode(ActionMode mode) { }
        };
        et.setLongClickable(false);
        et.setTextIsSelectable(false);
        et.setCustomSelectionActionModeCallback(none);
        et.setCustomInsertionActionModeCallback(none);
    }

    /**
     * 输入时去掉空格，并限制最大长度。
     */
    public static void setEditTextInhibitSpace(EditText et, int maxLen) {
        // Returning null keeps the input unchanged. Returning the stripped string replaces it, so
        // pasting "a b" inserts "ab" and drops any styling spans.
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            return s.contains(" ") ? s.replace(" ", "") : null;
        };
        // The space filter runs before the length filter, so maxLen counts the text after spaces
        // are removed.
        et.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLen)});
    }

    /**
     * 中国大陆手机号：1 开头、第二位 3-9、共 11 位数字。
     */
    public static boolean isMobile(String s) {
        // Example: "13800000000" matches. "12800000000" fails on the second digit, and a "+86"
        // prefix fails on the first character.
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * Google Play 服务（com.google.android.gms）已安装且启用。
     */
    public static boolean isGooglePlayServices(Context context) {
        try {
            // Installed but disabled returns false; not installed lands in the catch and also
            // returns false.
            return context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 地址的 scheme://host[:port]，如 "https://a.com/x?y" → "https://a.com"；无主机时返回原串。
     */
    public static String getUrlHost(String url) {
        Uri uri = Uri.parse(url);
        // The encoded authority keeps any port and user info. "a.com/x" without a scheme has no
        // host and comes back unchanged.
        return uri.getHost() == null ? url : uri.getScheme() + "://" + uri.getEncodedAuthority();
    }
}
