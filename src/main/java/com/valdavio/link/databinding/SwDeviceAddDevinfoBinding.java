/*
 * Turns the sw_device_add_devinfo layout into typed view references. inflate builds the tree and
 * hands its root to bind, which looks up thirteen required views by id in field order and breaks
 * out at the first absent one. The view under devinfo_top is wrapped with ToptitleBinding.bind and
 * stored as a nested binding. The private constructor runs only after every lookup succeeds, so
 * all public fields of a returned instance are non-null.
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

public final class SwDeviceAddDevinfoBinding implements ViewBinding {
  /**
   * The layout's top view, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * Holds a nested binding built from the view found under devinfo_top, not that view itself.
   */
  @NonNull
  public final ToptitleBinding devinfoTop;

  @NonNull
  public final AppCompatImageView ivDevPic;

  @NonNull
  public final ConstraintLayout llDevid;

  @NonNull
  public final ConstraintLayout llDevinfo;

  @NonNull
  public final ConstraintLayout llInfoSucc;

  @NonNull
  public final ConstraintLayout llModel;

  @NonNull
  public final AppCompatTextView tvDevId;

  @NonNull
  public final AppCompatTextView tvDevIdvalue;

  @NonNull
  public final AppCompatTextView tvDevModel;

  @NonNull
  public final AppCompatTextView tvDevModelvalue;

  @NonNull
  public final AppCompatTextView tvInfoError;

  @NonNull
  public final AppCompatTextView tvWifiType;

  /**
   * Private so the only route to an instance is bind, after every view has been found.
   */
  private SwDeviceAddDevinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull ToptitleBinding devinfoTop,
      @NonNull AppCompatImageView ivDevPic, @NonNull ConstraintLayout llDevid,
      @NonNull ConstraintLayout llDevinfo, @NonNull ConstraintLayout llInfoSucc,
      @NonNull ConstraintLayout llModel, @NonNull AppCompatTextView tvDevId,
      @NonNull AppCompatTextView tvDevIdvalue, @NonNull AppCompatTextView tvDevModel,
      @NonNull AppCompatTextView tvDevModelvalue, @NonNull AppCompatTextView tvInfoError,
      @NonNull AppCompatTextView tvWifiType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.devinfoTop = devinfoTop;
    this.ivDevPic = ivDevPic;
    this.llDevid = llDevid;
    this.llDevinfo = llDevinfo;
    this.llInfoSucc = llInfoSucc;
    this.llModel = llModel;
    this.tvDevId = tvDevId;
    this.tvDevIdvalue = tvDevIdvalue;
    this.tvDevModel = tvDevModel;
    this.tvDevModelvalue = tvDevModelvalue;
    this.tvInfoError = tvInfoError;
    this.tvWifiType = tvWifiType;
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
   * Passes a null parent and false, so the root gets no parent layout params and is attached
   * nowhere.
   */
  @NonNull
  public static SwDeviceAddDevinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddDevinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case so the returned view is the layout's root and
    // can go straight to bind; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.sw_device_add_devinfo, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one when the instance is built;
   * otherwise ClassCastException.
   */
  @NonNull
  public static SwDeviceAddDevinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the lookup in progress so that after a break it still names the view that was
      // not found.
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.devinfo_top;
      // Fetched as a plain View because ToptitleBinding.bind, not this method, resolves the views
      // beneath it.
      View devinfoTop = ViewBindings.findChildViewById(rootView, id);
      if (devinfoTop == null) {
        break missingId;
      }
      // Created before the later ids are checked; if one of them is missing, this nested binding
      // is dropped and bind throws.
      ToptitleBinding binding_devinfoTop = ToptitleBinding.bind(devinfoTop);

      // Later lookups still search under the outer rootView, not under the title view.
      id = R.id.iv_dev_pic;
      AppCompatImageView ivDevPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDevPic == null) {
        break missingId;
      }

      id = R.id.ll_devid;
      ConstraintLayout llDevid = ViewBindings.findChildViewById(rootView, id);
      if (llDevid == null) {
        break missingId;
      }

      id = R.id.ll_devinfo;
      ConstraintLayout llDevinfo = ViewBindings.findChildViewById(rootView, id);
      if (llDevinfo == null) {
        break missingId;
      }

      id = R.id.ll_info_succ;
      ConstraintLayout llInfoSucc = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSucc == null) {
        break missingId;
      }

      id = R.id.ll_model;
      ConstraintLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.tv_dev_id;
      AppCompatTextView tvDevId = ViewBindings.findChildViewById(rootView, id);
      if (tvDevId == null) {
        break missingId;
      }

      id = R.id.tv_dev_idvalue;
      AppCompatTextView tvDevIdvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvDevIdvalue == null) {
        break missingId;
      }

      id = R.id.tv_dev_model;
      AppCompatTextView tvDevModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDevModel == null) {
        break missingId;
      }

      id = R.id.tv_dev_modelvalue;
      AppCompatTextView tvDevModelvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvDevModelvalue == null) {
        break missingId;
      }

      id = R.id.tv_info_error;
      AppCompatTextView tvInfoError = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoError == null) {
        break missingId;
      }

      id = R.id.tv_wifi_type;
      AppCompatTextView tvWifiType = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the nested binding fills
      // devinfoTop.
      return new SwDeviceAddDevinfoBinding((ConstraintLayout) rootView, btnNext,
          binding_devinfoTop, ivDevPic, llDevid, llDevinfo, llInfoSucc, llModel, tvDevId,
          tvDevIdvalue, tvDevModel, tvDevModelvalue, tvInfoError, tvWifiType);
    }
    // For example, with ll_devid present and ll_devinfo absent, id holds R.id.ll_devinfo and the
    // message ends in its package:id/ll_devinfo resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully bound instance or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
