/*
 * Binds a picture-item layout with a FrameLayout root to four typed fields: three images and an
 * inner FrameLayout. inflate creates the tree and passes it to bind. bind resolves iv_feedpic,
 * iv_feedpic_add, iv_feedpic_delete and ll_feedpic in that order. It then either returns a
 * complete binding or throws NullPointerException naming the first id it could not find.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_feedpic. bind finds each id below the root in field order.
 */
public final class SwitemFeedpicBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type. bind casts the inflated root to FrameLayout
   * only after all four lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeedpic;

  @NonNull
  public final AppCompatImageView ivFeedpicAdd;

  @NonNull
  public final AppCompatImageView ivFeedpicDelete;

  /**
   * Found by a descendant search in bind, so it is a view below rootView and never rootView
   * itself.
   */
  @NonNull
  public final FrameLayout llFeedpic;

  private SwitemFeedpicBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivFeedpic,
      @NonNull AppCompatImageView ivFeedpicAdd, @NonNull AppCompatImageView ivFeedpicDelete,
      @NonNull FrameLayout llFeedpic) {
    this.rootView = rootView;
    this.ivFeedpic = ivFeedpic;
    this.ivFeedpicAdd = ivFeedpicAdd;
    this.ivFeedpicDelete = ivFeedpicDelete;
    this.llFeedpic = llFeedpic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemFeedpicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemFeedpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_feedpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated item root, never the parent, whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static SwitemFeedpicBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_feedpic;
      AppCompatImageView ivFeedpic = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedpic == null) {
        break missingId;
      }

      id = R.id.iv_feedpic_add;
      AppCompatImageView ivFeedpicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedpicAdd == null) {
        break missingId;
      }

      id = R.id.iv_feedpic_delete;
      AppCompatImageView ivFeedpicDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedpicDelete == null) {
        break missingId;
      }

      // If ll_feedpic were set only on the root view and on no child, this lookup would return
      // null and bind would throw, because the root itself is not searched.
      id = R.id.ll_feedpic;
      FrameLayout llFeedpic = ViewBindings.findChildViewById(rootView, id);
      if (llFeedpic == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a non-FrameLayout root throws
      // ClassCastException here, not the missing-view message.
      return new SwitemFeedpicBinding((FrameLayout) rootView, ivFeedpic, ivFeedpicAdd,
          ivFeedpicDelete, llFeedpic);
    }
    // Example: with iv_feedpic_add absent, id holds R.id.iv_feedpic_add and the message ends with
    // id/iv_feedpic_add; iv_feedpic_delete and ll_feedpic go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
