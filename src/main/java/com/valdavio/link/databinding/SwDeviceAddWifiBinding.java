/*
 * Binds the sw_device_add_wifi layout to eleven typed fields, one of them a ToptitleBinding over
 * the included devwifi_top view. Both inflate overloads end in bind, which looks up each ID under
 * the root in declaration order and breaks out at the first null. The throw after that block then
 * names the missing ID. Only when all eleven are found does bind cast the root and call the
 * private constructor, so a returned instance has no null fields.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwDeviceAddWifiBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * A nested binding made by ToptitleBinding.bind from the view with ID devwifi_top, not that view
   * itself.
   */
  @NonNull
  public final ToptitleBinding devwifiTop;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etWifi;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivWifiTip;

  @NonNull
  public final ConstraintLayout llEtPass;

  @NonNull
  public final ConstraintLayout llEtWifi;

  @NonNull
  public final ConstraintLayout llNosupport5g;

  @NonNull
  public final AppCompatTextView tvInputTip;

  @NonNull
  public final AppCompatTextView tvSsidChange;

  private SwDeviceAddWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull ToptitleBinding devwifiTop,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etWifi,
      @NonNull AppCompatImageView ivEye, @NonNull AppCompatImageView ivWifiTip,
      @NonNull ConstraintLayout llEtPass, @NonNull ConstraintLayout llEtWifi,
      @NonNull ConstraintLayout llNosupport5g, @NonNull AppCompatTextView tvInputTip,
      @NonNull AppCompatTextView tvSsidChange) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.devwifiTop = devwifiTop;
    this.etPassword = etPassword;
    this.etWifi = etWifi;
    this.ivEye = ivEye;
    this.ivWifiTip = ivWifiTip;
    this.llEtPass = llEtPass;
    this.llEtWifi = llEtWifi;
    this.llNosupport5g = llNosupport5g;
    this.tvInputTip = tvInputTip;
    this.tvSsidChange = tvSsidChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAddWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAddWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does it instead; with
    // attachToParent true and a null parent that call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_add_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceAddWifiBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break happens it holds exactly the ID that came back
    // null.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.devwifi_top;
      // Found as a plain View and checked for null first, so ToptitleBinding.bind in the next step
      // only receives a view that exists.
      View devwifiTop = ViewBindings.findChildViewById(rootView, id);
      if (devwifiTop == null) {
        break missingId;
      }
      ToptitleBinding binding_devwifiTop = ToptitleBinding.bind(devwifiTop);

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi;
      AppCompatEditText etWifi = ViewBindings.findChildViewById(rootView, id);
      if (etWifi == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_wifi_tip;
      AppCompatImageView ivWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTip == null) {
        break missingId;
      }

      id = R.id.ll_et_pass;
      ConstraintLayout llEtPass = ViewBindings.findChildViewById(rootView, id);
      if (llEtPass == null) {
        break missingId;
      }

      id = R.id.ll_et_wifi;
      ConstraintLayout llEtWifi = ViewBindings.findChildViewById(rootView, id);
      if (llEtWifi == null) {
        break missingId;
      }

      id = R.id.ll_nosupport_5g;
      ConstraintLayout llNosupport5g = ViewBindings.findChildViewById(rootView, id);
      if (llNosupport5g == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_ssid_change;
      AppCompatTextView tvSsidChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSsidChange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is some other ViewGroup,
      // even though every child lookup succeeded.
      return new SwDeviceAddWifiBinding((ConstraintLayout) rootView, btnNext, binding_devwifiTop,
          etPassword, etWifi, ivEye, ivWifiTip, llEtPass, llEtWifi, llNosupport5g, tvInputTip,
          tvSsidChange);
    }
    // For example, if et_wifi and everything before it are found but iv_eye is not, id equals
    // R.id.iv_eye here and the exception message ends with the resource name for iv_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
