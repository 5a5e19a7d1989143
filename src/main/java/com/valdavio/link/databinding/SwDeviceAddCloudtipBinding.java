/*
 * Turns the sw_device_add_cloudtip layout into typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up twenty-three required views by id in a fixed order
 * and stops at the first one that is absent. The view found under devicecloudtip_top is not stored
 * directly: bind wraps it with ToptitleBinding.bind and stores that nested binding. Only after
 * every lookup succeeds are the views and the nested binding handed to the private constructor,
 * whose public final fields then stay fixed for the life of the instance.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_switchButton;

public final class SwDeviceAddCloudtipBinding implements ViewBinding {
  /**
   * The top of the tree; exposed only through getRoot and never replaced after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * A nested binding rather than a view, built in bind from the view under devicecloudtip_top.
   */
  @NonNull
  public final ToptitleBinding devicecloudtipTop;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final AppCompatImageView iv4;

  @NonNull
  public final AppCompatImageView ivCorner1;

  @NonNull
  public final AppCompatImageView ivCorner2;

  @NonNull
  public final ConstraintLayout llCloudTip;

  @NonNull
  public final ConstraintLayout llMove;

  @NonNull
  public final ConstraintLayout llTip1;

  @NonNull
  public final ConstraintLayout llTip2;

  @NonNull
  public final ConstraintLayout llTip3;

  @NonNull
  public final ConstraintLayout llTip4;

  /**
   * Typed as the app's own View_switchButton, so the layout must place that class or a subclass
   * under swb_func_move for bind to succeed.
   */
  @NonNull
  public final View_switchButton swbFuncMove;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvFunc;

  @NonNull
  public final AppCompatTextView tvKaitong;

  @NonNull
  public final AppCompatTextView tvPeople;

  @NonNull
  public final AppCompatTextView tvPlan;

  /**
   * Private so instances come only from bind, which has already checked each of the twenty-three
   * lookups for null.
   */
  private SwDeviceAddCloudtipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOk, @NonNull ToptitleBinding devicecloudtipTop,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView iv2,
      @NonNull AppCompatImageView iv3, @NonNull AppCompatImageView iv4,
      @NonNull AppCompatImageView ivCorner1, @NonNull AppCompatImageView ivCorner2,
      @NonNull ConstraintLayout llCloudTip, @NonNull ConstraintLayout llMove,
      @NonNull ConstraintLayout llTip1, @NonNull ConstraintLayout llTip2,
      @NonNull ConstraintLayout llTip3, @NonNull ConstraintLayout llTip4,
      @NonNull View_switchButton swbFuncMove, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvFunc,
      @NonNull AppCompatTextView tvKaitong, @NonNull AppCompatTextView tvPeople,
      @NonNull AppCompatTextView tvPlan) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.devicecloudtipTop = devicecloudtipTop;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivCorner1 = ivCorner1;
    this.ivCorner2 = ivCorner2;
    this.llCloudTip = llCloudTip;
    this.llMove = llMove;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.llTip3 = llTip3;
    this.llTip4 = llTip4;
    this.swbFuncMove = swbFuncMove;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvFunc = tvFunc;
    this.tvKaitong = tvKaitong;
    this.tvPeople = tvPeople;
    this.tvPlan = tvPlan;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static SwDeviceAddCloudtipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddCloudtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so that the layout's own root comes back,
    // not parent; parent, when given, only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.sw_device_add_cloudtip, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout; any other class fails the cast in the
   * return statement with ClassCastException.
   */
  @NonNull
  public static SwDeviceAddCloudtipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so the code after the block can name whichever view
      // broke out; only the first absent view in this order is reported.
      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Fetched as a plain View so it can be given to ToptitleBinding.bind, which takes the title
      // view rather than the outer root.
      id = R.id.devicecloudtip_top;
      View devicecloudtipTop = ViewBindings.findChildViewById(rootView, id);
      if (devicecloudtipTop == null) {
        break missingId;
      }
      // Built as soon as the title view exists, before the remaining ids are checked, so a later
      // missing view throws away this nested binding along with everything else.
      ToptitleBinding binding_devicecloudtipTop = ToptitleBinding.bind(devicecloudtipTop);

      // Lookups resume under the outer rootView, not under the title view, so these ids are
      // resolved in the outer layout.
      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      AppCompatImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_corner1;
      AppCompatImageView ivCorner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner1 == null) {
        break missingId;
      }

      id = R.id.iv_corner2;
      AppCompatImageView ivCorner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner2 == null) {
        break missingId;
      }

      id = R.id.ll_cloud_tip;
      ConstraintLayout llCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (llCloudTip == null) {
        break missingId;
      }

      id = R.id.ll_move;
      ConstraintLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.ll_tip1;
      ConstraintLayout llTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.ll_tip2;
      ConstraintLayout llTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.ll_tip3;
      ConstraintLayout llTip3 = ViewBindings.findChildViewById(rootView, id);
      if (llTip3 == null) {
        break missingId;
      }

      id = R.id.ll_tip4;
      ConstraintLayout llTip4 = ViewBindings.findChildViewById(rootView, id);
      if (llTip4 == null) {
        break missingId;
      }

      // The result is assigned to View_switchButton, so an unrelated view class under this id
      // throws ClassCastException here rather than breaking with a null.
      id = R.id.swb_func_move;
      View_switchButton swbFuncMove = ViewBindings.findChildViewById(rootView, id);
      if (swbFuncMove == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_func;
      AppCompatTextView tvFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_kaitong;
      AppCompatTextView tvKaitong = ViewBindings.findChildViewById(rootView, id);
      if (tvKaitong == null) {
        break missingId;
      }

      id = R.id.tv_people;
      AppCompatTextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      AppCompatTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found; the nested ToptitleBinding, not the
      // raw title view, fills devicecloudtipTop.
      return new SwDeviceAddCloudtipBinding((ConstraintLayout) rootView, btnOk,
          binding_devicecloudtipTop, iv1, iv2, iv3, iv4, ivCorner1, ivCorner2, llCloudTip, llMove,
          llTip1, llTip2, llTip3, llTip4, swbFuncMove, tv1, tv2, tv3, tv4, tvFunc, tvKaitong,
          tvPeople, tvPlan);
    }
    // For example, if btn_ok is found but devicecloudtip_top is not, id still holds
    // R.id.devicecloudtip_top, so the message ends in that id's package:id/devicecloudtip_top
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null return means callers can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
