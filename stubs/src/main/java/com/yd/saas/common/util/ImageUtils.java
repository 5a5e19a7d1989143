// Stand-in for the YD ad SDK's com.yd.saas.common.util.ImageUtils (not served): sets a blurred copy of
// a drawable (drawn small, then scaled up with filtering) as the image of a view.
package com.yd.saas.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageUtils {
    public static void setBlurImage(ImageView view, Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth() / 16), h = Math.max(1, drawable.getIntrinsicHeight() / 16);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.setBounds(0, 0, w, h);
        copy.draw(new Canvas(small));
        view.setImageBitmap(Bitmap.createScaledBitmap(small, w * 8, h * 8, true));
    }
}
