/*
 * The view's state is a day start (local midnight in milliseconds) plus the cursor's second within
 * that day. Everything is placed by secondToX relative to the cursor, which is drawn at the
 * horizontal center. setTimeShaftItems and setPlayCalendarDirect can change the day, while touch
 * only moves the cursor second, clamped to the day. Touch tells a drag from a tap by the system
 * touch slop: drags turn pixel offsets into seconds, and taps feed markEdit, whose editStart and
 * editEnd alternate between one mark and a finished clip. onDraw paints in layers: day band,
 * regions, clip, ticks, then cursor.
 */
package com.valdavio.link.customView.timershaft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.valdavio.link.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 24-hour time axis of one day. The cursor stays in the middle and the axis (recorded regions,
 * 10-minute ticks, hour labels) moves under it; the view shows four hours across its width.
 * Dragging moves the cursor time: onTimerShaftBarPosChanged while moving, onTimerShaftBarStop on
 * release. A tap (no drag) marks a clip edge at the tapped time: the first tap the start, the
 * second the end, reported as onTimerShaftEdit(start, end) in seconds of the day (ordered); the
 * next tap starts a new clip.
 */
public class View_timeline extends View {
    public interface TimerShaftBarListener {
        void onTimerShaftBarPosChanged(Calendar calendar);

        void onTimerShaftBarStop(Calendar calendar);

        void onTimerShaftEdit(long startSecond, long endSecond);

        void onTimerShaftBarDown();

        void onTimerShaftBarUp();
    }

    /**
     * 86400 seconds; the last valid cursor second is 86399.
     */
    private static final long DAY_SECONDS = 24 * 3600;
    /**
     * The width always spans 14400 s. For example, a view 1440 px wide gives 0.1 px per second, so
     * a 10-minute tick step is 60 px.
     */
    private static final float VISIBLE_SECONDS = 4 * 3600f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used as a 1 dp unit for line widths and the minimum region width.
     */
    private final float density;
    private final int touchSlop;
    private TimerShaftBarListener listener;
    private ArrayList<TimeLineRegionItem> mTimeShaftItems = new ArrayList<>();
    private long mDayStart;          // 当天 0 点 (毫秒)
    private long mCurrentSecond;     // 游标处是当天第几秒
    /**
     * touching is true from press to release; dragging turns true once the finger passes the slop
     * and stays true until release.
     */
    private boolean followPlayer, touching, dragging;
    private float downX;
    /**
     * The cursor second at press time. Each move adds the whole offset since the press to it, so
     * rounding does not build up over many move events.
     */
    private long downSecond;
    /**
     * -1 means no mark. editStart set with editEnd at -1 means a clip that has only its start.
     */
    private long editStart = -1, editEnd = -1;

    public View_timeline(Context context) {
        this(context, null);
    }

    public View_timeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Until regions or a calendar arrive, the axis shows today.
        mDayStart = midnight(System.currentTimeMillis());
    }

    private static long midnight(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long clampSecond(long s) {
        // For example, -5 becomes 0 and 90000 becomes 86399.
        return Math.max(0, Math.min(DAY_SECONDS - 1, s));
    }

    /** The player drives the cursor: setPlayCalendarDirect is ignored while a finger is on the axis. */
    public void setRefereshPlayTimeWithPlayer() {
        // Nothing in this class sets it back to false.
        followPlayer = true;
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        this.listener = listener;
    }

    /** The regions to draw (kept by reference); the day becomes that of the first region. Null means none. */
    public void setTimeShaftItems(ArrayList<TimeLineRegionItem> items) {
        mTimeShaftItems = items == null ? new ArrayList<>() : items;
        // The day comes from the first item only; items on other days are drawn relative to that
        // day and cut at its edges.
        if (!mTimeShaftItems.isEmpty()) mDayStart = midnight(mTimeShaftItems.get(0).getStartTime());
        invalidate();
    }

    public ArrayList<TimeLineRegionItem> getmTimeShaftItems() {
        return mTimeShaftItems;
    }

    /** Moves the cursor (and the day shown) to the calendar's time. */
    public void setPlayCalendarDirect(Calendar calendar) {
        // Without followPlayer, a finger on the axis does not block these updates.
        if (calendar == null || (followPlayer && touching)) return;
        mDayStart = midnight(calendar.getTimeInMillis());
        // Integer division drops the milliseconds, so the cursor holds whole seconds.
        mCurrentSecond = clampSecond((calendar.getTimeInMillis() - mDayStart) / 1000);
        invalidate();
    }

    /** Second of the day at the cursor. */
    public long getmCurrentSecond() {
        return mCurrentSecond;
    }

    /** Drops the regions and the clip marks and puts the cursor at 00:00:00 of the same day. */
    public void clear() {
        mTimeShaftItems = new ArrayList<>();
        mCurrentSecond = 0;
        editStart = editEnd = -1;
        invalidate();
    }

    private Calendar cursorCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mDayStart + mCurrentSecond * 1000);
        return c;
    }

    private float pxPerSecond() {
        // Zero when the view has no width; onTouchEvent returns early in that case, so its
        // divisions by this value never see 0.
        return getWidth() / VISIBLE_SECONDS;
    }

    private float secondToX(double second) {
        // For example, with width 1440 and cursor at 3600, second 4200 maps to 720 + 600 × 0.1 =
        // 780.
        return (float) (getWidth() / 2f + (second - mCurrentSecond) * pxPerSecond());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                downX = x;
                downSecond = mCurrentSecond;
                // Keeps a scrolling parent from taking over the horizontal drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTimerShaftBarDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving the finger left raises the time, because the axis follows the finger.
                    // For example, on a 1440 px view a 60 px move left adds 600 s.
                    mCurrentSecond = clampSecond(downSecond + (long) ((downX - x) / pxPerSecond()));
                    invalidate();
                    if (listener != null) listener.onTimerShaftBarPosChanged(cursorCalendar());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both UP and CANCEL report onTimerShaftBarUp; only a drag also gets
                // onTimerShaftBarStop, and a cancelled tap marks nothing.
                touching = false;
                if (listener != null) listener.onTimerShaftBarUp();
                if (dragging) {
                    dragging = false;
                    if (listener != null) listener.onTimerShaftBarStop(cursorCalendar());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    // The tapped time is the cursor plus the offset from center. For example, with
                    // width 1440, cursor 3600 and a tap at x=1080, the time is 3600 + 360 / 0.1 =
                    // 7200.
                    markEdit(clampSecond(mCurrentSecond + (long) ((x - getWidth() / 2f) / pxPerSecond())));
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void markEdit(long second) {
        // A new clip starts when there is no mark or the clip is complete. For example, taps at
        // 100 and then 50 report (50, 100); a third tap at 300 becomes a new start and clears the
        // end.
        if (editStart < 0 || editEnd >= 0) {
            editStart = second;
            editEnd = -1;
        } else {
            editEnd = second;
            if (listener != null) listener.onTimerShaftEdit(Math.min(editStart, editEnd), Math.max(editStart, editEnd));
        }
        invalidate();
    }

    private int color(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    private int typeColor(int type) {
        // Type 1 is orange, type 2 red, and every other type uses the main color.
        return color(type == 1 ? R.color.orangecolor : type == 2 ? R.color.redcolor : R.color.maincolor);
    }

    private void drawRegion(Canvas canvas, TimeLineRegionItem item, int color, float top, float bottom) {
        // Dividing by 1000.0 keeps fractions of a second, so edges do not snap to whole seconds.
        float l = secondToX((item.getStartTime() - mDayStart) / 1000.0);
        float r = secondToX((item.getEndTime() - mDayStart) / 1000.0);
        // Limits the region to the day, so one crossing midnight stops at the band's edge.
        l = Math.max(l, secondToX(0));
        r = Math.min(r, secondToX(DAY_SECONDS));
        // Skips regions entirely off screen or empty after clipping; the Math.max below widens
        // very thin ones to 1 dp.
        if (r <= 0 || l >= getWidth() || r <= l) return;
        paint.setColor(color);
        canvas.drawRect(l, top, Math.max(r, l + density), bottom, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float bandTop = h * 0.1f, bandBottom = h * 0.55f;
        paint.setStyle(Paint.Style.FILL);
        // 当天范围的底色
        paint.setColor(color(R.color.linecolor));
        // The band covers only the day itself, so the space before 00:00 and after 24:00 stays
        // blank.
        canvas.drawRect(Math.max(0, secondToX(0)), bandTop, Math.min(w, secondToX(DAY_SECONDS)), bandBottom, paint);
        // 录像区域 (云录像的事件子区域按类型着色)
        for (TimeLineRegionItem item : mTimeShaftItems) {
            // Every region is first painted in the main color; event colors are then painted over
            // it.
            drawRegion(canvas, item, color(R.color.maincolor), bandTop, bandBottom);
            if (item.isHasSubRegion() && item.getSubTimeRegionList() != null) {
                for (TimeLineRegionItem sub : item.getSubTimeRegionList()) {
                    // Only sub-regions of type 1 or 2 are repainted; the rest of the region keeps
                    // the main color.
                    if (sub.getType() == 1 || sub.getType() == 2) drawRegion(canvas, sub, typeColor(sub.getType()), bandTop, bandBottom);
                }
            } else if (item.getType() == 1 || item.getType() == 2) {
                drawRegion(canvas, item, typeColor(item.getType()), bandTop, bandBottom);
            }
        }
        // 剪辑区间
        if (editStart >= 0) {
            paint.setColor(color(R.color.maincolor10));
            // With only a start mark, b equals a, so the tint has no width and only the start line
            // appears.
            float a = secondToX(editStart), b = secondToX(editEnd >= 0 ? editEnd : editStart);
            canvas.drawRect(Math.min(a, b), 0, Math.max(a, b), bandBottom, paint);
            paint.setColor(color(R.color.orangecolor));
            canvas.drawRect(a - density, 0, a + density, bandBottom, paint);
            if (editEnd >= 0) canvas.drawRect(b - density, 0, b + density, bandBottom, paint);
        }
        // 刻度: 每 10 分钟一格, 整点标时间
        paint.setColor(color(R.color.titlesubcolor));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(h * 0.22f, 12 * density));
        // The first tick is the left edge's second rounded down to a multiple of 600, and never
        // below 0. For example, cursor 10000 gives 10000 − 7200 = 2800, which rounds down to 2400.
        long first = Math.max(0, (long) (mCurrentSecond - VISIBLE_SECONDS / 2) / 600 * 600);
        // The <= includes the 24:00 tick at the day's end.
        for (long s = first; s <= DAY_SECONDS; s += 600) {
            float x = secondToX(s);
            // Later ticks would be off screen, so the loop stops at the right edge.
            if (x > w) break;
            boolean hour = s % 3600 == 0;
            canvas.drawRect(x - density / 2, bandBottom, x + density / 2, bandBottom + h * (hour ? 0.15f : 0.07f), paint);
            // Each hour tick gets a label, 24:00 included.
            if (hour) canvas.drawText(String.format(Locale.US, "%02d:00", s / 3600), x, h * 0.92f, paint);
        }
        // 游标
        paint.setColor(color(R.color.maincolor));
        // The cursor is always the center line, 2 dp wide, drawn last so it sits on top of
        // everything.
        canvas.drawRect(w / 2f - density, 0, w / 2f + density, h, paint);
    }
}
