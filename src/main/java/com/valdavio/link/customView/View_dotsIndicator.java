/*
 * Draws five evenly spaced dots along the view's longer side and colours the one at
 * dotSelectIndex; setting the index clamps it and redraws.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdavio.link.R;

/**
 * Five dots (the zoom levels 1..5), the selected one drawn in the main colour. The dots run along
 * the longer side of the view.
 */
public class View_dotsIndicator extends View {
    private static final int DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so the first dot is selected until the index is set.
     */
    private int dotSelectIndex = 1;

    public View_dotsIndicator(Context context) {
        this(context, null);
    }

    public View_dotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** index 1..5; values outside are clamped. */
    public void setDotSelectIndex(int index) {
        dotSelectIndex = Math.max(1, Math.min(DOTS, index));
        invalidate();
    }

    public int getDotSelectIndex() {
        return dotSelectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A square view counts as horizontal.
        boolean vertical = getHeight() > getWidth();
        float length = vertical ? getHeight() : getWidth();
        float cross = vertical ? getWidth() : getHeight();
        float step = length / DOTS;
        // Each dot sits at the centre of its slot. For a 100 by 20 view, step = 20, radius = 5,
        // and the centres are at x = 10, 30, 50, 70 and 90.
        float radius = Math.min(step, cross) / 4f;
        for (int i = 1; i <= DOTS; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == dotSelectIndex ? R.color.maincolor : R.color.linecolor));
            float along = step * (i - 0.5f);
            // 竖排时 1 在最下面
            if (vertical) canvas.drawCircle(cross / 2, length - along, radius, paint);
            else canvas.drawCircle(along, cross / 2, radius, paint);
        }
    }
}
