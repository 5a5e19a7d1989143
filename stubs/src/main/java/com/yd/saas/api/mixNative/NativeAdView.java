// Stand-in for the YD ad SDK's native ad container view (not served): a plain FrameLayout.
package com.yd.saas.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
