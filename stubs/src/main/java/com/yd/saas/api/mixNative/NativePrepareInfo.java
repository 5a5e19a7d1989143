// Stand-in for the YD ad SDK's NativePrepareInfo (not served): the views a self-rendered ad registers.
package com.yd.saas.api.mixNative;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class NativePrepareInfo {
    private Activity activity;
    private View closeView, clickView, ctaView;
    private ImageView imageView;

    public void setActivity(Activity activity) { this.activity = activity; }

    public void setCloseView(View view) { closeView = view; }

    public void setClickView(View view) { clickView = view; }

    public void setCtaView(View view) { ctaView = view; }

    public void setImageView(ImageView view) { imageView = view; }

    public Activity getActivity() { return activity; }

    public View getCloseView() { return closeView; }

    public View getClickView() { return clickView; }

    public View getCtaView() { return ctaView; }

    public ImageView getImageView() { return imageView; }
}
