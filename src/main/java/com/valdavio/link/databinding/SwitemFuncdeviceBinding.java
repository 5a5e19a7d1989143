/*
 * Binds a function-item layout to typed fields for its image, an inner LinearLayout, its name text
 * and the root. bind resolves iv_func, takes the root as llFuncitem, then resolves ll_select and
 * tv_funcname. It throws NullPointerException naming the first id not found, and both inflate
 * overloads funnel into it. rootView and llFuncitem are one FrameLayout object, while llSelect is
 * a LinearLayout somewhere below it.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.switem_funcdevice. bind finds each id below the root in field order; the
 * root itself is also exposed under its own id.
 */
public final class SwitemFuncdeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFunc;

  /**
   * Shares identity with rootView, so setting visibility or listeners through it affects the whole
   * item.
   */
  @NonNull
  public final FrameLayout llFuncitem;

  /**
   * Found by a descendant search, so it is a different view from rootView, and a view of another
   * class under ll_select throws ClassCastException at the generic assignment.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvFuncname;

  private SwitemFuncdeviceBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivFunc,
      @NonNull FrameLayout llFuncitem, @NonNull LinearLayout llSelect,
      @NonNull AppCompatTextView tvFuncname) {
    this.rootView = rootView;
    this.ivFunc = ivFunc;
    this.llFuncitem = llFuncitem;
    this.llSelect = llSelect;
    this.tvFuncname = tvFuncname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemFuncdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation returns an unattached root whose layout attributes get no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemFuncdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_funcdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets the item root, whichever way the attach flag was set.
    return bind(root);
  }

  @NonNull
  public static SwitemFuncdeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_func;
      AppCompatImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      FrameLayout llFuncitem = (FrameLayout) rootView;

      // Searched only after the root cast, so a root that is not a FrameLayout ends bind with
      // ClassCastException instead of the missing-view message.
      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_funcname;
      AppCompatTextView tvFuncname = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncname == null) {
        break missingId;
      }

      // The repeated cast on rootView cannot fail here, since the same cast already succeeded for
      // llFuncitem.
      return new SwitemFuncdeviceBinding((FrameLayout) rootView, ivFunc, llFuncitem, llSelect,
          tvFuncname);
    }
    // Example: with tv_funcname missing, id is R.id.tv_funcname at the break and the message ends
    // with id/tv_funcname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
