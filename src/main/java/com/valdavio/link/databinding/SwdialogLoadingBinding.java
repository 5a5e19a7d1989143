/*
 * Binds the loading dialog layout, whose only required child is the message text tv_msg. inflate
 * creates the tree, and bind looks up that id, returning a binding or throwing a
 * NullPointerException named after it.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_loading: a spinner and its message.
 */
public final class SwdialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view exposed besides the root; nothing else in the layout is looked up, so its
   * presence is never checked.
   */
  @NonNull
  public final AppCompatTextView tvMsg;

  private SwdialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_loading, parent, false);
    // addView here needs a non-null parent; the inflate call never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new SwdialogLoadingBinding((LinearLayout) rootView, tvMsg);
    }
    // With a single lookup, reaching this line means tv_msg was absent, so the message always ends
    // with id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
