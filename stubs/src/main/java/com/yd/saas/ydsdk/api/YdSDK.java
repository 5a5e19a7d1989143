// Stand-in for the YD ad SDK's com.yd.saas.ydsdk.api.YdSDK (not served): a plain ad service that has
// no ads, so every native request answers "no fill" on the main thread, as the real one does when no ad comes.
package com.yd.saas.ydsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.config.exception.YdError;

public class YdSDK {
    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        YdError error = new YdError(YdError.NO_FILL, "no fill for " + params.getPlacementId());
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(error));
    }
}
