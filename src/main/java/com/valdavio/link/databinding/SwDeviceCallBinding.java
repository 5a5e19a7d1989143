/*
 * Binds the children of the sw_device_call layout to typed fields so callers can reach each view
 * without doing their own lookups. A caller either passes a LayoutInflater to inflate, which
 * inflates the layout and hands the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up twenty-five child IDs in a fixed order. It returns a binding only when
 * all of them are found and throws at the first one that is absent. Every reference is set once in
 * the private constructor and never reassigned.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aidriving.library_core.manager.deviceControl.view.ScaleTextureView;
import com.airbnb.lottie.LottieAnimationView;
import com.daying.encoder.CameraView;
import com.valdavio.link.R;
import com.valdavio.link.customView.View_joystick;

public final class SwDeviceCallBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to ConstraintLayout there and exposed through getRoot; it is
   * a separate view from the child vContainerMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are filled only from lookups in bind that had to return non-null, so
   * none of them is null for the life of the binding.
   */
  @NonNull
  public final CameraView cvCamera;

  /**
   * Typed as plain View because bind only needs to find it, not to use anything specific to a
   * subclass.
   */
  @NonNull
  public final View devicecallOutgoTop;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView ivIncomeAnswer;

  @NonNull
  public final AppCompatImageView ivIncomeHangup;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final ConstraintLayout llIncome;

  @NonNull
  public final ConstraintLayout llJoystick;

  @NonNull
  public final ConstraintLayout llOutgo;

  @NonNull
  public final ConstraintLayout llOutgoFunc;

  @NonNull
  public final ConstraintLayout llOutgoFunc1;

  @NonNull
  public final ConstraintLayout llOutgoFunc2;

  @NonNull
  public final ConstraintLayout llPreview;

  @NonNull
  public final LottieAnimationView lottCallingTip;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScaleTextureView playerMain;

  @NonNull
  public final AppCompatTextView tvCallCamera;

  @NonNull
  public final AppCompatTextView tvCallEnd;

  @NonNull
  public final AppCompatTextView tvCallMic;

  @NonNull
  public final AppCompatTextView tvCallPtz;

  @NonNull
  public final AppCompatTextView tvCallRotate;

  @NonNull
  public final AppCompatTextView tvCallSpeaker;

  @NonNull
  public final AppCompatTextView tvIncomeStatu;

  @NonNull
  public final ConstraintLayout vContainerMain;

  @NonNull
  public final View_joystick vJoystick;

  /**
   * Private so that bind is the only way to build an instance, which is what backs the non-null
   * promise on every field.
   */
  private SwDeviceCallBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cvCamera,
      @NonNull View devicecallOutgoTop, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView ivIncomeAnswer, @NonNull AppCompatImageView ivIncomeHangup,
      @NonNull AppCompatImageView ivWifi, @NonNull ConstraintLayout llIncome,
      @NonNull ConstraintLayout llJoystick, @NonNull ConstraintLayout llOutgo,
      @NonNull ConstraintLayout llOutgoFunc, @NonNull ConstraintLayout llOutgoFunc1,
      @NonNull ConstraintLayout llOutgoFunc2, @NonNull ConstraintLayout llPreview,
      @NonNull LottieAnimationView lottCallingTip, @NonNull ProgressBar pbLoading,
      @NonNull ScaleTextureView playerMain, @NonNull AppCompatTextView tvCallCamera,
      @NonNull AppCompatTextView tvCallEnd, @NonNull AppCompatTextView tvCallMic,
      @NonNull AppCompatTextView tvCallPtz, @NonNull AppCompatTextView tvCallRotate,
      @NonNull AppCompatTextView tvCallSpeaker, @NonNull AppCompatTextView tvIncomeStatu,
      @NonNull ConstraintLayout vContainerMain, @NonNull View_joystick vJoystick) {
    this.rootView = rootView;
    this.cvCamera = cvCamera;
    this.devicecallOutgoTop = devicecallOutgoTop;
    this.imgClose = imgClose;
    this.ivIncomeAnswer = ivIncomeAnswer;
    this.ivIncomeHangup = ivIncomeHangup;
    this.ivWifi = ivWifi;
    this.llIncome = llIncome;
    this.llJoystick = llJoystick;
    this.llOutgo = llOutgo;
    this.llOutgoFunc = llOutgoFunc;
    this.llOutgoFunc1 = llOutgoFunc1;
    this.llOutgoFunc2 = llOutgoFunc2;
    this.llPreview = llPreview;
    this.lottCallingTip = lottCallingTip;
    this.pbLoading = pbLoading;
    this.playerMain = playerMain;
    this.tvCallCamera = tvCallCamera;
    this.tvCallEnd = tvCallEnd;
    this.tvCallMic = tvCallMic;
    this.tvCallPtz = tvCallPtz;
    this.tvCallRotate = tvCallRotate;
    this.tvCallSpeaker = tvCallSpeaker;
    this.tvIncomeStatu = tvIncomeStatu;
    this.vContainerMain = vContainerMain;
    this.vJoystick = vJoystick;
  }

  /**
   * Returns the same object bind received, so attaching this view places the whole layout,
   * including every child held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root then gets no layout params
   * from a parent until someone adds it to one.
   */
  @NonNull
  public static SwDeviceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used for its layout params, while attaching is done here by hand so
   * that bind always runs on the inflated layout root.
   */
  @NonNull
  public static SwDeviceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.sw_device_call, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceCallBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed lookup breaks out, it still holds the ID
    // that was not found.
    int id;
    // A labeled block in place of repeated throw statements: any failed lookup breaks to the
    // shared error path after the block, and only a full run reaches the return.
    missingId: {
      id = R.id.cv_camera;
      // findChildViewById searches the views below rootView, and the result is assigned straight
      // to the expected type, so a view with the right ID but the wrong class fails when it is
      // assigned, not here.
      CameraView cvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.devicecall_outgo_top;
      View devicecallOutgoTop = ViewBindings.findChildViewById(rootView, id);
      if (devicecallOutgoTop == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_income_answer;
      AppCompatImageView ivIncomeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomeAnswer == null) {
        break missingId;
      }

      id = R.id.iv_income_hangup;
      AppCompatImageView ivIncomeHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomeHangup == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_income;
      ConstraintLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_joystick;
      ConstraintLayout llJoystick = ViewBindings.findChildViewById(rootView, id);
      if (llJoystick == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if several IDs are missing, only the first in this
      // sequence is reported; for example, with both ll_outgo and pb_loading absent, the error
      // names ll_outgo.
      id = R.id.ll_outgo;
      ConstraintLayout llOutgo = ViewBindings.findChildViewById(rootView, id);
      if (llOutgo == null) {
        break missingId;
      }

      id = R.id.ll_outgo_func;
      ConstraintLayout llOutgoFunc = ViewBindings.findChildViewById(rootView, id);
      if (llOutgoFunc == null) {
        break missingId;
      }

      id = R.id.ll_outgo_func1;
      ConstraintLayout llOutgoFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (llOutgoFunc1 == null) {
        break missingId;
      }

      id = R.id.ll_outgo_func2;
      ConstraintLayout llOutgoFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (llOutgoFunc2 == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      ConstraintLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.lott_calling_tip;
      LottieAnimationView lottCallingTip = ViewBindings.findChildViewById(rootView, id);
      if (lottCallingTip == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_main;
      ScaleTextureView playerMain = ViewBindings.findChildViewById(rootView, id);
      if (playerMain == null) {
        break missingId;
      }

      id = R.id.tv_call_camera;
      AppCompatTextView tvCallCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCamera == null) {
        break missingId;
      }

      id = R.id.tv_call_end;
      AppCompatTextView tvCallEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCallEnd == null) {
        break missingId;
      }

      id = R.id.tv_call_mic;
      AppCompatTextView tvCallMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMic == null) {
        break missingId;
      }

      id = R.id.tv_call_ptz;
      AppCompatTextView tvCallPtz = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPtz == null) {
        break missingId;
      }

      id = R.id.tv_call_rotate;
      AppCompatTextView tvCallRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRotate == null) {
        break missingId;
      }

      id = R.id.tv_call_speaker;
      AppCompatTextView tvCallSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_income_statu;
      AppCompatTextView tvIncomeStatu = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeStatu == null) {
        break missingId;
      }

      id = R.id.v_container_main;
      ConstraintLayout vContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (vContainerMain == null) {
        break missingId;
      }

      id = R.id.v_joystick;
      View_joystick vJoystick = ViewBindings.findChildViewById(rootView, id);
      if (vJoystick == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; this is checked only
      // after every child has been found.
      return new SwDeviceCallBinding((ConstraintLayout) rootView, cvCamera, devicecallOutgoTop,
          imgClose, ivIncomeAnswer, ivIncomeHangup, ivWifi, llIncome, llJoystick, llOutgo,
          llOutgoFunc, llOutgoFunc1, llOutgoFunc2, llPreview, lottCallingTip, pbLoading, playerMain,
          tvCallCamera, tvCallEnd, tvCallMic, tvCallPtz, tvCallRotate, tvCallSpeaker, tvIncomeStatu,
          vContainerMain, vJoystick);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns it into
    // its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching it cannot tell a missing view apart from
    // other null failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
