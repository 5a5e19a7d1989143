/*
 * Maps a list-selection dialog layout to four typed child views plus its LinearLayout root.
 * Instances come only from bind, reached directly or through either inflate overload. The fields
 * never change after construction, so one binding stays tied to one view tree.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_select_list_value: title, tip and the list of values.
 */
public final class SwdialogSelectListValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvValue;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SwdialogSelectListValueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvValue, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvValue = rvValue;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogSelectListValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogSelectListValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching the root itself. With true it would return
    // parent instead of the layout's root, so the attaching is done by addView below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.swdialog_select_list_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogSelectListValueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each findChildViewById searches the subtrees under rootView, so how deeply a view is
      // nested in the layout does not matter. All four lookups must succeed before the constructor
      // runs.
      id = R.id.rv_value;
      RecyclerView rvValue = ViewBindings.findChildViewById(rootView, id);
      if (rvValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwdialogSelectListValueBinding((LinearLayout) rootView, rvValue, tvCancel, tvTip,
          tvTitle);
    }
    // This line is reached only through break missingId, so id is always assigned here. The
    // NullPointerException carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
