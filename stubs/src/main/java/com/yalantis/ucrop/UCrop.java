// Stand-in for uCrop's com.yalantis.ucrop.UCrop (not served: com.yalantis 2.2.0 is built on the old
// support library). A small replacement with no crop screen: start() decodes the source picture, cuts
// the largest centred area of the asked aspect ratio (the whole picture when none was asked), writes it to
// the destination Uri (PNG for a .png destination, else JPEG 90) and hands the result to the fragment as
// uCrop's activity would: fragment.onActivityResult(requestCode, RESULT_OK, intent) with the output Uri,
// size, ratio and offsets under uCrop's extra keys (PictureSelector's Crop.getOutput reads them), or
// RESULT_ERROR with the Throwable under EXTRA_ERROR. The work runs off the main thread; the answer comes on it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69, RESULT_ERROR = 96;
    private static final String PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri", EXTRA_OUTPUT_CROP_ASPECT_RATIO = PREFIX + ".CropAspectRatio",
            EXTRA_OUTPUT_IMAGE_WIDTH = PREFIX + ".ImageWidth", EXTRA_OUTPUT_IMAGE_HEIGHT = PREFIX + ".ImageHeight",
            EXTRA_OUTPUT_OFFSET_X = PREFIX + ".OffsetX", EXTRA_OUTPUT_OFFSET_Y = PREFIX + ".OffsetY", EXTRA_ERROR = PREFIX + ".Error";

    private final Uri source, destination;
    private float ratioX, ratioY;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    public UCrop withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    public static Uri getOutput(Intent intent) { return intent.getParcelableExtra(EXTRA_OUTPUT_URI); }

    /**
     * Unlike uCrop, which starts its UCropActivity so the user can move and zoom before cropping,
     * nothing is shown. The requestCode is only handed back, and the fragment's onActivityResult
     * is called directly rather than through an activity result.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int result;
            try {
                crop(app, data);
                result = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(EXTRA_ERROR, e);
                result = RESULT_ERROR;
            }
            int code = result;
            main.post(() -> fragment.onActivityResult(requestCode, code, data));
        }, "ucrop").start();
    }

    private void crop(Context context, Intent data) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = open(context, source)) { BitmapFactory.decodeStream(in, null, o); }
        o.inJustDecodeBounds = false;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize == 0 ? 1 : o.inSampleSize) > 4096) o.inSampleSize = Math.max(2, o.inSampleSize * 2);
        Bitmap src;
        try (InputStream in = open(context, source)) { src = BitmapFactory.decodeStream(in, null, o); }
        if (src == null) throw new IOException("cannot decode " + source);
        int w = src.getWidth(), h = src.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float r = ratioX / ratioY;
            if (w > h * r) w = Math.max(1, Math.round(h * r)); else h = Math.max(1, Math.round(w / r));
        }
        int x = (src.getWidth() - w) / 2, y = (src.getHeight() - h) / 2;
        Bitmap out = Bitmap.createBitmap(src, x, y, w, h);
        // uCrop picks the output format from its options, JPEG by default, whatever the file is
        // named; this stub picks it from the destination's extension.
        boolean png = destination.toString().toLowerCase().endsWith(".png");
        try (OutputStream os = "file".equals(destination.getScheme()) || destination.getScheme() == null
                ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        data.putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) w / h)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, w).putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, x).putExtra(EXTRA_OUTPUT_OFFSET_Y, y);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }
}
