// Stand-in for the YD ad SDK's mixed native ad (not served). The stand-in ad service never fills,
// so no NativeAd is ever handed out; the type exists for the app's list rows and binding code.
package com.yd.saas.api.mixNative;

import android.view.View;

public interface NativeAd {
    void setNativeEventListener(NativeEventListener listener);

    boolean isNativeExpress();

    NativeMaterial getAdMaterial();

    void renderAdContainer(NativeAdView container, View adView);

    void prepare(NativePrepareInfo info);
}
