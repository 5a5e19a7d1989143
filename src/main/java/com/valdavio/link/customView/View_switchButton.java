/*
 * Lets a checked-change listener tell user actions from programmatic ones by flagging the calls
 * that come through touch or toggle.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings rows. The OnCheckedChangeListener hears only the user's own
 * changes (a tap or a drag); setChecked from code (showing the device's state, reverting a refused
 * change) calls nothing, so it sends no command back to the device.
 */
public class View_switchButton extends SwitchCompat {
    private boolean byUser;

    public View_switchButton(Context context) {
        super(context);
    }

    public View_switchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        byUser = true;
        // finally clears the flag even if the superclass throws. CompoundButton's performClick
        // goes through toggle, so clicks and accessibility actions count as user changes.
        try { super.toggle(); } finally { byUser = false; }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        byUser = true;
        try { return super.onTouchEvent(ev); } finally { byUser = false; }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The listener is wrapped so it runs only while the flag is set; passing null still clears
        // it.
        super.setOnCheckedChangeListener(listener == null ? null : (v, checked) -> { if (byUser) listener.onCheckedChanged(v, checked); });
    }
}
