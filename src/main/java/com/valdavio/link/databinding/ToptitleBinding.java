/*
 * Binds the toptitle layout, whose root is a ConstraintLayout, to typed final fields. inflate
 * builds the layout and passes it to bind. bind finds the ten required children by id in a fixed
 * order and throws on the first one that is absent. The root's own id gives a public field named
 * rootView, so the private root that getRoot returns is stored as rootView_. Both fields point to
 * the same object.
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

public final class ToptitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final AppCompatImageView imgRight2;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * The layout root itself, not a child; reading this field or calling getRoot gives the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class with the topArea id passes the lookup.
   */
  @NonNull
  public final View topArea;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvLefttitle;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ToptitleBinding(@NonNull ConstraintLayout rootView_, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight,
      @NonNull AppCompatImageView imgRight2, @NonNull ConstraintLayout llTitle,
      @NonNull ConstraintLayout rootView, @NonNull View topArea, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvLefttitle, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView_ = rootView_;
    this.imgBack = imgBack;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRight2 = imgRight2;
    this.llTitle = llTitle;
    this.rootView = rootView;
    this.topArea = topArea;
    this.tvBack = tvBack;
    this.tvLefttitle = tvLefttitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ToptitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is neither attached nor given parent layout params; the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToptitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent yet returns the inflated root
    // rather than parent, so bind receives the toptitle root.
    View root = inflater.inflate(R.layout.toptitle, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToptitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first missing id ends the search with id naming it. If img_right2 is absent, img_back,
    // img_left and img_right are found, the img_right2 check breaks, and ll_title onward are never
    // searched.
    missingId: {
      id = R.id.img_back;
      // The type comes from the variable, so a view with this id but a different class throws
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right2;
      AppCompatImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id cannot be found that
      // way and the root is cast instead; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.topArea;
      View topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_lefttitle;
      AppCompatTextView tvLefttitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLefttitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are two casts of the same view, so getRoot and the public
      // rootView field return one object.
      return new ToptitleBinding((ConstraintLayout) rootView, imgBack, imgLeft, imgRight, imgRight2,
          llTitle, rootView_, topArea, tvBack, tvLefttitle, tvRight, tvTitle);
    }
    // Reached only by a break; getResourceName expands the id that failed into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
