/*
 * Exposes the country row's check image, text view and root container as typed fields, resolved
 * once from an inflated layout. inflate builds the tree and defers to bind. bind searches
 * descendants for img_ok and tv_country, takes the root itself as llCountry, and throws
 * NullPointerException naming the first missing id. rootView and llCountry refer to one view
 * object, so a change made through either field shows through both.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_country. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class SwitemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgOk;

  /**
   * Same object as rootView, assigned by a cast in bind; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final AppCompatTextView tvCountry;

  private SwitemCountryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgOk,
      @NonNull LinearLayout llCountry, @NonNull AppCompatTextView tvCountry) {
    this.rootView = rootView;
    this.imgOk = imgOk;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitemCountryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.img_ok;
      AppCompatImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout llCountry = (LinearLayout) rootView;

      // Searched after the root cast, so a root that is not a LinearLayout stops bind with
      // ClassCastException before tv_country is checked.
      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // This cast repeats the one made for llCountry and cannot fail once that one has succeeded.
      return new SwitemCountryBinding((LinearLayout) rootView, imgOk, llCountry, tvCountry);
    }
    // Example: with img_ok present but tv_country gone, id ends as R.id.tv_country and the message
    // ends with id/tv_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
