/*
 * Receives Firebase Cloud Messaging callbacks: each non-empty refreshed token is stored under the
 * "swPushToken" preference key, which the other push services here also write, so the latest token
 * from any provider wins.
 */
package com.valdavio.link.messageSerivce;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdavio.link.utils.SpUtils;

public class FCMMsgService extends FirebaseMessagingService {
    private static final String TAG = "FCMMsgService";

    @Override
    public void onNewToken(String token) { // token：注册成功后返回的设备标识。
        Log.d(TAG, "Refreshed token: " + token);
        if (!TextUtils.isEmpty(token)) {
            SpUtils.put(getApplicationContext(), "swPushToken", token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Incoming messages get only the base class handling.
        super.onMessageReceived(remoteMessage);
    }
}
