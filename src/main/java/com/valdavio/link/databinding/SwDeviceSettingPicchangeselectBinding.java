/*
 * Binds the sw_device_setting_picchangeselect layout to a RecyclerView and a ToptitleBinding for
 * setting_picchangeselect_top. inflate builds the view tree and passes its root to bind. bind
 * finds rv_screenpic and then the include, and either constructs the binding or throws naming the
 * first id not found. The RecyclerView is handed out exactly as it was found and is not configured
 * here.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_device_setting_picchangeselect. bind finds each id below the root in
 * field order.
 */
public final class SwDeviceSettingPicchangeselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView; a view of another class under rv_screenpic makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rvScreenpic;

  @NonNull
  public final ToptitleBinding settingPicchangeselectTop;

  private SwDeviceSettingPicchangeselectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScreenpic, @NonNull ToptitleBinding settingPicchangeselectTop) {
    this.rootView = rootView;
    this.rvScreenpic = rvScreenpic;
    this.settingPicchangeselectTop = settingPicchangeselectTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingPicchangeselectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingPicchangeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting_picchangeselect, parent, false);
    // inflate was told not to attach, so it returns the layout root that bind expects; attaching
    // is done here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingPicchangeselectBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.rv_screenpic;
      RecyclerView rvScreenpic = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenpic == null) {
        break missingId;
      }

      id = R.id.setting_picchangeselect_top;
      View settingPicchangeselectTop = ViewBindings.findChildViewById(rootView, id);
      if (settingPicchangeselectTop == null) {
        break missingId;
      }
      ToptitleBinding binding_settingPicchangeselectTop = ToptitleBinding.bind(settingPicchangeselectTop);

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException
      // after both lookups have passed.
      return new SwDeviceSettingPicchangeselectBinding((LinearLayout) rootView, rvScreenpic,
          binding_settingPicchangeselectTop);
    }
    // If rv_screenpic is missing, setting_picchangeselect_top is never looked up, and the message
    // names only rv_screenpic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
