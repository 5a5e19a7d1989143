/*
 * Binds the calendar dialog layout: a RecyclerView of days plus month, next and previous text
 * views. inflate creates the tree and delegates to bind, which looks the four ids up in field
 * order. bind returns a binding only when all four exist, and otherwise throws naming the first
 * missing id. The binding sets no text or adapter; it only hands out the views it found.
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
 * Binding for R.layout.swdialog_calender: month title, previous/next and the day grid.
 */
public final class SwdialogCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates the RecyclerView; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final AppCompatTextView tvMonth;

  /**
   * tvNext and tvPrev are both AppCompatTextView, so putting them in the wrong constructor slot
   * would compile without complaint.
   */
  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPrev;

  private SwdialogCalenderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDays,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatTextView tvPrev) {
    this.rootView = rootView;
    this.rvDays = rvDays;
    this.tvMonth = tvMonth;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_calender, parent, false);
    // A true attachToParent needs a non-null parent for addView; inflation itself always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogCalenderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Field order also fixes which id is reported: with rv_days and tv_prev both missing, only
      // rv_days is named.
      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      AppCompatTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      // Argument order here matches the constructor: days, month, next, previous.
      return new SwdialogCalenderBinding((LinearLayout) rootView, rvDays, tvMonth, tvNext, tvPrev);
    }
    // Example: a missing tv_month leaves id at R.id.tv_month, and the message ends with
    // id/tv_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
