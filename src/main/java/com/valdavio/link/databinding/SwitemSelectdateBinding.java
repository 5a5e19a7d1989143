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
 * Binding for R.layout.switem_selectdate. bind finds each id below the root in field order; the
 * root itself is also exposed under its own id.
 */
public final class SwitemSelectdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectdate;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final View vReddot;

  private SwitemSelectdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectdate, @NonNull AppCompatTextView tvDate,
      @NonNull View vReddot) {
    this.rootView = rootView;
    this.llSelectdate = llSelectdate;
    this.tvDate = tvDate;
    this.vReddot = vReddot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemSelectdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemSelectdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_selectdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemSelectdateBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout llSelectdate = (LinearLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.v_reddot;
      View vReddot = ViewBindings.findChildViewById(rootView, id);
      if (vReddot == null) {
        break missingId;
      }

      return new SwitemSelectdateBinding((LinearLayout) rootView, llSelectdate, tvDate, vReddot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
