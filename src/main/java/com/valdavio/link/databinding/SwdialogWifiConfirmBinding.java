/*
 * Binds a confirmation dialog layout, exposing four AppCompatTextViews alongside its LinearLayout
 * root. Creation flows from inflate into bind. bind does all the checking, so every public field
 * is non-null once an instance exists.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.swdialog_wifi_confirm: the Wi-Fi name and password to confirm.
 */
public final class SwdialogWifiConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Only a reference to the view is kept, not its text. To read the value shown, call getText on
   * the view.
   */
  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final AppCompatTextView tvSsid;

  private SwdialogWifiConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvPass, @NonNull AppCompatTextView tvSsid) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvPass = tvPass;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogWifiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogWifiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_wifi_confirm, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with NullPointerException.
      // addView uses the layout params the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogWifiConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in the order cancel, ok, pass, ssid, and the exception names only the first
      // view that is absent. Fixing one missing id can therefore reveal the next one on the
      // following run.
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      AppCompatTextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      AppCompatTextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      return new SwdialogWifiConfirmBinding((LinearLayout) rootView, tvCancel, tvOk, tvPass,
          tvSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
