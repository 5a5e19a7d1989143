// Stand-in for the YD ad SDK's interstitial ad com.yd.saas.ydsdk.YdInterstitial (not served): the
// stand-in ad service has no ads, so requestInterstitial answers onAdFailed (no fill) on the main thread
// and isReady stays false.
package com.yd.saas.ydsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;

public class YdInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private final AdViewInterstitialListener listener;
    private boolean ready, destroyed;

    private YdInterstitial(Builder b) {
        key = b.key;
        listener = b.listener;
    }

    public void requestInterstitial() {
        if (destroyed) return;
        ready = false;
        YdError error = new YdError(YdError.NO_FILL, "no fill for " + key);
        handler.post(() -> {
            if (listener != null) listener.onAdFailed(error);
        });
    }

    /** True once an ad has loaded and not yet been shown; never the case without fill. */
    public boolean isReady() { return ready && !destroyed; }

    /**
     * The SDK's show displays the loaded ad; here it only clears the ready flag, and no listener
     * callback follows.
     */
    public void show(Activity activity) {
        if (!isReady()) return;
        ready = false;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {
        private final Context context;
        private String key;
        private AdViewInterstitialListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setKey(String key) { this.key = key; return this; }

        public Builder setInterstitialListener(AdViewInterstitialListener l) { listener = l; return this; }

        public YdInterstitial build() { return new YdInterstitial(this); }
    }
}
