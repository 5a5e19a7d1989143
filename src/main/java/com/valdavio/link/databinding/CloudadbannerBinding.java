/*
 * Gives typed access to the views of the cloudadbanner layout. inflate builds the view tree and
 * always hands its root to bind. bind looks up the close image and the bottom spacer under that
 * root and returns one immutable holder, or throws NullPointerException naming the first id it
 * could not find. The LinearLayout root is kept in two fields that point to the same object.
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
 * Binding for R.layout.cloudadbanner. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class CloudadbannerBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatImageView llAdcloudClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View vBottomSpace;

  private CloudadbannerBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatImageView llAdcloudClose, @NonNull LinearLayout rootView,
      @NonNull View vBottomSpace) {
    this.rootView_ = rootView_;
    this.llAdcloudClose = llAdcloudClose;
    this.rootView = rootView;
    this.vBottomSpace = vBottomSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CloudadbannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudadbannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cloudadbanner, parent, false);
    // The inflater was given the parent only for its LayoutParams; adding happens here, so root is
    // attached at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudadbannerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.ll_adcloud_close;
      AppCompatImageView llAdcloudClose = ViewBindings.findChildViewById(rootView, id);
      if (llAdcloudClose == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.v_bottom_space;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      // rootView and the cast local rootView_ are the same view, so both root fields end up
      // identical.
      return new CloudadbannerBinding((LinearLayout) rootView, llAdcloudClose, rootView_,
          vBottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
