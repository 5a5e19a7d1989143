/*
 * Binds the sw_main layout, a LinearLayout root holding a BottomNavigationView and a ViewPager2.
 * inflate builds the view tree and forwards its root to bind. bind looks up the two ids in order
 * and returns a binding only when both exist; otherwise it throws NullPointerException naming the
 * missing one.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_main. bind finds each id below the root in field order.
 */
public final class SwMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mainNavigation;

  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * Private, and bind is the only caller; it passes both children only after their null checks.
   */
  private SwMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView mainNavigation, @NonNull ViewPager2 mainViewpager) {
    this.rootView = rootView;
    this.mainNavigation = mainNavigation;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_main, parent, false);
    // Adding the root manually keeps root as the inflated layout root; with inflate's attach flag
    // set, it would be the parent, and bind would receive that instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.main_navigation;
      BottomNavigationView mainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigation == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs after both lookups.
      return new SwMainBinding((LinearLayout) rootView, mainNavigation, mainViewpager);
    }
    // Example: with main_viewpager absent but main_navigation present, the first lookup passes and
    // the message names id/main_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
