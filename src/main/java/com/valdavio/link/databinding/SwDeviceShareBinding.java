/*
 * Wraps an inflated sw_device_share layout in an object whose final fields point at its required
 * child views, one of them a nested ToptitleBinding. Callers either use inflate, which builds the
 * view tree and then calls bind, or call bind directly on a view that is already inflated. bind
 * checks every required id and then either builds the binding or throws, so a returned instance
 * never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_switchButton;

/**
 * Views of the sw_device_share layout: the share QR code, the permission switch and the list of share users.
 */
public final class SwDeviceShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the view it was given, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that ToptitleBinding.bind built from the child with id device_share_top, not
   * that view itself.
   */
  @NonNull
  public final ToptitleBinding deviceShareTop;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final View_switchButton swbPurview;

  @NonNull
  public final AppCompatTextView tvSharelist;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private SwDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull ToptitleBinding deviceShareTop, @NonNull AppCompatImageView ivQrcode,
      @NonNull RecyclerView rvShare, @NonNull View_switchButton swbPurview,
      @NonNull AppCompatTextView tvSharelist) {
    this.rootView = rootView;
    this.deviceShareTop = deviceShareTop;
    this.ivQrcode = ivQrcode;
    this.rvShare = rvShare;
    this.swbPurview = swbPurview;
    this.tvSharelist = tvSharelist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done by addView below instead, while parent is still passed
    // so the inflater can create layout params that fit it.
    View root = inflater.inflate(R.layout.sw_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceShareBinding bind(@NonNull View rootView) {
    // The variable id is used to report the first view that is missing.
    int id;
    // A break leaves this labeled block and falls through to the throw below; only the return
    // inside the block skips that throw.
    missingId: {
      id = R.id.device_share_top;
      View deviceShareTop = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareTop == null) {
        break missingId;
      }
      // Reached only once device_share_top was found, so ToptitleBinding.bind never receives null
      // here.
      ToptitleBinding binding_deviceShareTop = ToptitleBinding.bind(deviceShareTop);

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.swb_purview;
      View_switchButton swbPurview = ViewBindings.findChildViewById(rootView, id);
      if (swbPurview == null) {
        break missingId;
      }

      id = R.id.tv_sharelist;
      AppCompatTextView tvSharelist = ViewBindings.findChildViewById(rootView, id);
      if (tvSharelist == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new SwDeviceShareBinding((LinearLayout) rootView, binding_deviceShareTop, ivQrcode,
          rvShare, swbPurview, tvSharelist);
    }
    // Example: if rv_share is absent, id still holds R.id.rv_share at the break, and the message
    // ends with the full resource name in the form package:id/rv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
