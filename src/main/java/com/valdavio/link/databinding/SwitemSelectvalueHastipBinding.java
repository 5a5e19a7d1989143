/*
 * Wraps the switem_selectvalue_hastip layout in typed final fields so callers reach its views
 * without doing their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds each required child by id and throws if any is absent, and it can also be
 * called directly on a view tree inflated elsewhere. The layout root serves twice, as the value of
 * getRoot and as llValueHastip.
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

public final class SwitemSelectvalueHastipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOk;

  @NonNull
  public final ConstraintLayout llNameTip2;

  @NonNull
  public final ConstraintLayout llValueHastip;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNametip1;

  @NonNull
  public final AppCompatTextView tvNametip2;

  @NonNull
  public final View vBaseline;

  private SwitemSelectvalueHastipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOk, @NonNull ConstraintLayout llNameTip2,
      @NonNull ConstraintLayout llValueHastip, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNametip1, @NonNull AppCompatTextView tvNametip2,
      @NonNull View vBaseline) {
    this.rootView = rootView;
    this.imgOk = imgOk;
    this.llNameTip2 = llNameTip2;
    this.llValueHastip = llValueHastip;
    this.tvName = tvName;
    this.tvNametip1 = tvNametip1;
    this.tvNametip2 = tvNametip2;
    this.vBaseline = vBaseline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemSelectvalueHastipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemSelectvalueHastipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params from parent but
    // still return the inflated root, not parent; any attaching is done below.
    View root = inflater.inflate(R.layout.switem_selectvalue_hastip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemSelectvalueHastipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first absent id breaks out with id still naming it.
    // For example, if tv_name and v_baseline are both absent, img_ok and ll_name_tip2 are found,
    // the tv_name check breaks, and only tv_name is reported.
    missingId: {
      id = R.id.img_ok;
      // findChildViewById takes its target type from the variable, so a view with this id but a
      // different class fails here with ClassCastException instead of the missing-view error.
      AppCompatImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.ll_name_tip2;
      ConstraintLayout llNameTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llNameTip2 == null) {
        break missingId;
      }

      // The root holds this id itself, and findChildViewById only searches below the root, so the
      // root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout llValueHastip = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nametip1;
      AppCompatTextView tvNametip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNametip1 == null) {
        break missingId;
      }

      id = R.id.tv_nametip2;
      AppCompatTextView tvNametip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNametip2 == null) {
        break missingId;
      }

      id = R.id.v_baseline;
      View vBaseline = ViewBindings.findChildViewById(rootView, id);
      if (vBaseline == null) {
        break missingId;
      }

      return new SwitemSelectvalueHastipBinding((ConstraintLayout) rootView, imgOk, llNameTip2,
          llValueHastip, tvName, tvNametip1, tvNametip2, vBaseline);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
