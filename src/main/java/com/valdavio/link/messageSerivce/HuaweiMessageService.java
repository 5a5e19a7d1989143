/*
 * Receives Huawei push callbacks: a non-empty new token replaces whatever is stored under the
 * shared "swPushToken" key. Incoming messages get the base handling, and their data map is
 * printed.
 */
package com.valdavio.link.messageSerivce;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.valdavio.link.utils.SpUtils;

public class HuaweiMessageService extends HmsMessageService {
    //获取token
    @Override
    public void onNewToken(String token) {
        System.out.println("============pushtoken==service======" + token);
        if (!TextUtils.isEmpty(token)) {

            SpUtils.put(getApplicationContext(), "swPushToken", token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        System.out.println("messagedata::::::::" + message.getData());
    }
}
