/*
 * Binds a fragment layout with a ConstraintLayout root to typed fields. These are an image view,
 * several LinearLayouts and AppCompatTextViews, a RecyclerView, a SmartRefreshLayout, a plain View
 * and one nested CloudadbannerBinding. inflate builds the tree, and bind walks twelve ids in field
 * order. Along the way it builds the nested binding from the view found under ll_mainwaiteview,
 * before the remaining lookups run. Only a fully resolved tree produces an instance; otherwise the
 * first missing id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.R;

/**
 * Binding for R.layout.swfragment_home. bind finds each id below the root in field order.
 */
public final class SwfragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final LinearLayout llCloud;

  /**
   * Holds a CloudadbannerBinding, not a View. bind creates it from the view with id
   * ll_mainwaiteview.
   */
  @NonNull
  public final CloudadbannerBinding llMainwaiteview;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llToadd;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Typed as SmartRefreshLayout from the refresh library. The cast at the lookup throws
   * ClassCastException if the layout uses another class under srl_device.
   */
  @NonNull
  public final SmartRefreshLayout srlDevice;

  /**
   * Typed as a plain View, so a view of any class with id statuView satisfies the lookup, and no
   * narrowing cast can fail for it.
   */
  @NonNull
  public final View statuView;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvLsitstyle;

  @NonNull
  public final AppCompatTextView tvMydev;

  /**
   * Private, and bind is its only caller, so every field is set from views already checked to be
   * non-null.
   */
  private SwfragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopBg, @NonNull LinearLayout llCloud,
      @NonNull CloudadbannerBinding llMainwaiteview, @NonNull LinearLayout llNodata,
      @NonNull LinearLayout llToadd, @NonNull RecyclerView rvDevice,
      @NonNull SmartRefreshLayout srlDevice, @NonNull View statuView,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvCustomer,
      @NonNull AppCompatTextView tvLsitstyle, @NonNull AppCompatTextView tvMydev) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.llCloud = llCloud;
    this.llMainwaiteview = llMainwaiteview;
    this.llNodata = llNodata;
    this.llToadd = llToadd;
    this.rvDevice = rvDevice;
    this.srlDevice = srlDevice;
    this.statuView = statuView;
    this.tvAdd = tvAdd;
    this.tvCustomer = tvCustomer;
    this.tvLsitstyle = tvLsitstyle;
    this.tvMydev = tvMydev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwfragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.swfragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwfragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_cloud;
      LinearLayout llCloud = ViewBindings.findChildViewById(rootView, id);
      if (llCloud == null) {
        break missingId;
      }

      id = R.id.ll_mainwaiteview;
      // Looked up as a plain View because it is only passed on to CloudadbannerBinding.bind below.
      View llMainwaiteview = ViewBindings.findChildViewById(rootView, id);
      if (llMainwaiteview == null) {
        break missingId;
      }
      // This runs before ll_nodata is looked up. Any exception from the nested bind leaves this
      // method unchanged, ahead of the checks for the later ids.
      CloudadbannerBinding binding_llMainwaiteview = CloudadbannerBinding.bind(llMainwaiteview);

      id = R.id.ll_nodata;
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.ll_toadd;
      LinearLayout llToadd = ViewBindings.findChildViewById(rootView, id);
      if (llToadd == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout srlDevice = ViewBindings.findChildViewById(rootView, id);
      if (srlDevice == null) {
        break missingId;
      }

      id = R.id.statuView;
      View statuView = ViewBindings.findChildViewById(rootView, id);
      if (statuView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_lsitstyle;
      AppCompatTextView tvLsitstyle = ViewBindings.findChildViewById(rootView, id);
      if (tvLsitstyle == null) {
        break missingId;
      }

      id = R.id.tv_mydev;
      AppCompatTextView tvMydev = ViewBindings.findChildViewById(rootView, id);
      if (tvMydev == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw View found under ll_mainwaiteview.
      // rootView is cast to ConstraintLayout only here, after all twelve ids have resolved.
      return new SwfragmentHomeBinding((ConstraintLayout) rootView, ivTopBg, llCloud,
          binding_llMainwaiteview, llNodata, llToadd, rvDevice, srlDevice, statuView, tvAdd,
          tvCustomer, tvLsitstyle, tvMydev);
    }
    // Example: for a layout without tv_customer, nine lookups pass, then the block breaks with id
    // set to tv_customer's id. The message then ends in :id/tv_customer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
