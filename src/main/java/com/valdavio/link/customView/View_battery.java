/*
 * Draws a battery gauge from two inputs, a level clamped to 0..100 and a charging flag; each
 * setter triggers a redraw. onDraw sizes everything from the padded width and height. It then
 * paints in a fixed order so later layers cover earlier ones.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdavio.link.R;

/**
 * Battery icon: an outlined body with a cap on the right, filled from the left by the level
 * (0..100). The fill is red at 20 or below, green while charging (with a bolt), else the main
 * colour. setMainBackColor sets the colour of the empty part of the body.
 */
public class View_battery extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path bolt = new Path();
    private int progress;
    private boolean charging;
    /**
     * Fill colour of the empty body; it starts as R.color.linecolor.
     */
    private int mainBackColor;

    public View_battery(Context context) {
        this(context, null);
    }

    public View_battery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainBackColor = ContextCompat.getColor(context, R.color.linecolor);
    }

    public void setProgress(int progress) {
        // Out-of-range levels are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    public void setMainBackColor(int color) {
        mainBackColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float l = getPaddingLeft(), t = getPaddingTop();
        // All sizes come from the padded box. For w = 60 and h = 30, stroke = 3, cap = 6 and
        // corner r = 6, so bodyRight = 54. The 1 px floor keeps the outline visible when h is
        // under 10.
        float stroke = Math.max(1f, h / 10f), cap = w / 10f, r = h / 5f;
        float bodyRight = l + w - cap;
        // 电池帽
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.titlesubcolor));
        rect.set(bodyRight, t + h / 3f, l + w, t + h * 2f / 3f);
        canvas.drawRoundRect(rect, r / 2, r / 2, paint);
        // 电池底色
        rect.set(l + stroke / 2, t + stroke / 2, bodyRight - stroke / 2, t + h - stroke / 2);
        paint.setColor(mainBackColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // 电量
        float inset = stroke * 1.5f;
        // With the numbers above, inset = 4.5 and fillMax = 45, so level 50 fills x from 4.5 to
        // 27.
        float fillMax = bodyRight - l - 2 * inset;
        // Level 0 draws no fill at all. Charging takes precedence over the low-level colour.
        if (progress > 0) {
            paint.setColor(charging ? Color.parseColor("#FF34C759")
                    : ContextCompat.getColor(getContext(), progress <= 20 ? R.color.redcolor : R.color.maincolor));
            rect.set(l + inset, t + inset, l + inset + fillMax * progress / 100f, t + h - inset);
            canvas.drawRoundRect(rect, r / 2, r / 2, paint);
        }
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.titlesubcolor));
        rect.set(l + stroke / 2, t + stroke / 2, bodyRight - stroke / 2, t + h - stroke / 2);
        canvas.drawRoundRect(rect, r, r, paint);
        if (charging) {
            // 闪电
            float cx = (l + bodyRight) / 2, bw = h / 3f;
            bolt.reset();
            bolt.moveTo(cx + bw * 0.2f, t + inset);
            bolt.lineTo(cx - bw * 0.6f, t + h * 0.55f);
            bolt.lineTo(cx, t + h * 0.55f);
            bolt.lineTo(cx - bw * 0.2f, t + h - inset);
            bolt.lineTo(cx + bw * 0.6f, t + h * 0.45f);
            bolt.lineTo(cx, t + h * 0.45f);
            bolt.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawPath(bolt, paint);
        }
    }
}
