/*
 * Gives typed access to a pop_drawer_item row: a LinearLayout root and one text view inside it.
 * inflate always ends in bind, which casts the root, looks up tv_func and returns an immutable
 * holder, or throws NullPointerException naming tv_func when it is absent.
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
 * Binding for R.layout.pop_drawer_item. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class PopDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemPopdrawer;

  @NonNull
  public final AppCompatTextView tvFunc;

  private PopDrawerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemPopdrawer,
      @NonNull AppCompatTextView tvFunc) {
    this.rootView = rootView;
    this.itemPopdrawer = itemPopdrawer;
    this.tvFunc = tvFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDrawerItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException, never with the missing-view message.
    missingId: {
      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout itemPopdrawer = (LinearLayout) rootView;

      id = R.id.tv_func;
      AppCompatTextView tvFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once for itemPopdrawer.
      return new PopDrawerItemBinding((LinearLayout) rootView, itemPopdrawer, tvFunc);
    }
    // tv_func is the only id whose check can break out, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
