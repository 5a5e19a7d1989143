/*
 * Turns the sw_device_add_scanwifi layout into typed view references. inflate builds the tree and
 * passes its root to bind, which finds five required views by id, wrapping the third one, under
 * scanwifi_top, in a nested ToptitleBinding. Only when all five are present does it build an
 * instance; otherwise it throws with the name of the first missing id.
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

public final class SwDeviceAddScanwifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatImageView ivQrcodeTip;

  /**
   * A nested binding made from the view under scanwifi_top, not the view itself.
   */
  @NonNull
  public final ToptitleBinding scanwifiTop;

  @NonNull
  public final AppCompatTextView tvQrcodeWifiTip1;

  @NonNull
  public final AppCompatTextView tvQrcodeWifiTip2;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private SwDeviceAddScanwifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQrcode, @NonNull AppCompatImageView ivQrcodeTip,
      @NonNull ToptitleBinding scanwifiTop, @NonNull AppCompatTextView tvQrcodeWifiTip1,
      @NonNull AppCompatTextView tvQrcodeWifiTip2) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeTip = ivQrcodeTip;
    this.scanwifiTop = scanwifiTop;
    this.tvQrcodeWifiTip1 = tvQrcodeWifiTip1;
    this.tvQrcodeWifiTip2 = tvQrcodeWifiTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAddScanwifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddScanwifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case so the layout's own root is returned for bind; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.sw_device_add_scanwifi, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout, or the cast when building the instance
   * throws ClassCastException.
   */
  @NonNull
  public static SwDeviceAddScanwifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_tip;
      AppCompatImageView ivQrcodeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeTip == null) {
        break missingId;
      }

      id = R.id.scanwifi_top;
      // Fetched as a plain View so ToptitleBinding.bind can resolve the views beneath it.
      View scanwifiTop = ViewBindings.findChildViewById(rootView, id);
      if (scanwifiTop == null) {
        break missingId;
      }
      // Made before the two text views are checked; if either is missing, this nested binding is
      // dropped.
      ToptitleBinding binding_scanwifiTop = ToptitleBinding.bind(scanwifiTop);

      id = R.id.tv_qrcode_wifi_tip1;
      AppCompatTextView tvQrcodeWifiTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeWifiTip1 == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_wifi_tip2;
      AppCompatTextView tvQrcodeWifiTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeWifiTip2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new SwDeviceAddScanwifiBinding((ConstraintLayout) rootView, ivQrcode, ivQrcodeTip,
          binding_scanwifiTop, tvQrcodeWifiTip1, tvQrcodeWifiTip2);
    }
    // For example, if only tv_qrcode_wifi_tip2 is missing, id still holds R.id.tv_qrcode_wifi_tip2
    // and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
