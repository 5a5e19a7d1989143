/*
 * Gives typed access to the nine required views of the swfragment_msg layout, using the same
 * inflate-then-bind path as the other bindings here. inflate always inflates detached and attaches
 * by hand when asked. bind checks each id in a fixed order and reports the first absent one as a
 * NullPointerException carrying its resource name. No included layouts appear, so every field is a
 * direct widget reference found under the root.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwfragmentMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBind;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ConstraintLayout llBinddev;

  @NonNull
  public final ConstraintLayout llMsgdata;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * Typed as plain View and found under the id statuView, which, unlike the other ids here, is not
   * snake_case; the id is used exactly as written.
   */
  @NonNull
  public final View statuView;

  @NonNull
  public final AppCompatTextView tvCancelEdit;

  @NonNull
  public final AppCompatTextView tvNodata;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SwfragmentMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBind, @NonNull AppCompatImageView ivEdit,
      @NonNull ConstraintLayout llBinddev, @NonNull ConstraintLayout llMsgdata,
      @NonNull ConstraintLayout llTop, @NonNull View statuView,
      @NonNull AppCompatTextView tvCancelEdit, @NonNull AppCompatTextView tvNodata,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivEdit = ivEdit;
    this.llBinddev = llBinddev;
    this.llMsgdata = llMsgdata;
    this.llTop = llTop;
    this.statuView = statuView;
    this.tvCancelEdit = tvCancelEdit;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwfragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwfragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the binding wraps the layout's root and not parent; parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.swfragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwfragmentMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // If btn_bind is absent, the block is left at once with id set to R.id.btn_bind, and none of
      // the later ids are searched.
      id = R.id.btn_bind;
      AppCompatTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_binddev;
      ConstraintLayout llBinddev = ViewBindings.findChildViewById(rootView, id);
      if (llBinddev == null) {
        break missingId;
      }

      id = R.id.ll_msgdata;
      ConstraintLayout llMsgdata = ViewBindings.findChildViewById(rootView, id);
      if (llMsgdata == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.statuView;
      View statuView = ViewBindings.findChildViewById(rootView, id);
      if (statuView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_edit;
      AppCompatTextView tvCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEdit == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      AppCompatTextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires rootView itself to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new SwfragmentMsgBinding((ConstraintLayout) rootView, btnBind, ivEdit, llBinddev,
          llMsgdata, llTop, statuView, tvCancelEdit, tvNodata, tvTitle);
    }
    // The break target, entered with id still holding the value assigned just before the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
