// Stand-in for the phone-camera encoder library's com.daying.encoder.CameraView (not served). The phone's
// camera is a device, so this is a plain view: the "preview" is a plain grey picture (lighter for the
// front camera), startPreviewOuter reports the preview started with its size, and while the encoder
// runs (and the preview is on) the listener gets one encoded frame per 1/fps s: the plain picture at the
// encoder's size, coded as JPEG (type TYPE_VIDEO, offset 0). Callbacks come on the main thread.
package com.daying.encoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class CameraView extends View {
    public static final int TYPE_VIDEO = 1;
    private static final int BACK_GREY = 0xFF707070, FRONT_GREY = 0xFF9A9A9A;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IEncodedDataListener listener;
    private volatile int previewW = 640, previewH = 480;
    private boolean previewing, front;
    private int dstW, dstH, fps;
    private byte[] frame;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (previewing && listener != null) listener.onData(TYPE_VIDEO, frame, 0);
            main.postDelayed(this, 1000L / fps);
        }
    };

    public CameraView(Context context) { super(context); }

    public CameraView(Context context, AttributeSet attrs) { super(context, attrs); }

    public CameraView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setEncodeDataListener(IEncodedDataListener listener) { this.listener = listener; }

    /** The wanted picture size; the stand-in camera delivers its preview at exactly that size. */
    public void setDstSize(int screenWidth, int width, int height) {
        previewW = width;
        previewH = height;
    }

    public int[] getRealPreviewSize() { return new int[]{previewW, previewH}; }

    public void startPreviewOuter() {
        main.post(() -> {
            previewing = true;
            invalidate();
            if (listener != null) {
                listener.onPrePared();
                listener.onStartPreviewResult(true, previewW, previewH);
            }
        });
    }

    public void switchCamera() {
        main.post(() -> {
            front = !front;
            if (frame != null) frame = encode(dstW, dstH);
            invalidate();
            if (previewing && listener != null) listener.onStartPreviewResult(true, previewW, previewH);
        });
    }

    public void startEncoder(String mime, int srcW, int srcH, int dstW, int dstH, int fps, int bitrate, boolean flag) {
        main.post(() -> {
            main.removeCallbacks(tick);
            this.dstW = dstW;
            this.dstH = dstH;
            this.fps = Math.max(1, fps);
            frame = encode(dstW, dstH);
            main.post(tick);
        });
    }

    public void stopEncoder() {
        main.post(() -> {
            main.removeCallbacks(tick);
            frame = null;
        });
    }

    private byte[] encode(int w, int h) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        b.eraseColor(front ? FRONT_GREY : BACK_GREY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        b.recycle();
        return out.toByteArray();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (previewing) canvas.drawColor(front ? FRONT_GREY : BACK_GREY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        main.removeCallbacks(tick);
        previewing = false;
    }
}
