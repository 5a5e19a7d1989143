/*
 * Wraps one private preferences file. get picks the typed getter from the default's runtime class,
 * and put picks the typed setter from the value's class, then applies the change. The country
 * helpers store one country as JSON under a single key; when none is saved they fall back to the
 * bundled country.json list. isCountryCN is built on getCountry.
 */
package com.valdavio.link.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavio.link.entity.countryBean;

import java.util.List;
import java.util.Locale;

/**
 * SharedPreferences 工具：按默认值的类型读取，按值的类型写入。
 */
public class SpUtils {
    private static final String FILE_NAME = "valdavio_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取 key；返回类型与 def 相同（Boolean/Integer/Long/Float/String）。
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T def) {
        SharedPreferences sp = sp(context);
        Object v;
        // The default's class chooses the getter, not T: get(ctx, "n", 0) reads an int. If the key
        // was stored as a different type, SharedPreferences throws ClassCastException.
        if (def instanceof Boolean) v = sp.getBoolean(key, (Boolean) def);
        else if (def instanceof Integer) v = sp.getInt(key, (Integer) def);
        else if (def instanceof Long) v = sp.getLong(key, (Long) def);
        else if (def instanceof Float) v = sp.getFloat(key, (Float) def);
        else v = sp.getString(key, def == null ? null : def.toString());
        return (T) v;
    }

    /**
     * 写入 key；null 删除该 key。
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor ed = sp(context).edit();
        // A null value removes the key, so a later get returns its default.
        if (value == null) ed.remove(key);
        else if (value instanceof Boolean) ed.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) ed.putInt(key, (Integer) value);
        else if (value instanceof Long) ed.putLong(key, (Long) value);
        else if (value instanceof Float) ed.putFloat(key, (Float) value);
        else ed.putString(key, value.toString());
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get already sees the value.
        ed.apply();
    }

    public static void saveCountry(Context context, countryBean bean) {
        put(context, "swcountrybean", JSON.toJSONString(bean));
    }

    /**
     * 已保存的国家；未保存时取 country.json 中与系统地区相同的一项，没有则取 US（再没有则第一项）。
     */
    public static countryBean getCountry(Context context) {
        // An empty default stands for "nothing saved", so an empty stored value also goes on to
        // the fallback.
        String saved = get(context, "swcountrybean", "");
        if (!TextUtils.isEmpty(saved)) return JSON.parseObject(saved, countryBean.class);
        List<countryBean> all;
        try {
            // Any failure opening or parsing the asset is treated as having no list.
            all = JSON.parseArray(ConvertUtils.toString(context.getAssets().open("country.json")), countryBean.class);
        } catch (Exception e) {
            all = null;
        }
        // With no list, a bare entry with only code and server set is returned. Nothing is saved
        // here, so every call repeats the lookup until saveCountry stores a choice.
        if (all == null || all.isEmpty()) {
            countryBean us = new countryBean();
            us.setCountryCode("US");
            us.setServer("us");
            return us;
        }
        String local = Locale.getDefault().getCountry();
        countryBean us = null;
        for (countryBean c : all) {
            // The first entry whose code matches the system region, ignoring case, is returned at
            // once.
            if (c.getCountryCode().equalsIgnoreCase(local)) return c;
            // Only the first US entry is kept as the fallback while the scan goes on.
            if (us == null && "US".equals(c.getCountryCode())) us = c;
        }
        return us != null ? us : all.get(0);
    }

    public static boolean isCountryCN(Context context) {
        return "CN".equals(getCountry(context).getCountryCode());
    }
}
