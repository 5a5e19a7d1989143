// Stand-in for the YD ad SDK's NativePrepareInfo (not served): the views a self-rendered ad registers.
// The stand-in's ads never fill, so nothing reads them back.
package com.yd.saas.api.mixNative;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class NativePrepareInfo {
    public void setActivity(Activity activity) { }

    public void setCloseView(View view) { }

    public void setClickView(View view) { }

    public void setCtaView(View view) { }

    public void setImageView(ImageView view) { }
}
