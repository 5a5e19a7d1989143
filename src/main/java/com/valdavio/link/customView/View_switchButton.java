package com.valdavio.link.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings rows. As a CompoundButton, setChecked calls the
 * OnCheckedChangeListener whenever the state actually changes, whether the user or the code
 * changed it; setting the same state again calls nothing.
 */
public class View_switchButton extends SwitchCompat {
    public View_switchButton(Context context) {
        super(context);
    }

    public View_switchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
