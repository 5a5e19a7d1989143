/*
 * Wraps an inflated BLE device item so callers reach its logo image, progress bar and two text
 * views through typed final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks each child up in a fixed order and throws on the
 * first one that is absent. bind can also be called directly on a view inflated elsewhere, and
 * because instances come only from bind, every field is non-null once an object exists.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_ble_device, one scanned device of swDialog_BleDevice.
 */
public final class SwitemBleDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also casts it to LinearLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvUid;

  /**
   * Private, so the only path to an instance is bind, which has already ruled out every null
   * argument.
   */
  private SwitemBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivLogo,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvModel,
      @NonNull AppCompatTextView tvUid) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pbLoading = pbLoading;
    this.tvModel = tvModel;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams from the parent's type
    // without attaching, so bind always receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.switem_ble_device, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemBleDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_model;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      AppCompatTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new SwitemBleDeviceBinding((LinearLayout) rootView, ivLogo, pbLoading, tvModel, tvUid);
    }
    // Reached only by a break. getResourceName turns the saved int into a name in
    // package:type/entry form, so a missing tv_model yields a message ending in id/tv_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
