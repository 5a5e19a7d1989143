/*
 * Turns connectivity broadcasts into a callback. onReceive ignores every other action, asks
 * getNetType for the current transport and passes the result to the listener fixed at
 * construction. getNetType is static, so callers can also poll it without a receiver.
 */
package com.valdavio.link.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 网络变化广播：把当前连接类型交给 NetStatusInterface。
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public enum NetType { NONE, MOBILE, WIFI }

    public interface NetStatusInterface {
        void onNetStatusChange(NetType netType);
    }

    private final NetStatusInterface listener;

    public NetWorkReceiver(NetStatusInterface listener) {
        // The listener is called without a null check, so a receiver built with null throws on the
        // first connectivity broadcast.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            listener.onNetStatusChange(getNetType(context));
    }

    /**
     * 当前活动网络：Wi-Fi 为 WIFI，其余可用网络为 MOBILE，无网络为 NONE。
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service, no active network or no capabilities all end in nc being null,
        // which counts as NONE.
        NetworkCapabilities nc = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nc == null) return NetType.NONE;
        // Every available transport other than Wi-Fi, for example cellular or Ethernet, is
        // reported as MOBILE.
        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetType.WIFI : NetType.MOBILE;
    }
}
