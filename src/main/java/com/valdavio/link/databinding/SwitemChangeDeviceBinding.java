/*
 * Binds one device row, holding a check image and a name text, to typed final fields. The two
 * inflate overloads differ only in whether a parent supplies LayoutParams and receives the row.
 * Both end in bind, which resolves iv_check and then tv_name, and either returns a complete
 * binding or throws NullPointerException carrying the first absent id's name.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_change_device, one device of swDialog_ChangeDevice.
 */
public final class SwitemChangeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvName;

  private SwitemChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams until the caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switem_change_device, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemChangeDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      // If iv_check is absent, tv_name is never searched, so the error names iv_check even when
      // both views are missing.
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SwitemChangeDeviceBinding((LinearLayout) rootView, ivCheck, tvName);
    }
    // Reachable only through break, with id left at the last value assigned before that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
