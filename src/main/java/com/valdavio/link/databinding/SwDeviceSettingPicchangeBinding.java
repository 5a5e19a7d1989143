/*
 * Binds the sw_device_setting_picchange layout to an image view, a LinearLayout and a
 * ToptitleBinding for setting_picchange_top. inflate hands the new root to bind. bind checks
 * iv_pic, ll_pic_select and setting_picchange_top in that order, wraps the last one, and either
 * builds the binding or throws naming the first id not found.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Views of the sw_device_setting_picchange layout: the current standby picture and the row that opens the choice.
 */
public final class SwDeviceSettingPicchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final LinearLayout llPicSelect;

  @NonNull
  public final ToptitleBinding settingPicchangeTop;

  /**
   * Private, so every instance comes from bind with all three references non-null.
   */
  private SwDeviceSettingPicchangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull LinearLayout llPicSelect,
      @NonNull ToptitleBinding settingPicchangeTop) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llPicSelect = llPicSelect;
    this.settingPicchangeTop = settingPicchangeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingPicchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingPicchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the root get layout params from it, while the false flag keeps the
    // returned view the layout root; with attachToParent true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting_picchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingPicchangeBinding bind(@NonNull View rootView) {
    // The variable id is used to report the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_pic_select;
      LinearLayout llPicSelect = ViewBindings.findChildViewById(rootView, id);
      if (llPicSelect == null) {
        break missingId;
      }

      id = R.id.setting_picchange_top;
      View settingPicchangeTop = ViewBindings.findChildViewById(rootView, id);
      if (settingPicchangeTop == null) {
        break missingId;
      }
      // ToptitleBinding.bind runs last here, after both other lookups have passed.
      ToptitleBinding binding_settingPicchangeTop = ToptitleBinding.bind(settingPicchangeTop);

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SwDeviceSettingPicchangeBinding((LinearLayout) rootView, ivPic, llPicSelect,
          binding_settingPicchangeTop);
    }
    // Only a break reaches here; when ll_pic_select alone is absent, id is R.id.ll_pic_select and
    // the message ends in id/ll_pic_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
