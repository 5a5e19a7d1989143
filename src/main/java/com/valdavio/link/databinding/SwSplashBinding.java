/*
 * Binds the splash layout. inflate creates the FrameLayout tree, and bind checks that the ad
 * container and the app-name text both exist below it before returning a binding that holds them.
 * The lookups stop at the first missing id and turn it into a NullPointerException naming that id.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_splash. bind finds each id below the root in field order.
 */
public final class SwSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, a ViewGroup, so it can hold child views added at run time.
   */
  @NonNull
  public final FrameLayout llAd;

  @NonNull
  public final AppCompatTextView tvAppname;

  private SwSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llAd,
      @NonNull AppCompatTextView tvAppname) {
    this.rootView = rootView;
    this.llAd = llAd;
    this.tvAppname = tvAppname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_splash, parent, false);
    // The root is inflated with attach false, so the view returned is the layout's own root and
    // not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.ll_ad;
      FrameLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      AppCompatTextView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SwSplashBinding((FrameLayout) rootView, llAd, tvAppname);
    }
    // For example, a missing tv_appname leaves id at R.id.tv_appname, because ll_ad was already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
