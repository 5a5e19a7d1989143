/*
 * Binds the children of the sw_device_setting_ai layout to typed fields, following the same
 * pattern as the other bindings: inflate creates the layout and passes its root to bind, or bind
 * is used on an existing root. bind looks up nine child IDs in order and throws when the first one
 * is missing. One of them, devsetai_top, is an included layout, and it is wrapped in its own
 * ToptitleBinding rather than stored as a plain view.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;
import com.valdavio.link.customView.View_switchButton;

public final class SwDeviceSettingAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the title bar's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ToptitleBinding devsetaiTop;

  @NonNull
  public final ConstraintLayout llAigesture;

  @NonNull
  public final ConstraintLayout llAivoice;

  @NonNull
  public final View_switchButton swbAigesture;

  @NonNull
  public final View_switchButton swbAivoice;

  @NonNull
  public final AppCompatTextView tvAigesture;

  @NonNull
  public final AppCompatTextView tvAigestureTip;

  @NonNull
  public final AppCompatTextView tvAivoice;

  @NonNull
  public final AppCompatTextView tvAivoiceTip;

  private SwDeviceSettingAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToptitleBinding devsetaiTop, @NonNull ConstraintLayout llAigesture,
      @NonNull ConstraintLayout llAivoice, @NonNull View_switchButton swbAigesture,
      @NonNull View_switchButton swbAivoice, @NonNull AppCompatTextView tvAigesture,
      @NonNull AppCompatTextView tvAigestureTip, @NonNull AppCompatTextView tvAivoice,
      @NonNull AppCompatTextView tvAivoiceTip) {
    this.rootView = rootView;
    this.devsetaiTop = devsetaiTop;
    this.llAigesture = llAigesture;
    this.llAivoice = llAivoice;
    this.swbAigesture = swbAigesture;
    this.swbAivoice = swbAivoice;
    this.tvAigesture = tvAigesture;
    this.tvAigestureTip = tvAigestureTip;
    this.tvAivoice = tvAivoice;
    this.tvAivoiceTip = tvAivoiceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceSettingAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attachToRoot false, so the returned root is always the
   * layout's own; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static SwDeviceSettingAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sw_device_setting_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceSettingAiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.devsetai_top;
      // Found as a plain View first, because only the nested binding knows the types of the
      // included layout's children.
      View devsetaiTop = ViewBindings.findChildViewById(rootView, id);
      if (devsetaiTop == null) {
        break missingId;
      }
      // Delegates to ToptitleBinding.bind, so any check on the included layout's own children is
      // done by that class, after this ID has already been found.
      ToptitleBinding binding_devsetaiTop = ToptitleBinding.bind(devsetaiTop);

      // The remaining lookups run in declaration order, and the first missing ID ends the search
      // at the error path below.
      id = R.id.ll_aigesture;
      ConstraintLayout llAigesture = ViewBindings.findChildViewById(rootView, id);
      if (llAigesture == null) {
        break missingId;
      }

      id = R.id.ll_aivoice;
      ConstraintLayout llAivoice = ViewBindings.findChildViewById(rootView, id);
      if (llAivoice == null) {
        break missingId;
      }

      id = R.id.swb_aigesture;
      View_switchButton swbAigesture = ViewBindings.findChildViewById(rootView, id);
      if (swbAigesture == null) {
        break missingId;
      }

      id = R.id.swb_aivoice;
      View_switchButton swbAivoice = ViewBindings.findChildViewById(rootView, id);
      if (swbAivoice == null) {
        break missingId;
      }

      id = R.id.tv_aigesture;
      AppCompatTextView tvAigesture = ViewBindings.findChildViewById(rootView, id);
      if (tvAigesture == null) {
        break missingId;
      }

      id = R.id.tv_aigesture_tip;
      AppCompatTextView tvAigestureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAigestureTip == null) {
        break missingId;
      }

      id = R.id.tv_aivoice;
      AppCompatTextView tvAivoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAivoice == null) {
        break missingId;
      }

      id = R.id.tv_aivoice_tip;
      AppCompatTextView tvAivoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAivoiceTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it is reached only once
      // all nine lookups have succeeded.
      return new SwDeviceSettingAiBinding((ConstraintLayout) rootView, binding_devsetaiTop,
          llAigesture, llAivoice, swbAigesture, swbAivoice, tvAigesture, tvAigestureTip, tvAivoice,
          tvAivoiceTip);
    }
    // The label and this local share the name missingId without conflict, since Java keeps labels
    // and variables in separate namespaces; id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
