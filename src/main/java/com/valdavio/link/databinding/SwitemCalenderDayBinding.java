/*
 * Holds typed references to a calendar day cell's text view and its plain marker view, looked up
 * once so adapters avoid repeated searches. inflate builds the tree and passes it to bind. bind
 * checks tv_day before v_dot and throws NullPointerException naming the first id it cannot find,
 * so a partly wrong layout never yields a half-filled object.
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
 * Binding for R.layout.switem_calender_day, one cell of the swDialog_Calender grid.
 */
public final class SwitemCalenderDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDay;

  /**
   * Typed as plain View, so any view class under v_dot is accepted; this lookup can only fail by
   * absence.
   */
  @NonNull
  public final View vDot;

  private SwitemCalenderDayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDay,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemCalenderDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemCalenderDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens in the next step, so bind gets
    // the item root either way.
    View root = inflater.inflate(R.layout.switem_calender_day, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemCalenderDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root cast expects the layout to start with a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new SwitemCalenderDayBinding((LinearLayout) rootView, tvDay, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
