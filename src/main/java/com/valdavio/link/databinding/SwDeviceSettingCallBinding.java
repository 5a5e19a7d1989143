/*
 * Binds the sw_device_setting_call layout to three typed references: a LinearLayout, a
 * ToptitleBinding wrapping setting_call_top and a View_switchButton. inflate builds the tree and
 * passes its root to bind. bind finds ll_call, setting_call_top and swb_call in that order and
 * throws on the first one that is absent.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_switchButton;

/**
 * Views of the sw_device_setting_call layout: the switch that lets the device call the phone.
 */
public final class SwDeviceSettingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final ToptitleBinding settingCallTop;

  @NonNull
  public final View_switchButton swbCall;

  private SwDeviceSettingCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCall,
      @NonNull ToptitleBinding settingCallTop, @NonNull View_switchButton swbCall) {
    this.rootView = rootView;
    this.llCall = llCall;
    this.settingCallTop = settingCallTop;
    this.swbCall = swbCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params; with
    // attachToParent true and a null parent, addView on the next line throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingCallBinding bind(@NonNull View rootView) {
    // The variable id is used to report the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.setting_call_top;
      View settingCallTop = ViewBindings.findChildViewById(rootView, id);
      if (settingCallTop == null) {
        break missingId;
      }
      // ToptitleBinding.bind runs before swb_call is looked up, so any exception it raises comes
      // first.
      ToptitleBinding binding_settingCallTop = ToptitleBinding.bind(settingCallTop);

      id = R.id.swb_call;
      View_switchButton swbCall = ViewBindings.findChildViewById(rootView, id);
      if (swbCall == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all three lookups have succeeded.
      return new SwDeviceSettingCallBinding((LinearLayout) rootView, llCall, binding_settingCallTop,
          swbCall);
    }
    // Reached only through a break; the name has package:type/entry form, such as one ending in
    // id/swb_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
