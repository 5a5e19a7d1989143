/*
 * Binds the sw_device_setting_storage layout to a LinearLayout, a ToptitleBinding for
 * setting_storage_top and two text views. inflate builds the view tree and hands its root to bind.
 * bind checks ll_storagemode, setting_storage_top, tv_sdstatus_value and tv_storagemode_value in
 * that order, and either builds the binding or throws naming the first absent id. The fields are
 * final and set once.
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

/**
 * Views of the sw_device_setting_storage layout: SD card status and storage mode.
 */
public final class SwDeviceSettingStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoragemode;

  @NonNull
  public final ToptitleBinding settingStorageTop;

  @NonNull
  public final AppCompatTextView tvSdstatusValue;

  @NonNull
  public final AppCompatTextView tvStoragemodeValue;

  /**
   * Called only from bind once every reference is non-null; the two AppCompatTextView parameters
   * share a type, so the compiler does not check their order.
   */
  private SwDeviceSettingStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoragemode, @NonNull ToptitleBinding settingStorageTop,
      @NonNull AppCompatTextView tvSdstatusValue, @NonNull AppCompatTextView tvStoragemodeValue) {
    this.rootView = rootView;
    this.llStoragemode = llStoragemode;
    this.settingStorageTop = settingStorageTop;
    this.tvSdstatusValue = tvSdstatusValue;
    this.tvStoragemodeValue = tvStoragemodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here, so inflate returns the
    // layout root for bind; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.sw_device_setting_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingStorageBinding bind(@NonNull View rootView) {
    // The variable id is used to report the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_storagemode;
      LinearLayout llStoragemode = ViewBindings.findChildViewById(rootView, id);
      if (llStoragemode == null) {
        break missingId;
      }

      id = R.id.setting_storage_top;
      View settingStorageTop = ViewBindings.findChildViewById(rootView, id);
      if (settingStorageTop == null) {
        break missingId;
      }
      // Wrapping happens before the text views are looked up, so an exception from
      // ToptitleBinding.bind comes before any failure on them.
      ToptitleBinding binding_settingStorageTop = ToptitleBinding.bind(settingStorageTop);

      id = R.id.tv_sdstatus_value;
      AppCompatTextView tvSdstatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSdstatusValue == null) {
        break missingId;
      }

      id = R.id.tv_storagemode_value;
      AppCompatTextView tvStoragemodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragemodeValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SwDeviceSettingStorageBinding((LinearLayout) rootView, llStoragemode,
          binding_settingStorageTop, tvSdstatusValue, tvStoragemodeValue);
    }
    // If both text views are absent, the break comes at tv_sdstatus_value and only that name is
    // reported; getResourceName throws Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
