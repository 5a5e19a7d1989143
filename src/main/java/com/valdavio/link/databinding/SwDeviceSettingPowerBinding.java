/*
 * Binds the sw_device_setting_power layout to a LinearLayout, a ToptitleBinding for
 * setting_power_top, a View_switchButton and a text view. Either inflate overload builds the tree
 * and calls bind. bind looks up ll_power_mode, setting_power_top, swb_wakeup and
 * tv_power_mode_value in that order. All four must be present; the first missing one stops the
 * lookups and its name goes into a NullPointerException.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_switchButton;

/**
 * Views of the sw_device_setting_power layout: the power mode row and the automatic wake-up switch.
 */
public final class SwDeviceSettingPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPowerMode;

  @NonNull
  public final ToptitleBinding settingPowerTop;

  /**
   * Assigned from a generic lookup, so a view of another class under swb_wakeup throws
   * ClassCastException during bind.
   */
  @NonNull
  public final View_switchButton swbWakeup;

  @NonNull
  public final AppCompatTextView tvPowerModeValue;

  private SwDeviceSettingPowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPowerMode, @NonNull ToptitleBinding settingPowerTop,
      @NonNull View_switchButton swbWakeup, @NonNull AppCompatTextView tvPowerModeValue) {
    this.rootView = rootView;
    this.llPowerMode = llPowerMode;
    this.settingPowerTop = settingPowerTop;
    this.swbWakeup = swbWakeup;
    this.tvPowerModeValue = tvPowerModeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params yet returns the layout
    // root itself; attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingPowerBinding bind(@NonNull View rootView) {
    // The variable id is used to report the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_power_mode;
      LinearLayout llPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (llPowerMode == null) {
        break missingId;
      }

      id = R.id.setting_power_top;
      View settingPowerTop = ViewBindings.findChildViewById(rootView, id);
      if (settingPowerTop == null) {
        break missingId;
      }
      // The include is wrapped before swb_wakeup is checked, so a failure inside
      // ToptitleBinding.bind comes first.
      ToptitleBinding binding_settingPowerTop = ToptitleBinding.bind(settingPowerTop);

      id = R.id.swb_wakeup;
      View_switchButton swbWakeup = ViewBindings.findChildViewById(rootView, id);
      if (swbWakeup == null) {
        break missingId;
      }

      id = R.id.tv_power_mode_value;
      AppCompatTextView tvPowerModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerModeValue == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, after all four lookups
      // have passed.
      return new SwDeviceSettingPowerBinding((LinearLayout) rootView, llPowerMode,
          binding_settingPowerTop, swbWakeup, tvPowerModeValue);
    }
    // When only tv_power_mode_value is absent, the three earlier lookups succeed and the message
    // ends in id/tv_power_mode_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
