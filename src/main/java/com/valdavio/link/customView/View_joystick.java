/*
 * Turns finger drags on a round pad into discrete UP, DOWN, LEFT and RIGHT events for a listener,
 * and draws the pad to match. onTouchEvent stores the knob offset and the current direction.
 * onDraw reads them to place the knob and highlight one arrow. The listener hears a direction only
 * when it differs from the last one. It hears a release on a return to the centre zone, on lift
 * and on cancel.
 */
package com.valdavio.link.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdavio.link.R;

/**
 * PTZ joystick: a round pad with four arrows and a knob that follows the finger inside the pad.
 * Once the knob is pulled past a third of the radius, the dominant axis gives the direction, which
 * is reported each time it changes. Coming back inside that threshold, lifting the finger or a
 * cancel reports the release.
 */
public class View_joystick extends View {
    public enum Direction {UP, DOWN, LEFT, RIGHT}

    public interface OnDirectionChangeListener {
        void onDirectionChanged(Direction direction);

        void onDirectionReleased();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private OnDirectionChangeListener listener;
    /**
     * Null while no direction is active, that is, near the centre or with no finger down.
     */
    private Direction current;
    /**
     * Knob offset from the centre, already limited to 0.6 of the radius.
     */
    private float knobDx, knobDy;

    public View_joystick(Context context) {
        this(context, null);
    }

    public View_joystick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDirectionChangeListener(OnDirectionChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        // Before layout the size is zero, so touches are not claimed.
        if (r <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent, such as a scroll view, from intercepting the drag once the
                // finger is down here.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the press point already counts
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
                float dist = (float) Math.hypot(dx, dy), knobMax = r * 0.6f;
                // Scales the finger vector back onto the 0.6 r circle. With r = 100 and the finger
                // at (90, 30), dist ≈ 94.9 and k ≈ 0.63, so the knob sits at about (57, 19).
                float k = dist > knobMax ? knobMax / dist : 1f;
                knobDx = dx * k;
                knobDy = dy * k;
                Direction d = null;
                // The threshold is r / 3, about 33 in that example, so that touch reads RIGHT
                // because |dx| > |dy|. Equal |dx| and |dy| pick UP or DOWN.
                if (dist > r / 3f) {
                    d = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? Direction.RIGHT : Direction.LEFT)
                            : (dy > 0 ? Direction.DOWN : Direction.UP);
                }
                // Reporting only on change means a steady drag in one direction sends one event,
                // not one per move.
                if (d != current) {
                    current = d;
                    if (listener != null) {
                        if (d != null) listener.onDirectionChanged(d);
                        else listener.onDirectionReleased();
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobDx = knobDy = 0;
                current = null;
                invalidate();
                // A release is sent on every lift or cancel, even when no direction was active.
                if (listener != null) listener.onDirectionReleased();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (r <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.linecolor));
        canvas.drawCircle(cx, cy, r, paint);
        // 四个方向箭头, 当前方向高亮
        float a = r / 8f;
        Direction[] dirs = {Direction.UP, Direction.RIGHT, Direction.DOWN, Direction.LEFT};
        for (int i = 0; i < 4; i++) {
            arrow.reset();
            arrow.moveTo(cx, cy - r + a);
            arrow.lineTo(cx - a, cy - r + 2 * a);
            arrow.lineTo(cx + a, cy - r + 2 * a);
            arrow.close();
            canvas.save();
            canvas.rotate(90 * i, cx, cy);
            paint.setColor(ContextCompat.getColor(getContext(), dirs[i] == current ? R.color.maincolor : R.color.titlesubcolor));
            canvas.drawPath(arrow, paint);
            canvas.restore();
        }
        paint.setColor(ContextCompat.getColor(getContext(), current != null ? R.color.maincolor : R.color.white));
        // A knob radius of 0.35 r plus the 0.6 r maximum offset reaches 0.95 r, so the knob always
        // stays inside the pad.
        canvas.drawCircle(cx + knobDx, cy + knobDy, r * 0.35f, paint);
    }
}
