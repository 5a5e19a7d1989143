/*
 * Binds a message row layout to eight typed fields: three images, an inner LinearLayout, three
 * text views and a plain marker view. Both inflate overloads build the tree and call bind. bind
 * searches rootView's descendants for each id in field order, stops at the first absent one and
 * reports it through a NullPointerException. Because ll_item is found by search, llItem is a child
 * of the root rather than the root itself.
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
 * Binding for R.layout.switem_msglist. bind finds each id below the root in field order.
 */
public final class SwitemMsglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * Comes from a descendant search, so it is never the same object as rootView, even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so its lookup can fail only on absence and never on class.
   */
  @NonNull
  public final View vRedbage;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private SwitemMsglistBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout llItem, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull View vRedbage) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vRedbage = vRedbage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemMsglistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemMsglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_msglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the item root, never the parent, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static SwitemMsglistBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // A missing iv_pic ends bind at once, and the remaining seven ids are then never checked.
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last id checked, so reaching it means the seven earlier lookups all resolved.
      id = R.id.v_redbage;
      View vRedbage = ViewBindings.findChildViewById(rootView, id);
      if (vRedbage == null) {
        break missingId;
      }

      // The root cast is the final check: a root that is not a LinearLayout passes every lookup
      // yet fails here with ClassCastException.
      return new SwitemMsglistBinding((LinearLayout) rootView, ivPic, ivSelect, ivType, llItem,
          tvContent, tvTime, tvTitle, vRedbage);
    }
    // Example: if only tv_time is absent, id is R.id.tv_time here and the message ends with
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
