/*
 * Binds the sw_device_setting_info layout to eleven typed child references plus its LinearLayout
 * root. Either inflate overload builds the tree and calls bind. bind looks up each id in field
 * order, wraps setting_info_top in a ToptitleBinding and passes everything to the private
 * constructor. The first id not found ends the lookups and becomes part of a NullPointerException
 * message. Nothing changes after construction.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_device_setting_info. bind finds each id below the root in field order.
 */
public final class SwDeviceSettingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceUid;

  @NonNull
  public final LinearLayout llDeviceVersion;

  /**
   * Typed as ProgressBar; if the view with id pb_loading is another class, bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToptitleBinding settingInfoTop;

  @NonNull
  public final AppCompatTextView tvModelValue;

  @NonNull
  public final AppCompatTextView tvNameValue;

  @NonNull
  public final AppCompatTextView tvStatusValue;

  @NonNull
  public final AppCompatTextView tvUidValue;

  @NonNull
  public final AppCompatTextView tvVersionValue;

  /**
   * Declared as a plain View, so any view class under v_redbage is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vRedbage;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private SwDeviceSettingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llDeviceUid,
      @NonNull LinearLayout llDeviceVersion, @NonNull ProgressBar pbLoading,
      @NonNull ToptitleBinding settingInfoTop, @NonNull AppCompatTextView tvModelValue,
      @NonNull AppCompatTextView tvNameValue, @NonNull AppCompatTextView tvStatusValue,
      @NonNull AppCompatTextView tvUidValue, @NonNull AppCompatTextView tvVersionValue,
      @NonNull View vRedbage) {
    this.rootView = rootView;
    this.llDeviceName = llDeviceName;
    this.llDeviceUid = llDeviceUid;
    this.llDeviceVersion = llDeviceVersion;
    this.pbLoading = pbLoading;
    this.settingInfoTop = settingInfoTop;
    this.tvModelValue = tvModelValue;
    this.tvNameValue = tvNameValue;
    this.tvStatusValue = tvStatusValue;
    this.tvUidValue = tvUidValue;
    this.tvVersionValue = tvVersionValue;
    this.vRedbage = vRedbage;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no parent layout params at inflate time and the
   * caller must place getRoot() into a container.
   */
  @NonNull
  public static SwDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting_info, parent, false);
    // false is passed to inflate so that it returns the layout's own root, which bind needs;
    // attaching happens here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.ll_device_name;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_device_uid;
      LinearLayout llDeviceUid = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceUid == null) {
        break missingId;
      }

      id = R.id.ll_device_version;
      LinearLayout llDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceVersion == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.setting_info_top;
      View settingInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoTop == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so an exception from ToptitleBinding.bind
      // arises before tv_model_value and later ids are checked.
      ToptitleBinding binding_settingInfoTop = ToptitleBinding.bind(settingInfoTop);

      id = R.id.tv_model_value;
      AppCompatTextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      AppCompatTextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      AppCompatTextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_uid_value;
      AppCompatTextView tvUidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUidValue == null) {
        break missingId;
      }

      id = R.id.tv_version_value;
      AppCompatTextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      id = R.id.v_redbage;
      View vRedbage = ViewBindings.findChildViewById(rootView, id);
      if (vRedbage == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; five share the type AppCompatTextView, so
      // swapping two of them would still compile.
      return new SwDeviceSettingInfoBinding((LinearLayout) rootView, llDeviceName, llDeviceUid,
          llDeviceVersion, pbLoading, binding_settingInfoTop, tvModelValue, tvNameValue,
          tvStatusValue, tvUidValue, tvVersionValue, vRedbage);
    }
    // If pb_loading were the first absent view, id would hold R.id.pb_loading and the name would
    // end in id/pb_loading; getResourceName throws Resources.NotFoundException for an id without a
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
