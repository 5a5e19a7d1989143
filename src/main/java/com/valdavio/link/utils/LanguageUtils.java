package com.valdavio.link.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 应用内语言：保存用户选择的语言/地区，并应用到 Context。未选择时跟随系统。
 */
public class LanguageUtils {
    private static final String KEY_LANGUAGE = "swlanguage";
    private static final String KEY_COUNTRY = "swlanguagecountry";

    /**
     * 保存选择并立即应用到 context。
     */
    public static void setLocale(Context context, String language, String country) {
        SpUtils.put(context, KEY_LANGUAGE, language);
        SpUtils.put(context, KEY_COUNTRY, country);
        updateResources(context);
    }

    /**
     * 把保存的语言写入 context 的资源配置，并返回使用该配置的 Context（用于 attachBaseContext）；未选择时原样返回。
     */
    public static Context updateResources(Context context) {
        String language = SpUtils.get(context, KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) return context;
        Locale locale = new Locale(language, SpUtils.get(context, KEY_COUNTRY, ""));
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
