/*
 * ScrollView that can be frozen from code: when scrollable is false, both touch entry points
 * return false without calling ScrollView's own handling.
 */
package com.valdavio.link.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off (e.g. while a zoomed player needs drag gestures).
 * When not scrollable it neither intercepts nor handles touches, so children still get them.
 */
public class ObservableScrollerView extends ScrollView {
    private boolean scrollable = true;

    public ObservableScrollerView(Context context) {
        super(context);
    }

    public ObservableScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when not scrollable, ScrollView never sees the event, so it cannot start
        // a drag and take the gesture from a child.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here lets the touch fall back to the parent views instead of being
        // consumed.
        return scrollable && super.onTouchEvent(ev);
    }
}
