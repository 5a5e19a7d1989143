/*
 * Binds the device-list dialog layout. inflate builds the tree, optionally attaches it, and calls
 * bind, which requires the list and the close text under the root. bind returns a binding holding
 * both. A missing view stops bind with a NullPointerException naming its id.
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

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_ble_device: the scanned devices and the close button.
 */
public final class SwdialogBleDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final AppCompatTextView tvClose;

  private SwdialogBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDevice,
      @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.rvDevice = rvDevice;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_ble_device, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException; the inflate call
    // itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogBleDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the root must be a LinearLayout for the
      // cast.
      return new SwdialogBleDeviceBinding((LinearLayout) rootView, rvDevice, tvClose);
    }
    // If rv_device exists but tv_close does not, id is R.id.tv_close, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
