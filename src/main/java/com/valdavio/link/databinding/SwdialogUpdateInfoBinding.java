/*
 * Gives typed access to an update-info dialog's three AppCompatTextViews and its LinearLayout
 * root. The path runs from inflate to bind. bind confirms each child by id in turn, then either
 * builds the binding or throws, naming the first id it could not find.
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
 * Binding for R.layout.swdialog_update_info: release notes, later and update buttons.
 */
public final class SwdialogUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, this is set once in the constructor. If the view is replaced in the
   * layout at runtime, this reference still points at the old view.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private SwdialogUpdateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvLater,
      @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLater = tvLater;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogUpdateInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Example: if tv_later is absent, tv_content is found, id becomes tv_later's id and the null
      // check breaks out. tv_update is never looked up.
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_later;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up only after all three children are
      // found.
      return new SwdialogUpdateInfoBinding((LinearLayout) rootView, tvContent, tvLater, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
