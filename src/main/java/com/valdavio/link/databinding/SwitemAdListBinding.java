/*
 * Binds a layout with a ConstraintLayout root, exposing a FrameLayout, an AppCompatImageView and a
 * LinearLayout found below that root. The root is also exposed a second time as viewroot. bind
 * resolves the three children in order, then reuses rootView for viewroot without a lookup. Only
 * the child lookups can produce the missing-view exception.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_ad_list. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class SwitemAdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivAdclose;

  @NonNull
  public final LinearLayout llAdremove;

  /**
   * This is the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout viewroot;

  private SwitemAdListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull AppCompatImageView ivAdclose, @NonNull LinearLayout llAdremove,
      @NonNull ConstraintLayout viewroot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivAdclose = ivAdclose;
    this.llAdremove = llAdremove;
    this.viewroot = viewroot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemAdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout attributes on the root have no parent to produce
    // LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemAdListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // fl_root names a FrameLayout found below the root, not the root itself.
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_adclose;
      AppCompatImageView ivAdclose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdclose == null) {
        break missingId;
      }

      id = R.id.ll_adremove;
      LinearLayout llAdremove = ViewBindings.findChildViewById(rootView, id);
      if (llAdremove == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      ConstraintLayout viewroot = (ConstraintLayout) rootView;

      // rootView is cast twice, once above for viewroot and once here for the root field. A root
      // of any other class throws ClassCastException at the first cast, after all three lookups
      // have passed.
      return new SwitemAdListBinding((ConstraintLayout) rootView, flRoot, ivAdclose, llAdremove,
          viewroot);
    }
    // Only the three child lookups can lead here. The root needs no lookup, so it never appears in
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
