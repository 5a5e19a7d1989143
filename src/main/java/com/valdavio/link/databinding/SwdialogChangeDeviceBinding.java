/*
 * Binds a dialog layout with a single required RecyclerView. inflate builds the tree, and bind
 * looks up rv_device, returning a binding that holds it or throwing a NullPointerException that
 * names the id.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_change_device: the list of the account's devices.
 */
public final class SwdialogChangeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes; any other view in the layout is reached through
   * getRoot.
   */
  @NonNull
  public final RecyclerView rvDevice;

  private SwdialogChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDevice) {
    this.rootView = rootView;
    this.rvDevice = rvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_change_device, parent, false);
    // addView needs a non-null parent when attachToParent is true; inflation never attaches by
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogChangeDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new SwdialogChangeDeviceBinding((LinearLayout) rootView, rvDevice);
    }
    // Only the rv_device lookup can break out of the block, so id is always R.id.rv_device when
    // this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
