/*
 * Turns the sw_setpassword layout into typed view references. inflate builds the view tree,
 * optionally attaches it, then hands it to bind. bind looks up each required child by id and
 * returns a binding holding all of them, or throws naming the first one that is absent. The
 * binding keeps no state beyond these final references, which the private constructor sets once,
 * so they never change for its lifetime. The top-bar child is wrapped in its own ToptitleBinding
 * rather than stored as a plain view.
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

/**
 * Binding for R.layout.sw_setpassword. bind finds each id below the root in field order.
 */
public final class SwSetpasswordBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etPassword1;

  @NonNull
  public final AppCompatEditText etPassword2;

  @NonNull
  public final AppCompatImageView ivEye1;

  @NonNull
  public final AppCompatImageView ivEye2;

  /**
   * Nested binding for the included top bar, so its own child views are reached through this
   * object instead of through a raw View.
   */
  @NonNull
  public final ToptitleBinding llSetpasswordTop;

  private SwSetpasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnSubmit,
      @NonNull AppCompatEditText etPassword1, @NonNull AppCompatEditText etPassword2,
      @NonNull AppCompatImageView ivEye1, @NonNull AppCompatImageView ivEye2,
      @NonNull ToptitleBinding llSetpasswordTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.llSetpasswordTop = llSetpasswordTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_setpassword, parent, false);
    // Inflation always passes false for attach, so inflate returns the layout's own root rather
    // than the parent. A given parent still supplies the layout params, and the explicit addView
    // does the attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSetpasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_password1;
      AppCompatEditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password2;
      AppCompatEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.iv_eye1;
      AppCompatImageView ivEye1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEye1 == null) {
        break missingId;
      }

      id = R.id.iv_eye2;
      AppCompatImageView ivEye2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEye2 == null) {
        break missingId;
      }

      id = R.id.ll_setpassword_top;
      // Looked up as a plain View because the included layout is bound separately on the next
      // line.
      View llSetpasswordTop = ViewBindings.findChildViewById(rootView, id);
      if (llSetpasswordTop == null) {
        break missingId;
      }
      // An exception thrown inside ToptitleBinding.bind propagates from here before this binding
      // is built.
      ToptitleBinding binding_llSetpasswordTop = ToptitleBinding.bind(llSetpasswordTop);

      // Reached only when all six lookups succeeded. The cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new SwSetpasswordBinding((LinearLayout) rootView, btnSubmit, etPassword1, etPassword2,
          ivEye1, ivEye2, binding_llSetpasswordTop);
    }
    // Example: if btn_submit and et_password1 are found but et_password2 is not, id still holds
    // R.id.et_password2, so the message ends with id/et_password2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
