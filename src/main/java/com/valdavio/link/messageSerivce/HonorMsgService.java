/*
 * Receives Honor push callbacks, logs each new token and stores it when it is not empty under the
 * shared "swPushToken" key. Data messages are passed straight to the base class.
 */
package com.valdavio.link.messageSerivce;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.valdavio.link.utils.SpUtils;

public class HonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        System.out.println("============pushtoken==service======" + token);
        if (!TextUtils.isEmpty(token)) {
            SpUtils.put(getApplicationContext(), "swPushToken", token);
        }
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        super.onMessageReceived(message);
    }
}
