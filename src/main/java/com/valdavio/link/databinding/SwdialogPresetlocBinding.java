/*
 * Ties one inflated dialog layout to typed references for its RecyclerView and its
 * AppCompatTextView, so callers use fields instead of repeated lookups. Both inflate overloads end
 * in bind, which can also wrap a view tree inflated elsewhere; bind is the only path that builds
 * an instance, since the constructor is private.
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
 * Binding for R.layout.swdialog_presetloc: the presets and the add button.
 */
public final class SwdialogPresetlocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPreset;

  @NonNull
  public final AppCompatTextView tvAdd;

  private SwdialogPresetlocBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPreset,
      @NonNull AppCompatTextView tvAdd) {
    this.rootView = rootView;
    this.rvPreset = rvPreset;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogPresetlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogPresetlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The addView below then attaches the root, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.swdialog_presetloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogPresetlocBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_preset;
      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new SwdialogPresetlocBinding((LinearLayout) rootView, rvPreset, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
