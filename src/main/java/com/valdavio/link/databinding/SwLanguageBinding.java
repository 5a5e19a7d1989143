/*
 * Binds the sw_language layout, whose root must be a LinearLayout holding a language_top include
 * and a rv_language RecyclerView. inflate creates the view tree and hands its root to bind. bind
 * checks both ids in order and either builds the binding or throws NullPointerException for the
 * first one missing.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_language. bind finds each id below the root in field order.
 */
public final class SwLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToptitleBinding languageTop;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private SwLanguageBinding(@NonNull LinearLayout rootView, @NonNull ToptitleBinding languageTop,
      @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.languageTop = languageTop;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place getRoot() in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_language, parent, false);
    if (attachToParent) {
      // Attaching through addView rather than through inflate keeps root as the layout's own root,
      // which is the view bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.language_top;
      View languageTop = ViewBindings.findChildViewById(rootView, id);
      if (languageTop == null) {
        break missingId;
      }
      ToptitleBinding binding_languageTop = ToptitleBinding.bind(languageTop);

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, but only after
      // both children were found.
      return new SwLanguageBinding((LinearLayout) rootView, binding_languageTop, rvLanguage);
    }
    // Example: with rv_language missing but language_top present, id is R.id.rv_language and the
    // message ends in id/rv_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
