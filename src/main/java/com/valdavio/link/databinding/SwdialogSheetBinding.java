/*
 * Wraps an inflated sheet layout so callers get its LinearLayout container and its cancel
 * AppCompatTextView as typed fields. inflate produces the view tree, and bind checks it and wraps
 * it. bind can also wrap a tree inflated by other code, as long as that tree holds both ids.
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
 * Binding for R.layout.swdialog_sheet, the bottom sheet of swDialog_AlterSheet: the row container
 * and the cancel row.
 */
public final class SwdialogSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout. If the view with id ll_sheet is a different class, the assignment in
   * bind throws ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final LinearLayout llSheet;

  @NonNull
  public final AppCompatTextView tvCancel;

  private SwdialogSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSheet,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.llSheet = llSheet;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_sheet, parent, false);
    // Requires a non-null parent when true. The root is attached after inflation so that bind
    // receives the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_sheet;
      LinearLayout llSheet = ViewBindings.findChildViewById(rootView, id);
      if (llSheet == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is both the returned root and the ancestor searched for llSheet. Because llSheet
      // is found below it, the two are always different views.
      return new SwdialogSheetBinding((LinearLayout) rootView, llSheet, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
