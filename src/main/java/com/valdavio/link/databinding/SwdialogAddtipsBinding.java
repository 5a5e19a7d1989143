/*
 * Binds the swdialog_addtips layout, whose LinearLayout root holds a text view under btn_ok, tip
 * text views under tv_tip1, tv_tip2, tv_tip3 and tv_tip31, two images and two ConstraintLayout
 * groups. inflate builds the layout detached, optionally adds it to a parent, and then calls bind.
 * bind looks every id up in order and reports the first missing one in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Unlike the ConstraintLayout-rooted bindings in this package, getRoot here returns a
 * LinearLayout, and bind casts to that type.
 */
public final class SwdialogAddtipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A text view under the btn_ok id, so click handling is set on an AppCompatTextView rather than
   * a Button.
   */
  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatImageView ivTip2;

  @NonNull
  public final AppCompatImageView ivTip3;

  /**
   * Only ll_tip1 and ll_tip2 are looked up as groups. The iv_tip3, tv_tip3 and tv_tip31 views are
   * reached only through their own fields.
   */
  @NonNull
  public final ConstraintLayout llTip1;

  @NonNull
  public final ConstraintLayout llTip2;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final AppCompatTextView tvTip3;

  /**
   * A separate field from tvTip3, looked up under tv_tip31 right after it.
   */
  @NonNull
  public final AppCompatTextView tvTip31;

  private SwdialogAddtipsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatImageView ivTip2, @NonNull AppCompatImageView ivTip3,
      @NonNull ConstraintLayout llTip1, @NonNull ConstraintLayout llTip2,
      @NonNull AppCompatTextView tvTip1, @NonNull AppCompatTextView tvTip2,
      @NonNull AppCompatTextView tvTip3, @NonNull AppCompatTextView tvTip31) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivTip2 = ivTip2;
    this.ivTip3 = ivTip3;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip31 = tvTip31;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogAddtipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogAddtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_addtips, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogAddtipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_ok, the two images, the two groups, then the four text views. The
    // first absent id in that order is the one named in the exception.
    missingId: {
      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_tip2;
      AppCompatImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.iv_tip3;
      AppCompatImageView ivTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip3 == null) {
        break missingId;
      }

      id = R.id.ll_tip1;
      ConstraintLayout llTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.ll_tip2;
      ConstraintLayout llTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      AppCompatTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip31;
      AppCompatTextView tvTip31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip31 == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root. Any other root type throws
      // ClassCastException even after all lookups have passed.
      return new SwdialogAddtipsBinding((LinearLayout) rootView, btnOk, ivTip2, ivTip3, llTip1,
          llTip2, tvTip1, tvTip2, tvTip3, tvTip31);
    }
    // For example, an absent tv_tip2 is reported as com.valdavio.link:id/tv_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
