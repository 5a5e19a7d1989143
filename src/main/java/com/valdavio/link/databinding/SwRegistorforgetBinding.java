/*
 * Binds the sw_registorforget layout, a LinearLayout root with eleven required children, among
 * them a View_slideVerify and a nested ToptitleBinding for ll_regist_top. inflate creates the view
 * tree, optionally attaches it to a parent, and passes its root to bind. bind fetches the ids in
 * the order the fields are declared. It throws NullPointerException naming the first id that is
 * absent, and otherwise builds a binding in which every field is non-null.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_slideVerify;

/**
 * Binding for R.layout.sw_registorforget. bind finds each id below the root in field order.
 */
public final class SwRegistorforgetBinding implements ViewBinding {
  /**
   * Returned by getRoot and set by casting the view passed to bind, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final LinearLayout llLocate;

  @NonNull
  public final LinearLayout llPrivacy;

  /**
   * Holds the ToptitleBinding built from the ll_regist_top view rather than that view.
   */
  @NonNull
  public final ToptitleBinding llRegistTop;

  @NonNull
  public final AppCompatTextView tvAgreeDelegate;

  @NonNull
  public final AppCompatTextView tvAgreeUser;

  @NonNull
  public final AppCompatTextView tvLocate;

  /**
   * Typed as View_slideVerify, so the view_slider child must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View_slideVerify viewSlider;

  /**
   * Only bind calls this, passing views in declaration order once all of them have been checked.
   */
  private SwRegistorforgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etUsername, @NonNull AppCompatImageView ivAgree,
      @NonNull LinearLayout llLocate, @NonNull LinearLayout llPrivacy,
      @NonNull ToptitleBinding llRegistTop, @NonNull AppCompatTextView tvAgreeDelegate,
      @NonNull AppCompatTextView tvAgreeUser, @NonNull AppCompatTextView tvLocate,
      @NonNull View_slideVerify viewSlider) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etUsername = etUsername;
    this.ivAgree = ivAgree;
    this.llLocate = llLocate;
    this.llPrivacy = llPrivacy;
    this.llRegistTop = llRegistTop;
    this.tvAgreeDelegate = tvAgreeDelegate;
    this.tvAgreeUser = tvAgreeUser;
    this.tvLocate = tvLocate;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwRegistorforgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwRegistorforgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_registorforget, parent, false);
    // Attaching through addView keeps root as the layout's own root; inflate with attach set to
    // true would return parent, and bind would then receive the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwRegistorforgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // Every lookup assigns id before it runs, so the throw after the block names exactly the view
    // that stopped the sequence; views later in the order are not checked.
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_locate;
      LinearLayout llLocate = ViewBindings.findChildViewById(rootView, id);
      if (llLocate == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_regist_top;
      View llRegistTop = ViewBindings.findChildViewById(rootView, id);
      if (llRegistTop == null) {
        break missingId;
      }
      // Only reached with a non-null llRegistTop; the remaining three text views and the slider
      // are checked after it.
      ToptitleBinding binding_llRegistTop = ToptitleBinding.bind(llRegistTop);

      id = R.id.tv_agree_delegate;
      AppCompatTextView tvAgreeDelegate = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDelegate == null) {
        break missingId;
      }

      id = R.id.tv_agree_user;
      AppCompatTextView tvAgreeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeUser == null) {
        break missingId;
      }

      id = R.id.tv_locate;
      AppCompatTextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.view_slider;
      View_slideVerify viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order; tvAgreeDelegate, tvAgreeUser and
      // tvLocate share a type and would swap without a compile error.
      return new SwRegistorforgetBinding((LinearLayout) rootView, btnNext, etCode, etUsername,
          ivAgree, llLocate, llPrivacy, binding_llRegistTop, tvAgreeDelegate, tvAgreeUser, tvLocate,
          viewSlider);
    }
    // Example: with view_slider absent, the first ten lookups pass, id is R.id.view_slider at the
    // break, and the message ends in id/view_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
