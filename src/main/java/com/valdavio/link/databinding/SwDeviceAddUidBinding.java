/*
 * Binds the sw_device_add_uid layout to typed fields and wraps the included devuid_top view in its
 * own ToptitleBinding. Inflation hands the root to bind, which looks up six required descendants
 * by ID in order. It stops with a NullPointerException naming the first one that is absent, and
 * otherwise builds the binding through the private constructor.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwDeviceAddUidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * Holds a nested binding rather than a plain view; bind builds it from the view with ID
   * devuid_top.
   */
  @NonNull
  public final ToptitleBinding devuidTop;

  @NonNull
  public final AppCompatEditText etUid;

  @NonNull
  public final AppCompatImageView ivQrTip;

  @NonNull
  public final ConstraintLayout llEtUid;

  @NonNull
  public final AppCompatTextView tvInputid;

  private SwDeviceAddUidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull ToptitleBinding devuidTop,
      @NonNull AppCompatEditText etUid, @NonNull AppCompatImageView ivQrTip,
      @NonNull ConstraintLayout llEtUid, @NonNull AppCompatTextView tvInputid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.devuidTop = devuidTop;
    this.etUid = etUid;
    this.ivQrTip = ivQrTip;
    this.llEtUid = llEtUid;
    this.tvInputid = tvInputid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAddUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView does it instead, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sw_device_add_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceAddUidBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw below can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.devuid_top;
      // Looked up as a plain View, and the null check comes before ToptitleBinding.bind, so that
      // call is reached only with a view that was found.
      View devuidTop = ViewBindings.findChildViewById(rootView, id);
      if (devuidTop == null) {
        break missingId;
      }
      // An exception thrown inside ToptitleBinding.bind propagates from here, before et_uid and
      // the later views are looked up.
      ToptitleBinding binding_devuidTop = ToptitleBinding.bind(devuidTop);

      id = R.id.et_uid;
      AppCompatEditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.iv_qr_tip;
      AppCompatImageView ivQrTip = ViewBindings.findChildViewById(rootView, id);
      if (ivQrTip == null) {
        break missingId;
      }

      id = R.id.ll_et_uid;
      ConstraintLayout llEtUid = ViewBindings.findChildViewById(rootView, id);
      if (llEtUid == null) {
        break missingId;
      }

      id = R.id.tv_inputid;
      AppCompatTextView tvInputid = ViewBindings.findChildViewById(rootView, id);
      if (tvInputid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new SwDeviceAddUidBinding((ConstraintLayout) rootView, btnNext, binding_devuidTop,
          etUid, ivQrTip, llEtUid, tvInputid);
    }
    // For example, if iv_qr_tip is absent, the earlier lookups have succeeded and id still equals
    // R.id.iv_qr_tip, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
