/*
 * Binds the download dialog layout. inflate builds the view tree and hands it to bind, which
 * requires a ProgressBar and two text views under the root. The lookups run in field order, and
 * the first absent id ends bind with a NullPointerException. Otherwise the views are stored once
 * in final public fields; the binding sets no progress value or text itself.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_download: progress bar, percentage and cancel.
 */
public final class SwdialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A platform ProgressBar, not an AppCompat widget; the view with this id must be a ProgressBar
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvProgress;

  private SwdialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbDownload,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.pbDownload = pbDownload;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_download, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      // tvCancel is checked before tvProgress, so with both missing the message names tv_cancel.
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Constructor order is bar, cancel, progress text; the two text views share a type, so
      // swapping them would still compile.
      return new SwdialogDownloadBinding((LinearLayout) rootView, pbDownload, tvCancel, tvProgress);
    }
    // Example: with pb_download and tv_cancel found and tv_progress absent, id is R.id.tv_progress
    // and the message ends with id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
