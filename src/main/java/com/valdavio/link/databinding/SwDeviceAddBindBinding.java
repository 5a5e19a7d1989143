/*
 * Binds the sw_device_add_bind layout, giving typed access to its nine required children, one of
 * which, devbind_top, is wrapped as a ToptitleBinding. Either inflate overload inflates the layout
 * and hands its root to bind. bind looks up each id in a fixed order and passes the results to the
 * private constructor, so every field of a returned instance is non-null. The first absent id ends
 * the lookup and is reported in a NullPointerException. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdavio.link.R;

public final class SwDeviceAddBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnExit;

  @NonNull
  public final AppCompatTextView btnReconnect;

  /**
   * A nested binding rather than a view; the children of devbind_top are reached through this
   * object's own fields.
   */
  @NonNull
  public final ToptitleBinding devbindTop;

  /**
   * Held as a text view even though the name starts with iv, because bind looks up
   * iv_bind_error_tip as an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView ivBindErrorTip;

  @NonNull
  public final ConstraintLayout llConnectError;

  @NonNull
  public final ConstraintLayout llConnectErrorTip;

  /**
   * A Lottie animation view; bind only finds it and does no animation setup.
   */
  @NonNull
  public final LottieAnimationView lottLinking;

  @NonNull
  public final AppCompatTextView tvBinderror;

  @NonNull
  public final AppCompatTextView tvBinding;

  /**
   * Private, so instances come only from bind after every view has passed its null check; the
   * constructor itself only stores the references.
   */
  private SwDeviceAddBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnExit, @NonNull AppCompatTextView btnReconnect,
      @NonNull ToptitleBinding devbindTop, @NonNull AppCompatTextView ivBindErrorTip,
      @NonNull ConstraintLayout llConnectError, @NonNull ConstraintLayout llConnectErrorTip,
      @NonNull LottieAnimationView lottLinking, @NonNull AppCompatTextView tvBinderror,
      @NonNull AppCompatTextView tvBinding) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnReconnect = btnReconnect;
    this.devbindTop = devbindTop;
    this.ivBindErrorTip = ivBindErrorTip;
    this.llConnectError = llConnectError;
    this.llConnectErrorTip = llConnectErrorTip;
    this.lottLinking = lottLinking;
    this.tvBinderror = tvBinderror;
    this.tvBinding = tvBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAddBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout's root instead of parent; a true attachToParent
    // then adds it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.sw_device_add_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceAddBindBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with id set to the absent view.
    int id;
    // Order matters for the error: if both btn_reconnect and tv_binding are absent, the exception
    // names btn_reconnect, because the search stops at the first null.
    missingId: {
      id = R.id.btn_exit;
      AppCompatTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.devbind_top;
      View devbindTop = ViewBindings.findChildViewById(rootView, id);
      if (devbindTop == null) {
        break missingId;
      }
      // Built only after the null check, so ToptitleBinding.bind never receives an absent view.
      ToptitleBinding binding_devbindTop = ToptitleBinding.bind(devbindTop);

      id = R.id.iv_bind_error_tip;
      AppCompatTextView ivBindErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBindErrorTip == null) {
        break missingId;
      }

      id = R.id.ll_connect_error;
      ConstraintLayout llConnectError = ViewBindings.findChildViewById(rootView, id);
      if (llConnectError == null) {
        break missingId;
      }

      id = R.id.ll_connect_error_tip;
      ConstraintLayout llConnectErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (llConnectErrorTip == null) {
        break missingId;
      }

      id = R.id.lott_linking;
      LottieAnimationView lottLinking = ViewBindings.findChildViewById(rootView, id);
      if (lottLinking == null) {
        break missingId;
      }

      id = R.id.tv_binderror;
      AppCompatTextView tvBinderror = ViewBindings.findChildViewById(rootView, id);
      if (tvBinderror == null) {
        break missingId;
      }

      id = R.id.tv_binding;
      AppCompatTextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, before any instance is
      // created.
      return new SwDeviceAddBindBinding((ConstraintLayout) rootView, btnExit, btnReconnect,
          binding_devbindTop, ivBindErrorTip, llConnectError, llConnectErrorTip, lottLinking,
          tvBinderror, tvBinding);
    }
    // id still holds the first missing view's id here, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
