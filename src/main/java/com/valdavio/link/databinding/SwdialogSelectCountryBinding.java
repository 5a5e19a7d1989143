/*
 * Binds a dialog layout with one RecyclerView and two AppCompatTextViews to public final fields,
 * so the code showing the dialog reads them directly. inflate creates the view tree and hands it
 * to bind. bind checks that every child exists before it constructs the binding, so a returned
 * binding never holds a null field.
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
 * Binding for R.layout.swdialog_select_country: the country list and its two buttons.
 */
public final class SwdialogSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  private SwdialogSelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCountry, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.rvCountry = rvCountry;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from. The
    // root is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogSelectCountryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If rv_country and tv_ok were both
      // absent, only rv_country would be named in the exception.
      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new SwdialogSelectCountryBinding((LinearLayout) rootView, rvCountry, tvCancel, tvOk);
    }
    // getResourceName turns the int id back into its package:type/entry form. A missing tv_cancel
    // therefore reports a name ending in :id/tv_cancel instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
