// Stand-in for the YD ad SDK's splash ad com.yd.saas.ydsdk.YdSpread (not served): the stand-in ad
// service has no ads, so requestSpread answers onAdFailed (no fill) on the main thread and the splash moves on.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.config.exception.YdError;

public class YdSpread {
    /** Called when a splash ad has loaded; the receiver shows it with {@link #show(ViewGroup)}. */
    public interface SpreadLoadListener {
        void onSpreadLoaded(YdSpread spread);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private final SpreadLoadListener loadListener;
    private final AdViewSpreadListener listener;
    private boolean destroyed;

    private YdSpread(Builder b) {
        key = b.key;
        // The stub stores this listener but never calls it, since requestSpread always fails; the
        // SDK calls it once a splash ad has loaded.
        loadListener = b.loadListener;
        listener = b.listener;
    }

    public void requestSpread() {
        if (destroyed) return;
        YdError error = new YdError(YdError.NO_FILL, "no fill for " + key);
        handler.post(() -> {
            if (listener != null) listener.onAdFailed(error);
        });
    }

    /** Shows a loaded ad in the container; with no ad loaded there is nothing to show. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {
        private final Context context;
        private String key;
        private SpreadLoadListener loadListener;
        private AdViewSpreadListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setKey(String key) { this.key = key; return this; }

        public Builder setSpreadLoadListener(SpreadLoadListener l) { loadListener = l; return this; }

        public Builder setSpreadListener(AdViewSpreadListener l) { listener = l; return this; }

        public YdSpread build() { return new YdSpread(this); }
    }
}
