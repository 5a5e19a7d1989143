/*
 * Binds the views of the sw_tf_vedio layout into one object, so callers reach each widget through
 * a typed field instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required id among the root's children in a fixed order. It fails with a
 * NullPointerException naming the first id it cannot find, so a returned binding never lacks any
 * view it looks up.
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

import com.aidriving.library_core.manager.deviceControl.view.ScaleTextureView;
import com.valdavio.link.R;
import com.valdavio.link.customView.ObservableScrollerView;
import com.valdavio.link.customView.timershaft.View_timeline;

/**
 * All fields are final and set once in the private constructor, so an instance does not change
 * after bind returns. The only way to obtain one is through the static inflate or bind methods.
 */
public final class SwTfVedioBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackFullscreen;

  @NonNull
  public final AppCompatImageView imgPlayerDownload;

  @NonNull
  public final AppCompatImageView imgPlayerPhoto;

  /**
   * Typed as a text view rather than an image view, so image setters are not available on this
   * field.
   */
  @NonNull
  public final AppCompatTextView imgPlayerSpeed;

  @NonNull
  public final AppCompatImageView imgPlayerStatus;

  @NonNull
  public final AppCompatImageView imgPlayerVoice;

  @NonNull
  public final AppCompatImageView ivCalender;

  @NonNull
  public final AppCompatImageView ivFull;

  /**
   * Also typed as a text view, unlike the image views around it.
   */
  @NonNull
  public final AppCompatTextView ivNotf;

  @NonNull
  public final ConstraintLayout llCalender;

  /**
   * Not a view but the CloudadviewBinding that bind builds from the view found under ll_cloudad.
   * The included layout's inner widgets are reached through this object.
   */
  @NonNull
  public final CloudadviewBinding llCloudad;

  @NonNull
  public final ConstraintLayout llEdittime;

  @NonNull
  public final ConstraintLayout llHastf;

  @NonNull
  public final ConstraintLayout llNotfTips;

  @NonNull
  public final ConstraintLayout llOperator;

  @NonNull
  public final ConstraintLayout llPreview;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * One of three ScaleTextureView fields. Each has its own container field (vContainerMain,
   * vContainerSub1, vContainerSub2), and bind looks each container up separately.
   */
  @NonNull
  public final ScaleTextureView playerMain;

  @NonNull
  public final ScaleTextureView playerSub1;

  @NonNull
  public final ScaleTextureView playerSub2;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final ObservableScrollerView srlContent;

  @NonNull
  public final View_timeline tbTimeline;

  /**
   * A nested ToptitleBinding built from the view under tfvedio_top. SwWebcloudBinding and
   * SwWebviewBinding use the same type for webapay_top and webview_top.
   */
  @NonNull
  public final ToptitleBinding tfvedioTop;

  @NonNull
  public final AppCompatTextView tvNotfTip1;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final ConstraintLayout vContainerMain;

  @NonNull
  public final ConstraintLayout vContainerSub1;

  @NonNull
  public final ConstraintLayout vContainerSub2;

  /**
   * Private, so the only path to an instance runs through bind, which passes each value only after
   * its lookup succeeded.
   */
  private SwTfVedioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBackFullscreen,
      @NonNull AppCompatImageView imgPlayerDownload, @NonNull AppCompatImageView imgPlayerPhoto,
      @NonNull AppCompatTextView imgPlayerSpeed, @NonNull AppCompatImageView imgPlayerStatus,
      @NonNull AppCompatImageView imgPlayerVoice, @NonNull AppCompatImageView ivCalender,
      @NonNull AppCompatImageView ivFull, @NonNull AppCompatTextView ivNotf,
      @NonNull ConstraintLayout llCalender, @NonNull CloudadviewBinding llCloudad,
      @NonNull ConstraintLayout llEdittime, @NonNull ConstraintLayout llHastf,
      @NonNull ConstraintLayout llNotfTips, @NonNull ConstraintLayout llOperator,
      @NonNull ConstraintLayout llPreview, @NonNull ProgressBar pbLoading,
      @NonNull ScaleTextureView playerMain, @NonNull ScaleTextureView playerSub1,
      @NonNull ScaleTextureView playerSub2, @NonNull RecyclerView rvDate,
      @NonNull ObservableScrollerView srlContent, @NonNull View_timeline tbTimeline,
      @NonNull ToptitleBinding tfvedioTop, @NonNull AppCompatTextView tvNotfTip1,
      @NonNull AppCompatTextView tvOffline, @NonNull ConstraintLayout vContainerMain,
      @NonNull ConstraintLayout vContainerSub1, @NonNull ConstraintLayout vContainerSub2) {
    this.rootView = rootView;
    this.imgBackFullscreen = imgBackFullscreen;
    this.imgPlayerDownload = imgPlayerDownload;
    this.imgPlayerPhoto = imgPlayerPhoto;
    this.imgPlayerSpeed = imgPlayerSpeed;
    this.imgPlayerStatus = imgPlayerStatus;
    this.imgPlayerVoice = imgPlayerVoice;
    this.ivCalender = ivCalender;
    this.ivFull = ivFull;
    this.ivNotf = ivNotf;
    this.llCalender = llCalender;
    this.llCloudad = llCloudad;
    this.llEdittime = llEdittime;
    this.llHastf = llHastf;
    this.llNotfTips = llNotfTips;
    this.llOperator = llOperator;
    this.llPreview = llPreview;
    this.pbLoading = pbLoading;
    this.playerMain = playerMain;
    this.playerSub1 = playerSub1;
    this.playerSub2 = playerSub2;
    this.rvDate = rvDate;
    this.srlContent = srlContent;
    this.tbTimeline = tbTimeline;
    this.tfvedioTop = tfvedioTop;
    this.tvNotfTip1 = tvNotfTip1;
    this.tvOffline = tvOffline;
    this.vContainerMain = vContainerMain;
    this.vContainerSub1 = vContainerSub1;
    this.vContainerSub2 = vContainerSub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, with no new lookup.
    return rootView;
  }

  @NonNull
  public static SwTfVedioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout parameters in the root's XML are not applied and the
    // root is not attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwTfVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment is always false, so
    // the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.sw_tf_vedio, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SwTfVedioBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup fails and control leaves the block it
    // still holds the id that was missing.
    int id;
    // A labelled block: each failed lookup breaks out to the exception below, and full success
    // returns from inside, so the code after the block runs only on failure. The label and the
    // later String share a name, which Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in this fixed order, so the first missing id in the sequence is the one
      // reported. For example, if both iv_full and tv_offline are absent, the message names
      // iv_full.
      id = R.id.img_back_fullscreen;
      // findChildViewById searches below the root through its children, not the root itself, and
      // returns null when no view has the id. Its generic result is cast to the variable's type,
      // so a view of another type throws ClassCastException here.
      AppCompatImageView imgBackFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFullscreen == null) {
        break missingId;
      }

      id = R.id.img_player_download;
      AppCompatImageView imgPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerDownload == null) {
        break missingId;
      }

      id = R.id.img_player_photo;
      AppCompatImageView imgPlayerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPhoto == null) {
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

      id = R.id.img_player_voice;
      AppCompatImageView imgPlayerVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerVoice == null) {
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

      id = R.id.iv_notf;
      AppCompatTextView ivNotf = ViewBindings.findChildViewById(rootView, id);
      if (ivNotf == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      ConstraintLayout llCalender = ViewBindings.findChildViewById(rootView, id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.ll_cloudad;
      // Looked up as a plain View because only the nested binding below needs it.
      View llCloudad = ViewBindings.findChildViewById(rootView, id);
      if (llCloudad == null) {
        break missingId;
      }
      // The include is bound in the middle of the sequence, so any exception from
      // CloudadviewBinding.bind is raised before the remaining ids are checked.
      CloudadviewBinding binding_llCloudad = CloudadviewBinding.bind(llCloudad);

      id = R.id.ll_edittime;
      ConstraintLayout llEdittime = ViewBindings.findChildViewById(rootView, id);
      if (llEdittime == null) {
        break missingId;
      }

      id = R.id.ll_hastf;
      ConstraintLayout llHastf = ViewBindings.findChildViewById(rootView, id);
      if (llHastf == null) {
        break missingId;
      }

      id = R.id.ll_notf_tips;
      ConstraintLayout llNotfTips = ViewBindings.findChildViewById(rootView, id);
      if (llNotfTips == null) {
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

      id = R.id.player_main;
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

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.srl_content;
      ObservableScrollerView srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.tb_timeline;
      View_timeline tbTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tbTimeline == null) {
        break missingId;
      }

      id = R.id.tfvedio_top;
      // Also held as a plain View until ToptitleBinding.bind wraps it.
      View tfvedioTop = ViewBindings.findChildViewById(rootView, id);
      if (tfvedioTop == null) {
        break missingId;
      }
      ToptitleBinding binding_tfvedioTop = ToptitleBinding.bind(tfvedioTop);

      id = R.id.tv_notf_tip1;
      AppCompatTextView tvNotfTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotfTip1 == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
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

      // Reached only when every lookup succeeded. The cast here is where a root that is not a
      // ConstraintLayout fails.
      return new SwTfVedioBinding((ConstraintLayout) rootView, imgBackFullscreen,
          imgPlayerDownload, imgPlayerPhoto, imgPlayerSpeed, imgPlayerStatus, imgPlayerVoice,
          ivCalender, ivFull, ivNotf, llCalender, binding_llCloudad, llEdittime, llHastf,
          llNotfTips, llOperator, llPreview, pbLoading, playerMain, playerSub1, playerSub2, rvDate,
          srlContent, tbTimeline, binding_tfvedioTop, tvNotfTip1, tvOffline, vContainerMain,
          vContainerSub1, vContainerSub2);
    }
    // getResourceName turns the numeric id into package:type/name form. For example, an absent
    // tv_offline is reported as com.valdavio.link:id/tv_offline rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required id makes bind itself fail rather
    // than leaving a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
