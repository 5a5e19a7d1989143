// Stand-in for the YD ad SDK's mixed native load listener (not served): an ad arrived or none came.
package com.yd.saas.api.mixNative;

import com.yd.saas.config.exception.YdError;

public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(YdError error);
}
