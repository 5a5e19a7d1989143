/*
 * Gives typed access to the views of the sw_dev_detail layout. Either inflate overload inflates
 * that layout and passes its root to bind, or a caller passes a root it already has straight to
 * bind. bind looks up each required ID, stops at the first one it cannot find and throws;
 * otherwise it passes every reference to the private constructor. The result holds only final
 * references fixed at creation, and getRoot hands back the top ConstraintLayout.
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
import com.valdavio.link.R;
import com.valdavio.link.customView.ObservableScrollerView;
import com.valdavio.link.customView.View_battery;
import com.valdavio.link.customView.View_dotsIndicator;
import com.valdavio.link.customView.View_joystick;
import com.valdavio.link.customView.swCustomScrollbarRecycleView;

/**
 * Instances come only from bind, because the constructor is private. So a held binding has a
 * non-null reference in each view field. The references are fixed at creation and do not follow
 * later changes to the view tree: if a view is removed or replaced, the field still points at the
 * old object.
 */
public final class SwDevDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed ConstraintLayout because bind casts the
   * root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOffline;

  /**
   * This is a nested binding, not a view. bind builds it from the view found under devdetail_top,
   * so reach the included layout's children through its own fields rather than through this class.
   */
  @NonNull
  public final ToptitleBinding devdetailTop;

  @NonNull
  public final AppCompatImageView imgBackFullscreen;

  @NonNull
  public final AppCompatImageView ivAudioing;

  @NonNull
  public final AppCompatImageView ivAudioingClose;

  @NonNull
  public final AppCompatImageView ivAudioingTip;

  @NonNull
  public final AppCompatImageView ivFullscreenOff;

  @NonNull
  public final AppCompatImageView ivFullscreenWifi;

  @NonNull
  public final AppCompatImageView ivJoystickClose;

  @NonNull
  public final AppCompatImageView ivLabel4g;

  @NonNull
  public final AppCompatImageView ivLabelCloud;

  @NonNull
  public final AppCompatImageView ivMainFullscreen;

  /**
   * The plus and reduce image views come in sets suffixed Main, Sub1 and Sub2, as do the llScale
   * layouts, the players, the vContainer layouts and the dot indicators below. bind requires each
   * ID in every set, so dropping one set from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivScalePlusMain;

  @NonNull
  public final AppCompatImageView ivScalePlusSub1;

  @NonNull
  public final AppCompatImageView ivScalePlusSub2;

  @NonNull
  public final AppCompatImageView ivScaleReduceMain;

  @NonNull
  public final AppCompatImageView ivScaleReduceSub1;

  @NonNull
  public final AppCompatImageView ivScaleReduceSub2;

  @NonNull
  public final AppCompatImageView ivShowFullscreenJoystick;

  @NonNull
  public final AppCompatImageView ivWifi;

  /**
   * These fields are typed ConstraintLayout, so each element under their IDs must be a
   * ConstraintLayout or a subclass. Otherwise the assignment in bind throws ClassCastException
   * before any missing-view check can report it.
   */
  @NonNull
  public final ConstraintLayout llAd;

  @NonNull
  public final ConstraintLayout llAdblueCloud;

  @NonNull
  public final ConstraintLayout llAdorange4g;

  @NonNull
  public final ConstraintLayout llAdorangeAi;

  @NonNull
  public final ConstraintLayout llAudioing;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llFullscreenLeft;

  @NonNull
  public final ConstraintLayout llFullscreenRight;

  @NonNull
  public final ConstraintLayout llFullscreenSingle;

  @NonNull
  public final ConstraintLayout llJoystick;

  @NonNull
  public final ConstraintLayout llLive;

  @NonNull
  public final ConstraintLayout llOffline;

  @NonNull
  public final ConstraintLayout llPreview;

  @NonNull
  public final ConstraintLayout llRecordingTime;

  @NonNull
  public final ConstraintLayout llScaleMain;

  @NonNull
  public final ConstraintLayout llScaleSub1;

  @NonNull
  public final ConstraintLayout llScaleSub2;

  @NonNull
  public final ConstraintLayout llSingle;

  /**
   * A platform ProgressBar. The element under pb_loading must be a ProgressBar or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * ScaleTextureView comes from a library module. This class only stores the reference and calls
   * nothing on it, as with the other two players.
   */
  @NonNull
  public final ScaleTextureView playerMain;

  @NonNull
  public final ScaleTextureView playerSub1;

  @NonNull
  public final ScaleTextureView playerSub2;

  /**
   * Holds a project RecyclerView-style class. No adapter or layout manager is set here, so
   * whatever creates this binding must configure it.
   */
  @NonNull
  public final swCustomScrollbarRecycleView rvPreviewFunc;

  @NonNull
  public final ObservableScrollerView srlContent;

  /**
   * The AppCompatTextView fields, btnOffline included, require that exact class or a subclass
   * under their IDs. A platform TextView there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvAudioFullscreen;

  @NonNull
  public final AppCompatTextView tvChangeDevice;

  @NonNull
  public final AppCompatTextView tvDefinitionFullscreen;

  @NonNull
  public final AppCompatTextView tvDeviceMessage;

  @NonNull
  public final AppCompatTextView tvDrawerscreen;

  @NonNull
  public final AppCompatTextView tvIntercomFullscreen;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvPictureFullscreen;

  @NonNull
  public final AppCompatTextView tvPlayback;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVideoFullscreen;

  /**
   * Declared as plain View, so bind accepts any view class under v_audioing_line, and the same
   * holds for vRedbage. Callers must cast before using subclass methods.
   */
  @NonNull
  public final View vAudioingLine;

  /**
   * vBattery and vFullscreenBattery share the View_battery type but come from separate IDs. They
   * are two distinct objects, so state set on one does not show on the other.
   */
  @NonNull
  public final View_battery vBattery;

  @NonNull
  public final ConstraintLayout vContainerMain;

  @NonNull
  public final ConstraintLayout vContainerSub1;

  @NonNull
  public final ConstraintLayout vContainerSub2;

  @NonNull
  public final View_dotsIndicator vDotindicatorMain;

  @NonNull
  public final View_dotsIndicator vDotindicatorSub1;

  @NonNull
  public final View_dotsIndicator vDotindicatorSub2;

  @NonNull
  public final View_battery vFullscreenBattery;

  /**
   * The three View_joystick fields come from three separate IDs and are independent instances.
   */
  @NonNull
  public final View_joystick vJoystick;

  @NonNull
  public final View_joystick vJoystickFullscreen;

  @NonNull
  public final View_joystick vLlJoystick;

  @NonNull
  public final View vRedbage;

  /**
   * Private and called only from bind, which passes arguments in this parameter order. Many
   * neighbouring parameters share a type, so swapping two arguments still compiles and silently
   * ties a field to the wrong view. Keep this list, the assignments and the call in bind in the
   * same order.
   */
  private SwDevDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOffline, @NonNull ToptitleBinding devdetailTop,
      @NonNull AppCompatImageView imgBackFullscreen, @NonNull AppCompatImageView ivAudioing,
      @NonNull AppCompatImageView ivAudioingClose, @NonNull AppCompatImageView ivAudioingTip,
      @NonNull AppCompatImageView ivFullscreenOff, @NonNull AppCompatImageView ivFullscreenWifi,
      @NonNull AppCompatImageView ivJoystickClose, @NonNull AppCompatImageView ivLabel4g,
      @NonNull AppCompatImageView ivLabelCloud, @NonNull AppCompatImageView ivMainFullscreen,
      @NonNull AppCompatImageView ivScalePlusMain, @NonNull AppCompatImageView ivScalePlusSub1,
      @NonNull AppCompatImageView ivScalePlusSub2, @NonNull AppCompatImageView ivScaleReduceMain,
      @NonNull AppCompatImageView ivScaleReduceSub1, @NonNull AppCompatImageView ivScaleReduceSub2,
      @NonNull AppCompatImageView ivShowFullscreenJoystick, @NonNull AppCompatImageView ivWifi,
      @NonNull ConstraintLayout llAd, @NonNull ConstraintLayout llAdblueCloud,
      @NonNull ConstraintLayout llAdorange4g, @NonNull ConstraintLayout llAdorangeAi,
      @NonNull ConstraintLayout llAudioing, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llFullscreenLeft, @NonNull ConstraintLayout llFullscreenRight,
      @NonNull ConstraintLayout llFullscreenSingle, @NonNull ConstraintLayout llJoystick,
      @NonNull ConstraintLayout llLive, @NonNull ConstraintLayout llOffline,
      @NonNull ConstraintLayout llPreview, @NonNull ConstraintLayout llRecordingTime,
      @NonNull ConstraintLayout llScaleMain, @NonNull ConstraintLayout llScaleSub1,
      @NonNull ConstraintLayout llScaleSub2, @NonNull ConstraintLayout llSingle,
      @NonNull ProgressBar pbLoading, @NonNull ScaleTextureView playerMain,
      @NonNull ScaleTextureView playerSub1, @NonNull ScaleTextureView playerSub2,
      @NonNull swCustomScrollbarRecycleView rvPreviewFunc, @NonNull ObservableScrollerView srlContent,
      @NonNull AppCompatTextView tvAudioFullscreen, @NonNull AppCompatTextView tvChangeDevice,
      @NonNull AppCompatTextView tvDefinitionFullscreen, @NonNull AppCompatTextView tvDeviceMessage,
      @NonNull AppCompatTextView tvDrawerscreen, @NonNull AppCompatTextView tvIntercomFullscreen,
      @NonNull AppCompatTextView tvOffline, @NonNull AppCompatTextView tvPictureFullscreen,
      @NonNull AppCompatTextView tvPlayback, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvVideoFullscreen, @NonNull View vAudioingLine,
      @NonNull View_battery vBattery, @NonNull ConstraintLayout vContainerMain,
      @NonNull ConstraintLayout vContainerSub1, @NonNull ConstraintLayout vContainerSub2,
      @NonNull View_dotsIndicator vDotindicatorMain, @NonNull View_dotsIndicator vDotindicatorSub1,
      @NonNull View_dotsIndicator vDotindicatorSub2, @NonNull View_battery vFullscreenBattery,
      @NonNull View_joystick vJoystick, @NonNull View_joystick vJoystickFullscreen,
      @NonNull View_joystick vLlJoystick, @NonNull View vRedbage) {
    // Plain stores with no checks or copies. The non-null guarantee for the view references comes
    // from the lookups in bind, not from this constructor.
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.devdetailTop = devdetailTop;
    this.imgBackFullscreen = imgBackFullscreen;
    this.ivAudioing = ivAudioing;
    this.ivAudioingClose = ivAudioingClose;
    this.ivAudioingTip = ivAudioingTip;
    this.ivFullscreenOff = ivFullscreenOff;
    this.ivFullscreenWifi = ivFullscreenWifi;
    this.ivJoystickClose = ivJoystickClose;
    this.ivLabel4g = ivLabel4g;
    this.ivLabelCloud = ivLabelCloud;
    this.ivMainFullscreen = ivMainFullscreen;
    this.ivScalePlusMain = ivScalePlusMain;
    this.ivScalePlusSub1 = ivScalePlusSub1;
    this.ivScalePlusSub2 = ivScalePlusSub2;
    this.ivScaleReduceMain = ivScaleReduceMain;
    this.ivScaleReduceSub1 = ivScaleReduceSub1;
    this.ivScaleReduceSub2 = ivScaleReduceSub2;
    this.ivShowFullscreenJoystick = ivShowFullscreenJoystick;
    this.ivWifi = ivWifi;
    this.llAd = llAd;
    this.llAdblueCloud = llAdblueCloud;
    this.llAdorange4g = llAdorange4g;
    this.llAdorangeAi = llAdorangeAi;
    this.llAudioing = llAudioing;
    this.llBottom = llBottom;
    this.llFullscreenLeft = llFullscreenLeft;
    this.llFullscreenRight = llFullscreenRight;
    this.llFullscreenSingle = llFullscreenSingle;
    this.llJoystick = llJoystick;
    this.llLive = llLive;
    this.llOffline = llOffline;
    this.llPreview = llPreview;
    this.llRecordingTime = llRecordingTime;
    this.llScaleMain = llScaleMain;
    this.llScaleSub1 = llScaleSub1;
    this.llScaleSub2 = llScaleSub2;
    this.llSingle = llSingle;
    this.pbLoading = pbLoading;
    this.playerMain = playerMain;
    this.playerSub1 = playerSub1;
    this.playerSub2 = playerSub2;
    this.rvPreviewFunc = rvPreviewFunc;
    this.srlContent = srlContent;
    this.tvAudioFullscreen = tvAudioFullscreen;
    this.tvChangeDevice = tvChangeDevice;
    this.tvDefinitionFullscreen = tvDefinitionFullscreen;
    this.tvDeviceMessage = tvDeviceMessage;
    this.tvDrawerscreen = tvDrawerscreen;
    this.tvIntercomFullscreen = tvIntercomFullscreen;
    this.tvOffline = tvOffline;
    this.tvPictureFullscreen = tvPictureFullscreen;
    this.tvPlayback = tvPlayback;
    this.tvTime = tvTime;
    this.tvVideoFullscreen = tvVideoFullscreen;
    this.vAudioingLine = vAudioingLine;
    this.vBattery = vBattery;
    this.vContainerMain = vContainerMain;
    this.vContainerSub1 = vContainerSub1;
    this.vContainerSub2 = vContainerSub2;
    this.vDotindicatorMain = vDotindicatorMain;
    this.vDotindicatorSub1 = vDotindicatorSub1;
    this.vDotindicatorSub2 = vDotindicatorSub2;
    this.vFullscreenBattery = vFullscreenBattery;
    this.vJoystick = vJoystick;
    this.vJoystickFullscreen = vJoystickFullscreen;
    this.vLlJoystick = vLlJoystick;
    this.vRedbage = vRedbage;
  }

  /**
   * Returns the same root on every call. The covariant ConstraintLayout return satisfies
   * ViewBinding, so generic code sees a View while direct callers get the concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater has nothing to build layout params from, so the root's layout_width and
   * layout_height attributes are not applied until the caller adds the view to a parent.
   */
  @NonNull
  public static SwDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static SwDevDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because LayoutInflater returns the parent rather than the
    // inflated view when it attaches, and bind needs the layout's own root. Passing parent still
    // lets the inflater create layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.sw_dev_detail, parent, false);
    // Attaching by hand after inflation keeps the params generated above. addView with a single
    // argument adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. So when attachToParent is true and a required ID is
    // missing, the root is already in parent when bind throws.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it is a ConstraintLayout holding every
   * required ID. A root of another class fails with ClassCastException at the cast in the return
   * statement, and only after all lookups have succeeded.
   */
  @NonNull
  public static SwDevDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block replaces deeply nested ifs. Each break jumps past the return to the
    // statement after the block, where id still holds the ID whose lookup just failed.
    missingId: {
      // id is set before each lookup instead of passing the constant directly, so the value left
      // in id at a break names the missing view. For example, if the layout lacks ll_live but has
      // every earlier ID, id equals R.id.ll_live at the break and the message names ll_live.
      id = R.id.btn_offline;
      // findChildViewById is generic, so assigning its result to AppCompatTextView inserts a cast.
      // A view of an unrelated class under btn_offline throws ClassCastException here rather than
      // being reported as missing.
      AppCompatTextView btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.devdetail_top;
      // Fetched as a plain View because only the nested binding is kept. Its null check comes
      // before ToptitleBinding.bind, so a missing devdetail_top is reported under this layout's
      // ID.
      View devdetailTop = ViewBindings.findChildViewById(rootView, id);
      if (devdetailTop == null) {
        break missingId;
      }
      // Nothing here catches an exception from ToptitleBinding.bind. If one is thrown, this method
      // exits before any of the remaining lookups run.
      ToptitleBinding binding_devdetailTop = ToptitleBinding.bind(devdetailTop);

      id = R.id.img_back_fullscreen;
      AppCompatImageView imgBackFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_audioing;
      AppCompatImageView ivAudioing = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioing == null) {
        break missingId;
      }

      id = R.id.iv_audioing_close;
      AppCompatImageView ivAudioingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioingClose == null) {
        break missingId;
      }

      id = R.id.iv_audioing_tip;
      AppCompatImageView ivAudioingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioingTip == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_off;
      AppCompatImageView ivFullscreenOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenOff == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_wifi;
      AppCompatImageView ivFullscreenWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenWifi == null) {
        break missingId;
      }

      id = R.id.iv_joystick_close;
      AppCompatImageView ivJoystickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivJoystickClose == null) {
        break missingId;
      }

      id = R.id.iv_label_4g;
      AppCompatImageView ivLabel4g = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel4g == null) {
        break missingId;
      }

      id = R.id.iv_label_cloud;
      AppCompatImageView ivLabelCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelCloud == null) {
        break missingId;
      }

      id = R.id.iv_main_fullscreen;
      AppCompatImageView ivMainFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_scale_plus_main;
      AppCompatImageView ivScalePlusMain = ViewBindings.findChildViewById(rootView, id);
      if (ivScalePlusMain == null) {
        break missingId;
      }

      id = R.id.iv_scale_plus_sub1;
      AppCompatImageView ivScalePlusSub1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScalePlusSub1 == null) {
        break missingId;
      }

      id = R.id.iv_scale_plus_sub2;
      AppCompatImageView ivScalePlusSub2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScalePlusSub2 == null) {
        break missingId;
      }

      id = R.id.iv_scale_reduce_main;
      AppCompatImageView ivScaleReduceMain = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleReduceMain == null) {
        break missingId;
      }

      id = R.id.iv_scale_reduce_sub1;
      AppCompatImageView ivScaleReduceSub1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleReduceSub1 == null) {
        break missingId;
      }

      id = R.id.iv_scale_reduce_sub2;
      AppCompatImageView ivScaleReduceSub2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleReduceSub2 == null) {
        break missingId;
      }

      id = R.id.iv_show_fullscreen_joystick;
      AppCompatImageView ivShowFullscreenJoystick = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFullscreenJoystick == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are missing. With both
      // ll_ad and tv_time absent, the break at ll_ad fires first and tv_time is never checked.
      id = R.id.ll_ad;
      ConstraintLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_adblue_cloud;
      ConstraintLayout llAdblueCloud = ViewBindings.findChildViewById(rootView, id);
      if (llAdblueCloud == null) {
        break missingId;
      }

      id = R.id.ll_adorange_4g;
      ConstraintLayout llAdorange4g = ViewBindings.findChildViewById(rootView, id);
      if (llAdorange4g == null) {
        break missingId;
      }

      id = R.id.ll_adorange_ai;
      ConstraintLayout llAdorangeAi = ViewBindings.findChildViewById(rootView, id);
      if (llAdorangeAi == null) {
        break missingId;
      }

      id = R.id.ll_audioing;
      ConstraintLayout llAudioing = ViewBindings.findChildViewById(rootView, id);
      if (llAudioing == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen_left;
      ConstraintLayout llFullscreenLeft = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenLeft == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen_right;
      ConstraintLayout llFullscreenRight = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenRight == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen_single;
      ConstraintLayout llFullscreenSingle = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenSingle == null) {
        break missingId;
      }

      id = R.id.ll_joystick;
      ConstraintLayout llJoystick = ViewBindings.findChildViewById(rootView, id);
      if (llJoystick == null) {
        break missingId;
      }

      id = R.id.ll_live;
      ConstraintLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      ConstraintLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      ConstraintLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_recording_time;
      ConstraintLayout llRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTime == null) {
        break missingId;
      }

      id = R.id.ll_scale_main;
      ConstraintLayout llScaleMain = ViewBindings.findChildViewById(rootView, id);
      if (llScaleMain == null) {
        break missingId;
      }

      id = R.id.ll_scale_sub1;
      ConstraintLayout llScaleSub1 = ViewBindings.findChildViewById(rootView, id);
      if (llScaleSub1 == null) {
        break missingId;
      }

      id = R.id.ll_scale_sub2;
      ConstraintLayout llScaleSub2 = ViewBindings.findChildViewById(rootView, id);
      if (llScaleSub2 == null) {
        break missingId;
      }

      id = R.id.ll_single;
      ConstraintLayout llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_main;
      // The three player lookups are independent. A missing player_sub2 discards the references
      // already found for player_main and player_sub1 along with the other locals when the block
      // is left.
      ScaleTextureView playerMain = ViewBindings.findChildViewById(rootView, id);
      if (playerMain == null) {
        break missingId;
      }

      id = R.id.player_sub1;
      ScaleTextureView playerSub1 = ViewBindings.findChildViewById(rootView, id);
      if (playerSub1 == null) {
        break missingId;
      }

      id = R.id.player_sub2;
      ScaleTextureView playerSub2 = ViewBindings.findChildViewById(rootView, id);
      if (playerSub2 == null) {
        break missingId;
      }

      id = R.id.rv_preview_func;
      swCustomScrollbarRecycleView rvPreviewFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewFunc == null) {
        break missingId;
      }

      id = R.id.srl_content;
      ObservableScrollerView srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.tv_audio_fullscreen;
      AppCompatTextView tvAudioFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_change_device;
      AppCompatTextView tvChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tv_definition_fullscreen;
      AppCompatTextView tvDefinitionFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_device_message;
      AppCompatTextView tvDeviceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMessage == null) {
        break missingId;
      }

      id = R.id.tv_drawerscreen;
      AppCompatTextView tvDrawerscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerscreen == null) {
        break missingId;
      }

      id = R.id.tv_intercom_fullscreen;
      AppCompatTextView tvIntercomFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_picture_fullscreen;
      AppCompatTextView tvPictureFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      AppCompatTextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_fullscreen;
      AppCompatTextView tvVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.v_audioing_line;
      View vAudioingLine = ViewBindings.findChildViewById(rootView, id);
      if (vAudioingLine == null) {
        break missingId;
      }

      id = R.id.v_battery;
      // A custom view class here must match what the layout inflates under v_battery. If it
      // differs, the cast fails even though the ID exists.
      View_battery vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      id = R.id.v_container_main;
      ConstraintLayout vContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (vContainerMain == null) {
        break missingId;
      }

      id = R.id.v_container_sub1;
      ConstraintLayout vContainerSub1 = ViewBindings.findChildViewById(rootView, id);
      if (vContainerSub1 == null) {
        break missingId;
      }

      id = R.id.v_container_sub2;
      ConstraintLayout vContainerSub2 = ViewBindings.findChildViewById(rootView, id);
      if (vContainerSub2 == null) {
        break missingId;
      }

      id = R.id.v_dotindicator_main;
      View_dotsIndicator vDotindicatorMain = ViewBindings.findChildViewById(rootView, id);
      if (vDotindicatorMain == null) {
        break missingId;
      }

      id = R.id.v_dotindicator_sub1;
      View_dotsIndicator vDotindicatorSub1 = ViewBindings.findChildViewById(rootView, id);
      if (vDotindicatorSub1 == null) {
        break missingId;
      }

      id = R.id.v_dotindicator_sub2;
      View_dotsIndicator vDotindicatorSub2 = ViewBindings.findChildViewById(rootView, id);
      if (vDotindicatorSub2 == null) {
        break missingId;
      }

      id = R.id.v_fullscreen_battery;
      View_battery vFullscreenBattery = ViewBindings.findChildViewById(rootView, id);
      if (vFullscreenBattery == null) {
        break missingId;
      }

      id = R.id.v_joystick;
      View_joystick vJoystick = ViewBindings.findChildViewById(rootView, id);
      if (vJoystick == null) {
        break missingId;
      }

      id = R.id.v_joystick_fullscreen;
      View_joystick vJoystickFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vJoystickFullscreen == null) {
        break missingId;
      }

      id = R.id.v_ll_joystick;
      View_joystick vLlJoystick = ViewBindings.findChildViewById(rootView, id);
      if (vLlJoystick == null) {
        break missingId;
      }

      id = R.id.v_redbage;
      // This is the last check. Reaching the return below means every lookup in the block found a
      // view.
      View vRedbage = ViewBindings.findChildViewById(rootView, id);
      if (vRedbage == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups. The arguments must stay
      // in constructor parameter order, and binding_devdetailTop is passed instead of the raw
      // devdetail_top view.
      return new SwDevDetailBinding((ConstraintLayout) rootView, btnOffline, binding_devdetailTop,
          imgBackFullscreen, ivAudioing, ivAudioingClose, ivAudioingTip, ivFullscreenOff,
          ivFullscreenWifi, ivJoystickClose, ivLabel4g, ivLabelCloud, ivMainFullscreen,
          ivScalePlusMain, ivScalePlusSub1, ivScalePlusSub2, ivScaleReduceMain, ivScaleReduceSub1,
          ivScaleReduceSub2, ivShowFullscreenJoystick, ivWifi, llAd, llAdblueCloud, llAdorange4g,
          llAdorangeAi, llAudioing, llBottom, llFullscreenLeft, llFullscreenRight,
          llFullscreenSingle, llJoystick, llLive, llOffline, llPreview, llRecordingTime,
          llScaleMain, llScaleSub1, llScaleSub2, llSingle, pbLoading, playerMain, playerSub1,
          playerSub2, rvPreviewFunc, srlContent, tvAudioFullscreen, tvChangeDevice,
          tvDefinitionFullscreen, tvDeviceMessage, tvDrawerscreen, tvIntercomFullscreen, tvOffline,
          tvPictureFullscreen, tvPlayback, tvTime, tvVideoFullscreen, vAudioingLine, vBattery,
          vContainerMain, vContainerSub1, vContainerSub2, vDotindicatorMain, vDotindicatorSub1,
          vDotindicatorSub2, vFullscreenBattery, vJoystick, vJoystickFullscreen, vLlJoystick,
          vRedbage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a full name of the
    // form package:id/entry, so the message names the entry, such as one ending in id/ll_ad,
    // rather than a raw number. It throws Resources.NotFoundException if rootView's resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced. Callers that must cope
    // with a layout lacking these views have to catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
