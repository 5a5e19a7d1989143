/*
 * Binds the alert-dialog layout. inflate creates the view tree, and bind collects an edit box,
 * four text views and a divider view, throwing on the first one absent. The resulting object holds
 * only final references that the private constructor sets once. After one bind, callers reach
 * every part of the dialog through its public fields.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_altersheet, the alert of swDialog_AlterSheet: title, message,
 * edit box and the two buttons, all required.
 */
public final class SwdialogAltersheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View because only its presence is required; bind applies no narrower type to
   * it.
   */
  @NonNull
  public final View vBtnline;

  private SwdialogAltersheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNegative, @NonNull AppCompatTextView tvPositive,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBtnline) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.vBtnline = vBtnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogAltersheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogAltersheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_altersheet, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException. The
    // inflate call always passes false, so the parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogAltersheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; when several ids are missing, only the first one reached,
      // starting with et_message, is reported.
      id = R.id.et_message;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_btnline;
      // Requested as View, so any view type carrying v_btnline passes this check.
      View vBtnline = ViewBindings.findChildViewById(rootView, id);
      if (vBtnline == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // after all lookups succeeded.
      return new SwdialogAltersheetBinding((LinearLayout) rootView, etMessage, tvMessage,
          tvNegative, tvPositive, tvTitle, vBtnline);
    }
    // Example: with tv_title missing and the four earlier views present, id stays at
    // R.id.tv_title, and the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
