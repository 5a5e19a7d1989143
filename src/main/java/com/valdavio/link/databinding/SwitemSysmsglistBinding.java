/*
 * Binds the switem_sysmsglist layout to typed fields. Its root is a LinearLayout, and every named
 * view, including the ConstraintLayout llItem, is a descendant found by id. The inflate overloads
 * inflate that layout and pass it to bind. bind can also be given any tree built from it, and it
 * throws on the first required view that is absent.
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

public final class SwitemSysmsglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitlesub;

  @NonNull
  public final View vRedbage;

  private SwitemSysmsglistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull ConstraintLayout llItem,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitlesub, @NonNull View vRedbage) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llItem = llItem;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitlesub = tvTitlesub;
    this.vRedbage = vRedbage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemSysmsglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemSysmsglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false supplies layout params from parent but returns the
    // inflated root itself.
    View root = inflater.inflate(R.layout.switem_sysmsglist, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers must pass a parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemSysmsglistBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run in this order and stop at the first absent id. If tv_time is missing, iv_pic and
    // ll_item are found, the tv_time check breaks, and tv_time is the name reported.
    missingId: {
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // Unlike the root-id fields in similar bindings, llItem is a real child looked up by id; a
      // view with that id that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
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

      id = R.id.tv_titlesub;
      AppCompatTextView tvTitlesub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlesub == null) {
        break missingId;
      }

      id = R.id.v_redbage;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View vRedbage = ViewBindings.findChildViewById(rootView, id);
      if (vRedbage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child has been found, so a root of another
      // type fails here with ClassCastException.
      return new SwitemSysmsglistBinding((LinearLayout) rootView, ivPic, llItem, tvTime, tvTitle,
          tvTitlesub, vRedbage);
    }
    // id still names the view whose lookup broke out; getResourceName gives its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
