/*
 * Binds the views of the switem_sharelist layout, whose root is a ConstraintLayout, to typed final
 * fields. The inflate overloads inflate that layout and pass it to bind. bind also works on a tree
 * built elsewhere: it finds each required child by id, in a fixed order, and fails on the first
 * one that is absent. llShare is not a child but the root itself, so it is always the same object
 * that getRoot returns.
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

public final class SwitemSharelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final ConstraintLayout llShare;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPermissionTip;

  private SwitemSharelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivHead, @NonNull ConstraintLayout llShare,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvPermissionTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivHead = ivHead;
    this.llShare = llShare;
    this.tvAccount = tvAccount;
    this.tvNickname = tvNickname;
    this.tvPermissionTip = tvPermissionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemSharelistBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout params from one; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes the layout params from parent but returns the inflated root
    // rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.switem_sharelist, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemSharelistBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first missing id stops the search. If iv_edit is absent, iv_delete is found, the
      // iv_edit check breaks, and the exception names iv_edit; iv_head and the later ids are never
      // looked up.
      id = R.id.iv_delete;
      // The target type is inferred from the variable, so a view with this id but a different
      // class throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants and cannot match the root's own id,
      // so llShare is taken from the root by a cast.
      ConstraintLayout llShare = (ConstraintLayout) rootView;

      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      AppCompatTextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      // The root is passed twice, cast for getRoot and as llShare, and both refer to one object.
      return new SwitemSharelistBinding((ConstraintLayout) rootView, ivDelete, ivEdit, ivHead,
          llShare, tvAccount, tvNickname, tvPermissionTip);
    }
    // Runs only after a break, while id still holds the absent view; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
