/*
 * Turns the sw_device_add layout into typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up eleven required children by id. Only when all eleven are
 * found does bind pass them, with the root, to the private constructor, so every public field of
 * an instance is non-null. A root that is not a ConstraintLayout, or that lacks any of the ids,
 * yields an exception instead of an instance.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valdavio.link.R;

public final class SwDeviceAddBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final ConstraintLayout llLibrary;

  @NonNull
  public final ConstraintLayout llLight;

  @NonNull
  public final ConstraintLayout llScanFrame;

  /**
   * bind's lookup for qrview_scanner is assigned straight to this type, so the layout must hold a
   * DecoratedBarcodeView or a subclass under that id.
   */
  @NonNull
  public final DecoratedBarcodeView qrviewScanner;

  /**
   * Held as a plain View, so any view class under statuView satisfies bind.
   */
  @NonNull
  public final View statuView;

  @NonNull
  public final AppCompatTextView tvAp;

  @NonNull
  public final AppCompatTextView tvHand;

  @NonNull
  public final AppCompatTextView tvScantip;

  @NonNull
  public final View vLaser;

  /**
   * Private so that the only way to get an instance is through bind, which checks every argument
   * for null first.
   */
  private SwDeviceAddBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLight, @NonNull ConstraintLayout llLibrary,
      @NonNull ConstraintLayout llLight, @NonNull ConstraintLayout llScanFrame,
      @NonNull DecoratedBarcodeView qrviewScanner, @NonNull View statuView,
      @NonNull AppCompatTextView tvAp, @NonNull AppCompatTextView tvHand,
      @NonNull AppCompatTextView tvScantip, @NonNull View vLaser) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.llLibrary = llLibrary;
    this.llLight = llLight;
    this.llScanFrame = llScanFrame;
    this.qrviewScanner = qrviewScanner;
    this.statuView = statuView;
    this.tvAp = tvAp;
    this.tvHand = tvHand;
    this.tvScantip = tvScantip;
    this.vLaser = vLaser;
  }

  /**
   * Returns the tree's top view whether it came from inflate or from a caller's own bind call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static SwDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than parent; a non-null parent still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.sw_device_add, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root: it is cast to ConstraintLayout, so any other view class
   * throws ClassCastException, and every id is searched beneath it.
   */
  @NonNull
  public static SwDeviceAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found;
      // checks run in field order, so only the first absent view is reported even if several are
      // missing.
      id = R.id.iv_back;
      // The generic result is assigned to the declared type, so a view of an unrelated class under
      // this id fails with ClassCastException rather than giving null.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ll_library;
      ConstraintLayout llLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llLibrary == null) {
        break missingId;
      }

      id = R.id.ll_light;
      ConstraintLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_scan_frame;
      ConstraintLayout llScanFrame = ViewBindings.findChildViewById(rootView, id);
      if (llScanFrame == null) {
        break missingId;
      }

      id = R.id.qrview_scanner;
      DecoratedBarcodeView qrviewScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrviewScanner == null) {
        break missingId;
      }

      id = R.id.statuView;
      View statuView = ViewBindings.findChildViewById(rootView, id);
      if (statuView == null) {
        break missingId;
      }

      id = R.id.tv_ap;
      AppCompatTextView tvAp = ViewBindings.findChildViewById(rootView, id);
      if (tvAp == null) {
        break missingId;
      }

      id = R.id.tv_hand;
      AppCompatTextView tvHand = ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      id = R.id.tv_scantip;
      AppCompatTextView tvScantip = ViewBindings.findChildViewById(rootView, id);
      if (tvScantip == null) {
        break missingId;
      }

      id = R.id.v_laser;
      View vLaser = ViewBindings.findChildViewById(rootView, id);
      if (vLaser == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new SwDeviceAddBinding((ConstraintLayout) rootView, ivBack, ivLight, llLibrary,
          llLight, llScanFrame, qrviewScanner, statuView, tvAp, tvHand, tvScantip, vLaser);
    }
    // Turns the numeric id into its resource name, for example when iv_back is found but iv_light
    // is not, id still holds R.id.iv_light and the message ends in its package:id/iv_light name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
