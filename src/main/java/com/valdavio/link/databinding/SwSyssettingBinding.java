/*
 * Binds the system-settings layout: seven LinearLayout rows, two value texts and a nested top bar.
 * inflate delegates to bind, which walks the ten ids in a fixed order. bind stops at the first id
 * not found and reports it in a NullPointerException; only when every lookup succeeds is the
 * constructor called. All references are final and set once, so a binding never changes which
 * views it points to.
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
 * Binding for R.layout.sw_syssetting. bind finds each id below the root in field order.
 */
public final class SwSyssettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ll field is typed LinearLayout; a view with that id but of another type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llCache;

  @NonNull
  public final LinearLayout llCollectinfo;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ToptitleBinding syssettingTop;

  /**
   * Separate from the row containers llCache and llLanguage, so text is set on these while the
   * rows stay plain layouts.
   */
  @NonNull
  public final AppCompatTextView tvCacheValue;

  @NonNull
  public final AppCompatTextView tvLanguageValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SwSyssettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCache,
      @NonNull LinearLayout llCollectinfo, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llThird, @NonNull LinearLayout llUser,
      @NonNull ToptitleBinding syssettingTop, @NonNull AppCompatTextView tvCacheValue,
      @NonNull AppCompatTextView tvLanguageValue) {
    this.rootView = rootView;
    this.llCache = llCache;
    this.llCollectinfo = llCollectinfo;
    this.llLanguage = llLanguage;
    this.llPermission = llPermission;
    this.llPrivacy = llPrivacy;
    this.llThird = llThird;
    this.llUser = llUser;
    this.syssettingTop = syssettingTop;
    this.tvCacheValue = tvCacheValue;
    this.tvLanguageValue = tvLanguageValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSyssettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSyssettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_syssetting, parent, false);
    // Inflation never attaches by itself; a parent given here only supplies layout params, and
    // addView does the attaching when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSyssettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing the one reported is the
      // earliest here, for instance ll_cache before ll_user.
      id = R.id.ll_cache;
      LinearLayout llCache = ViewBindings.findChildViewById(rootView, id);
      if (llCache == null) {
        break missingId;
      }

      id = R.id.ll_collectinfo;
      LinearLayout llCollectinfo = ViewBindings.findChildViewById(rootView, id);
      if (llCollectinfo == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.syssetting_top;
      View syssettingTop = ViewBindings.findChildViewById(rootView, id);
      if (syssettingTop == null) {
        break missingId;
      }
      // Wrapped before the two value texts are checked; an exception from ToptitleBinding.bind
      // leaves this method without reaching them.
      ToptitleBinding binding_syssettingTop = ToptitleBinding.bind(syssettingTop);

      id = R.id.tv_cache_value;
      AppCompatTextView tvCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheValue == null) {
        break missingId;
      }

      id = R.id.tv_language_value;
      AppCompatTextView tvLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageValue == null) {
        break missingId;
      }

      // Eleven arguments in constructor order. Swapping two of the LinearLayout rows would still
      // compile but would bind the wrong rows.
      return new SwSyssettingBinding((LinearLayout) rootView, llCache, llCollectinfo, llLanguage,
          llPermission, llPrivacy, llThird, llUser, binding_syssettingTop, tvCacheValue,
          tvLanguageValue);
    }
    // Example: if the first six rows exist but ll_user does not, id is R.id.ll_user, and
    // getResourceName turns it into a name ending id/ll_user for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
