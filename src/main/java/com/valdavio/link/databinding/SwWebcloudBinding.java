/*
 * Binds the sw_webcloud layout: a ToptitleBinding for the included view under webapay_top, the
 * root itself exposed as webroot, and a WebView under wv_cloud. Callers inflate through either
 * inflate overload or pass an existing root to bind, which throws a NullPointerException naming
 * the first missing id.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwWebcloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToptitleBinding webapayTop;

  /**
   * The same object as the private root. bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout webroot;

  @NonNull
  public final WebView wvCloud;

  private SwWebcloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToptitleBinding webapayTop, @NonNull ConstraintLayout webroot,
      @NonNull WebView wvCloud) {
    this.rootView = rootView;
    this.webapayTop = webapayTop;
    this.webroot = webroot;
    this.wvCloud = wvCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwWebcloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwWebcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sw_webcloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwWebcloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webapay_top;
      View webapayTop = ViewBindings.findChildViewById(rootView, id);
      if (webapayTop == null) {
        break missingId;
      }
      ToptitleBinding binding_webapayTop = ToptitleBinding.bind(webapayTop);

      // The root cannot be found with findChildViewById, which only searches below it, so webroot
      // is taken from rootView directly. A root that is not a ConstraintLayout fails here with
      // ClassCastException before wv_cloud is checked.
      ConstraintLayout webroot = (ConstraintLayout) rootView;

      id = R.id.wv_cloud;
      WebView wvCloud = ViewBindings.findChildViewById(rootView, id);
      if (wvCloud == null) {
        break missingId;
      }

      return new SwWebcloudBinding((ConstraintLayout) rootView, binding_webapayTop, webroot,
          wvCloud);
    }
    // Holds the id of whichever lookup broke out, either webapay_top or wv_cloud.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
