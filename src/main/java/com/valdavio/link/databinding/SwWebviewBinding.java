/*
 * Binds the sw_webview layout to a WebView under webview and a ToptitleBinding for the view under
 * webview_top, rooted in a ConstraintLayout. Both inflate overloads end in bind, which checks
 * webview first, so when both ids are absent the exception names webview.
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

public final class SwWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ToptitleBinding webviewTop;

  private SwWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview,
      @NonNull ToptitleBinding webviewTop) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewTop = webviewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sw_webview, parent, false);
    // Requires a non-null parent when true. The root is built detached and is added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_top;
      View webviewTop = ViewBindings.findChildViewById(rootView, id);
      if (webviewTop == null) {
        break missingId;
      }
      // The nested binding is created after the WebView check, so it is never built when webview
      // is missing.
      ToptitleBinding binding_webviewTop = ToptitleBinding.bind(webviewTop);

      // Casting the root throws ClassCastException if the layout's outermost view is not a
      // ConstraintLayout.
      return new SwWebviewBinding((ConstraintLayout) rootView, webview, binding_webviewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
