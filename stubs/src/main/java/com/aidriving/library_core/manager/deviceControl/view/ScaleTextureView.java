// Stand-in for the camera SDK's video view (library_core ScaleTextureView): a TextureView that shows a
// camera's picture and zooms it 1x..5x, by pinch and pan (onTouch) or from the zoom buttons (setScaleOuter).
package com.aidriving.library_core.manager.deviceControl.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

public class ScaleTextureView extends TextureView implements View.OnTouchListener {
    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }

    private static final float MAX_SCALE = 5f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f, transX, transY, lastX, lastY;
    private boolean canTouch;
    private OnScaleChangeListener scaleListener;

    public ScaleTextureView(Context context) {
        this(context, null);
    }

    public ScaleTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        // 页面可用自己的 OnTouchListener 替换，再转调 onTouch
        setOnTouchListener(this);
    }

    public void setIsCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleListener = listener;
    }

    /** 按钮缩放：以画面中心为焦点 */
    public void setScaleOuter(float s) {
        zoom(s, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (!canTouch) return false;
        detector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int keep = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(keep);
                lastY = e.getY(keep);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!detector.isInProgress() && e.getPointerCount() == 1 && scale > 1f) {
                    transX += e.getX() - lastX;
                    transY += e.getY() - lastY;
                    apply();
                }
                lastX = e.getX();
                lastY = e.getY();
                break;
        }
        return true;
    }

    private void zoom(float s, float fx, float fy) {
        s = Math.max(1f, Math.min(MAX_SCALE, s));
        // 焦点下的画面点保持不动
        transX = fx - (fx - transX) * s / scale;
        transY = fy - (fy - transY) * s / scale;
        boolean changed = s != scale;
        scale = s;
        apply();
        if (changed && scaleListener != null) scaleListener.onScaleChange(scale);
    }

    private void apply() {
        // 放大后的画面始终铺满视图
        transX = Math.max(getWidth() * (1 - scale), Math.min(0, transX));
        transY = Math.max(getHeight() * (1 - scale), Math.min(0, transY));
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        setTransform(matrix);
    }
}
