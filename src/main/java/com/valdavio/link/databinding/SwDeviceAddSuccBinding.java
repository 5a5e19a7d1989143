/*
 * Binds the sw_device_add_succ layout to typed fields, so callers can reach its views without
 * looking them up. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds ten required descendants by ID in a fixed order and hands them, with the root, to the
 * private constructor. If any one is absent, bind stops there and throws a NullPointerException
 * naming that ID, so a returned binding never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdavio.link.R;

public final class SwDeviceAddSuccBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * whatever root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ConstraintLayout llEtName;

  @NonNull
  public final ConstraintLayout llSuccTip;

  @NonNull
  public final LottieAnimationView lottSuccess;

  @NonNull
  public final RecyclerView rvFunc;

  @NonNull
  public final AppCompatTextView tvDevFunc;

  @NonNull
  public final AppCompatTextView tvDevFuncTip;

  @NonNull
  public final AppCompatTextView tvNameTip;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all ten
   * lookups have returned a view.
   */
  private SwDeviceAddSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatEditText etName,
      @NonNull AppCompatImageView ivRight, @NonNull ConstraintLayout llEtName,
      @NonNull ConstraintLayout llSuccTip, @NonNull LottieAnimationView lottSuccess,
      @NonNull RecyclerView rvFunc, @NonNull AppCompatTextView tvDevFunc,
      @NonNull AppCompatTextView tvDevFuncTip, @NonNull AppCompatTextView tvNameTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etName = etName;
    this.ivRight = ivRight;
    this.llEtName = llEtName;
    this.llSuccTip = llSuccTip;
    this.lottSuccess = lottSuccess;
    this.rvFunc = rvFunc;
    this.tvDevFunc = tvDevFunc;
    this.tvDevFuncTip = tvDevFuncTip;
    this.tvNameTip = tvNameTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAddSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, and
    // nothing is attached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent while
    // leaving attachment to the addView below; attachToParent true therefore needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.sw_device_add_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceAddSuccBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block, which skips the return and reaches the throw
    // below; later lookups are not attempted.
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_et_name;
      ConstraintLayout llEtName = ViewBindings.findChildViewById(rootView, id);
      if (llEtName == null) {
        break missingId;
      }

      id = R.id.ll_succ_tip;
      ConstraintLayout llSuccTip = ViewBindings.findChildViewById(rootView, id);
      if (llSuccTip == null) {
        break missingId;
      }

      id = R.id.lott_success;
      LottieAnimationView lottSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottSuccess == null) {
        break missingId;
      }

      id = R.id.rv_func;
      RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvFunc == null) {
        break missingId;
      }

      id = R.id.tv_dev_func;
      AppCompatTextView tvDevFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvDevFunc == null) {
        break missingId;
      }

      id = R.id.tv_dev_func_tip;
      AppCompatTextView tvDevFuncTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDevFuncTip == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      AppCompatTextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all ten children were found.
      return new SwDeviceAddSuccBinding((ConstraintLayout) rootView, btnNext, etName, ivRight,
          llEtName, llSuccTip, lottSuccess, rvFunc, tvDevFunc, tvDevFuncTip, tvNameTip);
    }
    // For example, if btn_next is found but et_name is not, id still equals R.id.et_name here and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
