/*
 * Turns the sw_device_setting layout into an object whose final fields point at its named child
 * views, so callers reach them without calling findViewById. The inflate overloads build the view
 * tree from the layout resource and hand its root to bind. bind looks up every required id in a
 * fixed order and either calls the private constructor with all of them or throws. The
 * devicesetting_top view is wrapped in its own ToptitleBinding rather than exposed as a bare view.
 * Instances hold nothing but these references, which never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_device_setting. bind finds each id below the root in field order.
 */
public final class SwDeviceSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ToptitleBinding built from the view with id devicesetting_top, so callers reach the
   * title's children through this object instead of through a plain View.
   */
  @NonNull
  public final ToptitleBinding devicesettingTop;

  /**
   * Like the other typed fields, this is assigned from a generic lookup, so a view of another
   * class under this id makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llBasicAi;

  @NonNull
  public final LinearLayout llBasicAlarm;

  @NonNull
  public final LinearLayout llBasicAlarmVoice;

  @NonNull
  public final LinearLayout llBasicCall;

  @NonNull
  public final LinearLayout llBasicCruise;

  @NonNull
  public final LinearLayout llBasicPicchange;

  @NonNull
  public final LinearLayout llBasicPower;

  @NonNull
  public final LinearLayout llBasicScreenoff;

  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llBasicStorage;

  @NonNull
  public final LinearLayout llDeviceRestart;

  @NonNull
  public final LinearLayout llDeviceShare;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvBasicPowerValue;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDeviceoff;

  @NonNull
  public final AppCompatTextView tvDevname;

  @NonNull
  public final AppCompatTextView tvDevuid;

  @NonNull
  public final AppCompatTextView tvPowervalue;

  @NonNull
  public final AppCompatTextView tvScreenoffValue;

  @NonNull
  public final AppCompatTextView tvSinglevalue;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null when a caller receives the binding.
   */
  private SwDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToptitleBinding devicesettingTop, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llBasicAi,
      @NonNull LinearLayout llBasicAlarm, @NonNull LinearLayout llBasicAlarmVoice,
      @NonNull LinearLayout llBasicCall, @NonNull LinearLayout llBasicCruise,
      @NonNull LinearLayout llBasicPicchange, @NonNull LinearLayout llBasicPower,
      @NonNull LinearLayout llBasicScreenoff, @NonNull LinearLayout llBasicSet,
      @NonNull LinearLayout llBasicStorage, @NonNull LinearLayout llDeviceRestart,
      @NonNull LinearLayout llDeviceShare, @NonNull LinearLayout llInfo,
      @NonNull AppCompatTextView tvBasicPowerValue, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvDeviceoff, @NonNull AppCompatTextView tvDevname,
      @NonNull AppCompatTextView tvDevuid, @NonNull AppCompatTextView tvPowervalue,
      @NonNull AppCompatTextView tvScreenoffValue, @NonNull AppCompatTextView tvSinglevalue) {
    this.rootView = rootView;
    this.devicesettingTop = devicesettingTop;
    this.ivPic = ivPic;
    this.ivShare = ivShare;
    this.llBasicAi = llBasicAi;
    this.llBasicAlarm = llBasicAlarm;
    this.llBasicAlarmVoice = llBasicAlarmVoice;
    this.llBasicCall = llBasicCall;
    this.llBasicCruise = llBasicCruise;
    this.llBasicPicchange = llBasicPicchange;
    this.llBasicPower = llBasicPower;
    this.llBasicScreenoff = llBasicScreenoff;
    this.llBasicSet = llBasicSet;
    this.llBasicStorage = llBasicStorage;
    this.llDeviceRestart = llDeviceRestart;
    this.llDeviceShare = llDeviceShare;
    this.llInfo = llInfo;
    this.tvBasicPowerValue = tvBasicPowerValue;
    this.tvDelete = tvDelete;
    this.tvDeviceoff = tvDeviceoff;
    this.tvDevname = tvDevname;
    this.tvDevuid = tvDevuid;
    this.tvPowervalue = tvPowervalue;
    this.tvScreenoffValue = tvScreenoffValue;
    this.tvSinglevalue = tvSinglevalue;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SwDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_device_setting, parent, false);
    // Passing parent to inflate lets LayoutInflater build the root's layout params from it, while
    // false stops it from attaching; attaching here with addView keeps the returned view the
    // layout's own root, which bind needs, rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout, not only one made by inflate; any other
   * root class makes the cast at the constructor call throw ClassCastException, after all lookups
   * have succeeded.
   */
  @NonNull
  public static SwDeviceSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // The return inside this labeled block exits the method on success, so the code after the
    // block runs only after a break; id is assigned before the first lookup, which satisfies
    // Java's definite assignment for its use after the block.
    missingId: {
      // Each step sets id before its lookup, and no id after the first miss is ever checked: if
      // devicesetting_top is found but iv_pic and iv_share are both absent, only iv_pic is
      // reported.
      id = R.id.devicesetting_top;
      View devicesettingTop = ViewBindings.findChildViewById(rootView, id);
      if (devicesettingTop == null) {
        break missingId;
      }
      // The include's root is wrapped as soon as it is found, so anything ToptitleBinding.bind
      // throws surfaces before iv_pic and later ids are checked.
      ToptitleBinding binding_devicesettingTop = ToptitleBinding.bind(devicesettingTop);

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_basic_ai;
      LinearLayout llBasicAi = ViewBindings.findChildViewById(rootView, id);
      if (llBasicAi == null) {
        break missingId;
      }

      id = R.id.ll_basic_alarm;
      LinearLayout llBasicAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llBasicAlarm == null) {
        break missingId;
      }

      id = R.id.ll_basic_alarm_voice;
      LinearLayout llBasicAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (llBasicAlarmVoice == null) {
        break missingId;
      }

      id = R.id.ll_basic_call;
      LinearLayout llBasicCall = ViewBindings.findChildViewById(rootView, id);
      if (llBasicCall == null) {
        break missingId;
      }

      id = R.id.ll_basic_cruise;
      LinearLayout llBasicCruise = ViewBindings.findChildViewById(rootView, id);
      if (llBasicCruise == null) {
        break missingId;
      }

      id = R.id.ll_basic_picchange;
      LinearLayout llBasicPicchange = ViewBindings.findChildViewById(rootView, id);
      if (llBasicPicchange == null) {
        break missingId;
      }

      id = R.id.ll_basic_power;
      LinearLayout llBasicPower = ViewBindings.findChildViewById(rootView, id);
      if (llBasicPower == null) {
        break missingId;
      }

      id = R.id.ll_basic_screenoff;
      LinearLayout llBasicScreenoff = ViewBindings.findChildViewById(rootView, id);
      if (llBasicScreenoff == null) {
        break missingId;
      }

      id = R.id.ll_basic_set;
      LinearLayout llBasicSet = ViewBindings.findChildViewById(rootView, id);
      if (llBasicSet == null) {
        break missingId;
      }

      id = R.id.ll_basic_storage;
      LinearLayout llBasicStorage = ViewBindings.findChildViewById(rootView, id);
      if (llBasicStorage == null) {
        break missingId;
      }

      id = R.id.ll_device_restart;
      LinearLayout llDeviceRestart = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRestart == null) {
        break missingId;
      }

      id = R.id.ll_device_share;
      LinearLayout llDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceShare == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_basic_power_value;
      AppCompatTextView tvBasicPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_deviceoff;
      AppCompatTextView tvDeviceoff = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceoff == null) {
        break missingId;
      }

      id = R.id.tv_devname;
      AppCompatTextView tvDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvDevname == null) {
        break missingId;
      }

      id = R.id.tv_devuid;
      AppCompatTextView tvDevuid = ViewBindings.findChildViewById(rootView, id);
      if (tvDevuid == null) {
        break missingId;
      }

      id = R.id.tv_powervalue;
      AppCompatTextView tvPowervalue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowervalue == null) {
        break missingId;
      }

      id = R.id.tv_screenoff_value;
      AppCompatTextView tvScreenoffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenoffValue == null) {
        break missingId;
      }

      id = R.id.tv_singlevalue;
      AppCompatTextView tvSinglevalue = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglevalue == null) {
        break missingId;
      }

      // The 24 child references are passed in the same order as the constructor's parameters; many
      // share a type, so swapping two of them would still compile but would bind the wrong views.
      return new SwDeviceSettingBinding((LinearLayout) rootView, binding_devicesettingTop, ivPic,
          ivShare, llBasicAi, llBasicAlarm, llBasicAlarmVoice, llBasicCall, llBasicCruise,
          llBasicPicchange, llBasicPower, llBasicScreenoff, llBasicSet, llBasicStorage,
          llDeviceRestart, llDeviceShare, llInfo, tvBasicPowerValue, tvDelete, tvDeviceoff,
          tvDevname, tvDevuid, tvPowervalue, tvScreenoffValue, tvSinglevalue);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/tv_delete when tv_delete was the first absent view; it throws Resources.NotFoundException
    // if id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is reported as a NullPointerException carrying that name, so callers
    // that handle layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
