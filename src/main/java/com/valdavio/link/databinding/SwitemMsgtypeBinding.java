/*
 * Binds a small type-item layout: one image found below the root, and the root itself exposed
 * again as llType. inflate builds the tree and calls bind. bind throws NullPointerException naming
 * iv_type when that image is absent, and iv_type is the only id that can ever be reported.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_msgtype. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class SwitemMsgtypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * Same object as rootView; bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout llType;

  private SwitemMsgtypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout llType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llType = llType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemMsgtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root detached, and its layout attributes produce no
    // LayoutParams until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemMsgtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_msgtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the item root, never the parent, whichever way the attach flag was set.
    return bind(root);
  }

  @NonNull
  public static SwitemMsgtypeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout llType = (LinearLayout) rootView;

      // Both LinearLayout arguments are the one root view, so getRoot() and llType always return
      // the same object.
      return new SwitemMsgtypeBinding((LinearLayout) rootView, ivType, llType);
    }
    // Only a missing iv_type can bring control here, so the message always ends with id/iv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
