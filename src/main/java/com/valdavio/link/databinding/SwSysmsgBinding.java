/*
 * Binds the system-message screen: a list, the SmartRefreshLayout, a shared top bar and an
 * empty-state text. inflate builds the tree and delegates to bind. bind fetches each child in
 * turn, wraps the top bar in a ToptitleBinding and returns a fixed set of references. If an id
 * cannot be found, it throws naming the first one.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_sysmsg. bind finds each id below the root in field order.
 */
public final class SwSysmsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSysmsg;

  /**
   * Refresh container from the SmartRefresh library; bind only checks that it exists under the
   * root, not where it sits relative to rvSysmsg.
   */
  @NonNull
  public final SmartRefreshLayout srlSysmsg;

  /**
   * Nested binding rather than a View, so the top bar's own children are reached through it.
   */
  @NonNull
  public final ToptitleBinding sysmsgTop;

  @NonNull
  public final AppCompatTextView tvNodata;

  private SwSysmsgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSysmsg,
      @NonNull SmartRefreshLayout srlSysmsg, @NonNull ToptitleBinding sysmsgTop,
      @NonNull AppCompatTextView tvNodata) {
    this.rootView = rootView;
    this.rvSysmsg = rvSysmsg;
    this.srlSysmsg = srlSysmsg;
    this.sysmsgTop = sysmsgTop;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSysmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSysmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_sysmsg, parent, false);
    // Attach is always false during inflation, so a parent given here only supplies layout params;
    // addView then attaches the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSysmsgBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.rv_sysmsg;
      RecyclerView rvSysmsg = ViewBindings.findChildViewById(rootView, id);
      if (rvSysmsg == null) {
        break missingId;
      }

      id = R.id.srl_sysmsg;
      SmartRefreshLayout srlSysmsg = ViewBindings.findChildViewById(rootView, id);
      if (srlSysmsg == null) {
        break missingId;
      }

      id = R.id.sysmsg_top;
      View sysmsgTop = ViewBindings.findChildViewById(rootView, id);
      if (sysmsgTop == null) {
        break missingId;
      }
      // Bound before tv_nodata is looked up, so an incomplete top bar fails here even when
      // tv_nodata is also missing.
      ToptitleBinding binding_sysmsgTop = ToptitleBinding.bind(sysmsgTop);

      id = R.id.tv_nodata;
      AppCompatTextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // Argument order must match the private constructor; all four lookups have succeeded by this
      // point.
      return new SwSysmsgBinding((LinearLayout) rootView, rvSysmsg, srlSysmsg, binding_sysmsgTop,
          tvNodata);
    }
    // Example: with rv_sysmsg and srl_sysmsg present but sysmsg_top absent, id is R.id.sysmsg_top
    // and the exception message ends with id/sysmsg_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
