// Stand-in for the camera SDK com.aidriving.library_core: what the SDK keeps on the phone
// (SharedPreferences "zt_sdk"): the local user, its token and when it was issued, and the server host.
package com.aidriving.library_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.alibaba.fastjson.JSON;

public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    public static PreferenceManager getInstance() { return INSTANCE; }

    private SharedPreferences sp() {
        Context c = ZtAppSdk.getInstance().getContext();
        if (c == null) throw new IllegalStateException("ZtAppSdk.init(Context) was not called");
        return c.getSharedPreferences("zt_sdk", Context.MODE_PRIVATE);
    }

    /** Keeps the token; the issue time restarts only when the token changes. */
    public void setToken(String token) {
        if (token != null && token.equals(getToken())) return;
        sp().edit().putString("token", token).putLong("tokenTime", System.currentTimeMillis()).apply();
    }

    public String getToken() { return sp().getString("token", null); }

    public long getTokenTime() { return sp().getLong("tokenTime", 0); }

    public void setUser(User user) { sp().edit().putString("user", user == null ? null : JSON.toJSONString(user)).apply(); }

    /** The local user, or null when nobody is signed in on this phone. */
    public User getUser() {
        String s = sp().getString("user", null);
        return s == null ? null : JSON.parseObject(s, User.class);
    }

    public void setHost(String host) { sp().edit().putString("host", host).apply(); }

    public String getHost() { return sp().getString("host", null); }

    /** Forgets the local user and token (the host stays). */
    public void clearUser() { sp().edit().remove("user").remove("token").remove("tokenTime").apply(); }
}
