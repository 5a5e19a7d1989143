/*
 * Holds typed references to the views of the sw_cloud_vedio layout, so callers reach them without
 * repeating id lookups. Either inflate overload inflates that layout and hands its root to bind.
 * bind resolves each required child id in a fixed order, wraps two included sub-layouts in their
 * own binding objects, and passes everything to the private constructor. If any child is absent,
 * bind stops at the first missing one and throws a NullPointerException naming its resource, so
 * every field of a returned instance is set. The root must be a ConstraintLayout, since bind casts
 * it and getRoot returns it with that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aidriving.library_player.NiceVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.R;
import com.valdavio.link.customView.timershaft.View_timeline;

/**
 * Every field is final and assigned once in the private constructor, so an instance never changes
 * which views it points to after bind returns it.
 */
public final class SwCloudVedioBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot; it is the view callers
   * attach or show to display the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the view with id cloudvedio_top rather than a raw view; the children of
   * that view are reached through this object's own fields.
   */
  @NonNull
  public final ToptitleBinding cloudvedioTop;

  @NonNull
  public final AppCompatImageView imgBackFullscreen;

  @NonNull
  public final AppCompatImageView imgPlayerDownload;

  /**
   * Typed as a text view even though the name starts with img, because bind looks up
   * img_player_speed as an AppCompatTextView; code using this field must treat it as text, not an
   * image.
   */
  @NonNull
  public final AppCompatTextView imgPlayerSpeed;

  @NonNull
  public final AppCompatImageView imgPlayerStatus;

  @NonNull
  public final AppCompatImageView ivCalender;

  @NonNull
  public final AppCompatImageView ivFull;

  /**
   * Another nested binding, built by CloudadviewBinding.bind from the view with id ll_apayview
   * once bind has checked that view is present.
   */
  @NonNull
  public final CloudadviewBinding llApayview;

  @NonNull
  public final ConstraintLayout llCalender;

  @NonNull
  public final ConstraintLayout llCloudadview;

  @NonNull
  public final ConstraintLayout llDownload;

  @NonNull
  public final ConstraintLayout llEdittime;

  @NonNull
  public final ConstraintLayout llEvent;

  @NonNull
  public final ConstraintLayout llOperator;

  @NonNull
  public final ConstraintLayout llPreview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NiceVideoPlayer playerMain;

  @NonNull
  public final NiceVideoPlayer playerSub1;

  @NonNull
  public final NiceVideoPlayer playerSub2;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final SmartRefreshLayout srlContent;

  @NonNull
  public final View_timeline tbTimeline;

  @NonNull
  public final AppCompatTextView tvAdbigOpen;

  @NonNull
  public final AppCompatTextView tvAllTip;

  @NonNull
  public final AppCompatTextView tvChangeTip;

  @NonNull
  public final AppCompatTextView tvCloudvedio1;

  @NonNull
  public final AppCompatTextView tvCloudvedio2;

  @NonNull
  public final AppCompatTextView tvEventtip;

  @NonNull
  public final AppCompatTextView tvMoveTip;

  /**
   * These three are held only as plain View, so bind applies no narrower type check for their ids.
   */
  @NonNull
  public final View vAllBlock;

  @NonNull
  public final View vChangeBlock;

  @NonNull
  public final View vMoveBlock;

  /**
   * Private so that instances come only from bind, which checks every looked-up view for null
   * before calling here; the constructor itself just stores each reference.
   */
  private SwCloudVedioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToptitleBinding cloudvedioTop, @NonNull AppCompatImageView imgBackFullscreen,
      @NonNull AppCompatImageView imgPlayerDownload, @NonNull AppCompatTextView imgPlayerSpeed,
      @NonNull AppCompatImageView imgPlayerStatus, @NonNull AppCompatImageView ivCalender,
      @NonNull AppCompatImageView ivFull, @NonNull CloudadviewBinding llApayview,
      @NonNull ConstraintLayout llCalender, @NonNull ConstraintLayout llCloudadview,
      @NonNull ConstraintLayout llDownload, @NonNull ConstraintLayout llEdittime,
      @NonNull ConstraintLayout llEvent, @NonNull ConstraintLayout llOperator,
      @NonNull ConstraintLayout llPreview, @NonNull ProgressBar pbLoading,
      @NonNull NiceVideoPlayer playerMain, @NonNull NiceVideoPlayer playerSub1,
      @NonNull NiceVideoPlayer playerSub2, @NonNull RecyclerView rvDate,
      @NonNull RecyclerView rvEvent, @NonNull SmartRefreshLayout srlContent,
      @NonNull View_timeline tbTimeline, @NonNull AppCompatTextView tvAdbigOpen,
      @NonNull AppCompatTextView tvAllTip, @NonNull AppCompatTextView tvChangeTip,
      @NonNull AppCompatTextView tvCloudvedio1, @NonNull AppCompatTextView tvCloudvedio2,
      @NonNull AppCompatTextView tvEventtip, @NonNull AppCompatTextView tvMoveTip,
      @NonNull View vAllBlock, @NonNull View vChangeBlock, @NonNull View vMoveBlock) {
    this.rootView = rootView;
    this.cloudvedioTop = cloudvedioTop;
    this.imgBackFullscreen = imgBackFullscreen;
    this.imgPlayerDownload = imgPlayerDownload;
    this.imgPlayerSpeed = imgPlayerSpeed;
    this.imgPlayerStatus = imgPlayerStatus;
    this.ivCalender = ivCalender;
    this.ivFull = ivFull;
    this.llApayview = llApayview;
    this.llCalender = llCalender;
    this.llCloudadview = llCloudadview;
    this.llDownload = llDownload;
    this.llEdittime = llEdittime;
    this.llEvent = llEvent;
    this.llOperator = llOperator;
    this.llPreview = llPreview;
    this.pbLoading = pbLoading;
    this.playerMain = playerMain;
    this.playerSub1 = playerSub1;
    this.playerSub2 = playerSub2;
    this.rvDate = rvDate;
    this.rvEvent = rvEvent;
    this.srlContent = srlContent;
    this.tbTimeline = tbTimeline;
    this.tvAdbigOpen = tvAdbigOpen;
    this.tvAllTip = tvAllTip;
    this.tvChangeTip = tvChangeTip;
    this.tvCloudvedio1 = tvCloudvedio1;
    this.tvCloudvedio2 = tvCloudvedio2;
    this.tvEventtip = tvEventtip;
    this.tvMoveTip = tvMoveTip;
    this.vAllBlock = vAllBlock;
    this.vChangeBlock = vChangeBlock;
    this.vMoveBlock = vMoveBlock;
  }

  /**
   * Returns the same ConstraintLayout that bind received, whether it came from one of the inflate
   * overloads or from a view the caller inflated earlier.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root receives no layout params from a parent and is not attached
   * anywhere, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static SwCloudVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so parent only supplies layout params; with true,
   * inflate would return parent instead of the layout's root, and bind would then be searching the
   * wrong view. parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static SwCloudVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sw_cloud_vedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated instance of this layout, not only on one from inflate. The first
   * lookup that returns null ends the search: if both iv_full and rv_date are absent, the
   * exception names iv_full, because its check comes earlier.
   */
  @NonNull
  public static SwCloudVedioBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with id set to the absent view.
    int id;
    // The labeled block gives every failed check one shared error path after it; only the final
    // return inside the block leaves the method normally.
    missingId: {
      id = R.id.cloudvedio_top;
      View cloudvedioTop = ViewBindings.findChildViewById(rootView, id);
      if (cloudvedioTop == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested binding is never built from an
      // absent view.
      ToptitleBinding binding_cloudvedioTop = ToptitleBinding.bind(cloudvedioTop);

      id = R.id.img_back_fullscreen;
      // findChildViewById is generic, so the declared local type sets the expected class; a view
      // of some other class under this id throws ClassCastException here instead of producing
      // null.
      AppCompatImageView imgBackFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFullscreen == null) {
        break missingId;
      }

      id = R.id.img_player_download;
      AppCompatImageView imgPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerDownload == null) {
        break missingId;
      }

      id = R.id.img_player_speed;
      AppCompatTextView imgPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.img_player_status;
      AppCompatImageView imgPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerStatus == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      AppCompatImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_full;
      AppCompatImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.ll_apayview;
      View llApayview = ViewBindings.findChildViewById(rootView, id);
      if (llApayview == null) {
        break missingId;
      }
      // Built only after ll_apayview passes its null check, in the same way as the cloudvedio_top
      // binding above.
      CloudadviewBinding binding_llApayview = CloudadviewBinding.bind(llApayview);

      id = R.id.ll_calender;
      ConstraintLayout llCalender = ViewBindings.findChildViewById(rootView, id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.ll_cloudadview;
      ConstraintLayout llCloudadview = ViewBindings.findChildViewById(rootView, id);
      if (llCloudadview == null) {
        break missingId;
      }

      id = R.id.ll_download;
      ConstraintLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_edittime;
      ConstraintLayout llEdittime = ViewBindings.findChildViewById(rootView, id);
      if (llEdittime == null) {
        break missingId;
      }

      id = R.id.ll_event;
      ConstraintLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.ll_operator;
      ConstraintLayout llOperator = ViewBindings.findChildViewById(rootView, id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      ConstraintLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The three players are separate views found by three distinct ids, so each must be present
      // on its own for bind to succeed.
      id = R.id.player_main;
      NiceVideoPlayer playerMain = ViewBindings.findChildViewById(rootView, id);
      if (playerMain == null) {
        break missingId;
      }

      id = R.id.player_sub1;
      NiceVideoPlayer playerSub1 = ViewBindings.findChildViewById(rootView, id);
      if (playerSub1 == null) {
        break missingId;
      }

      id = R.id.player_sub2;
      NiceVideoPlayer playerSub2 = ViewBindings.findChildViewById(rootView, id);
      if (playerSub2 == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_event;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = R.id.srl_content;
      SmartRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.tb_timeline;
      View_timeline tbTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tbTimeline == null) {
        break missingId;
      }

      id = R.id.tv_adbig_open;
      AppCompatTextView tvAdbigOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbigOpen == null) {
        break missingId;
      }

      id = R.id.tv_all_tip;
      AppCompatTextView tvAllTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTip == null) {
        break missingId;
      }

      id = R.id.tv_change_tip;
      AppCompatTextView tvChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_cloudvedio1;
      AppCompatTextView tvCloudvedio1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudvedio1 == null) {
        break missingId;
      }

      id = R.id.tv_cloudvedio2;
      AppCompatTextView tvCloudvedio2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudvedio2 == null) {
        break missingId;
      }

      id = R.id.tv_eventtip;
      AppCompatTextView tvEventtip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventtip == null) {
        break missingId;
      }

      id = R.id.tv_move_tip;
      AppCompatTextView tvMoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTip == null) {
        break missingId;
      }

      id = R.id.v_all_block;
      View vAllBlock = ViewBindings.findChildViewById(rootView, id);
      if (vAllBlock == null) {
        break missingId;
      }

      id = R.id.v_change_block;
      View vChangeBlock = ViewBindings.findChildViewById(rootView, id);
      if (vChangeBlock == null) {
        break missingId;
      }

      id = R.id.v_move_block;
      View vMoveBlock = ViewBindings.findChildViewById(rootView, id);
      if (vMoveBlock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must be
      // given this layout's root view.
      return new SwCloudVedioBinding((ConstraintLayout) rootView, binding_cloudvedioTop,
          imgBackFullscreen, imgPlayerDownload, imgPlayerSpeed, imgPlayerStatus, ivCalender, ivFull,
          binding_llApayview, llCalender, llCloudadview, llDownload, llEdittime, llEvent,
          llOperator, llPreview, pbLoading, playerMain, playerSub1, playerSub2, rvDate, rvEvent,
          srlContent, tbTimeline, tvAdbigOpen, tvAllTip, tvChangeTip, tvCloudvedio1, tvCloudvedio2,
          tvEventtip, tvMoveTip, vAllBlock, vChangeBlock, vMoveBlock);
    }
    // Reached only through a break, so id still holds the first missing view's id; getResourceName
    // turns it into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception also passes out of whichever inflate overload
    // called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
