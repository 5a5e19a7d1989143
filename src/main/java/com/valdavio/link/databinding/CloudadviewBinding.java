/*
 * Gives typed access to the views of the cloudadview layout: a close image and a text view under a
 * LinearLayout root. inflate always ends in bind, which looks up both ids in turn and either
 * returns one immutable holder or throws NullPointerException naming the first absent id. The root
 * is reachable both through getRoot and through the public rootView field, which hold the same
 * object.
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
 * Binding for R.layout.cloudadview. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class CloudadviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root here and in rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatImageView ivAdbigClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAdbigApay;

  private CloudadviewBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatImageView ivAdbigClose, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAdbigApay) {
    this.rootView_ = rootView_;
    this.ivAdbigClose = ivAdbigClose;
    this.rootView = rootView;
    this.tvAdbigApay = tvAdbigApay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CloudadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cloudadview, parent, false);
    // With attachToParent false the root comes back detached, though still given the parent's
    // LayoutParams when a parent was passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudadviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_adbig_close;
      // If the view with this id is not an AppCompatImageView, the implicit generic cast here
      // throws ClassCastException instead of reaching the missing-id report.
      AppCompatImageView ivAdbigClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdbigClose == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_adbig_apay;
      AppCompatTextView tvAdbigApay = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbigApay == null) {
        break missingId;
      }

      return new CloudadviewBinding((LinearLayout) rootView, ivAdbigClose, rootView_, tvAdbigApay);
    }
    // Reached only by a break; id still names the lookup that failed, e.g. tv_adbig_apay when the
    // image was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
