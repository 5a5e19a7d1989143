/*
 * Binds a fragment layout rooted in a LinearLayout to fourteen typed children. These are two image
 * views, three LinearLayouts, three RecyclerViews, a SmartRefreshLayout and five
 * AppCompatTextViews. inflate builds the tree, and bind resolves the ids one by one in field
 * order, stopping at the first that is absent. The binding holds only view references; nothing
 * here sets adapters, listeners or text on them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.R;

/**
 * Binding for R.layout.swfragment_msg_sub. bind finds each id below the root in field order.
 */
public final class SwfragmentMsgSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCalender;

  @NonNull
  public final AppCompatImageView ivNodataClose;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llMsgad;

  @NonNull
  public final LinearLayout llNodata;

  /**
   * rvDate, rvMsg and rvType are three separate RecyclerViews. Each needs its own adapter and
   * layout manager before it shows items, and none is configured here.
   */
  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvType;

  /**
   * The layout must use the refresh library's SmartRefreshLayout class under srl_msg. Otherwise
   * the cast made at the lookup throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlMsg;

  @NonNull
  public final AppCompatTextView tvMessageDelete;

  @NonNull
  public final AppCompatTextView tvMsgad1;

  @NonNull
  public final AppCompatTextView tvNewadOpen;

  @NonNull
  public final AppCompatTextView tvNodataTime;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Several parameters
   * share a type, so swapping two arguments would still compile and bind the wrong views.
   */
  private SwfragmentMsgSubBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCalender, @NonNull AppCompatImageView ivNodataClose,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llMsgad, @NonNull LinearLayout llNodata,
      @NonNull RecyclerView rvDate, @NonNull RecyclerView rvMsg, @NonNull RecyclerView rvType,
      @NonNull SmartRefreshLayout srlMsg, @NonNull AppCompatTextView tvMessageDelete,
      @NonNull AppCompatTextView tvMsgad1, @NonNull AppCompatTextView tvNewadOpen,
      @NonNull AppCompatTextView tvNodataTime, @NonNull AppCompatTextView tvSelectAll) {
    this.rootView = rootView;
    this.ivCalender = ivCalender;
    this.ivNodataClose = ivNodataClose;
    this.llEdit = llEdit;
    this.llMsgad = llMsgad;
    this.llNodata = llNodata;
    this.rvDate = rvDate;
    this.rvMsg = rvMsg;
    this.rvType = rvType;
    this.srlMsg = srlMsg;
    this.tvMessageDelete = tvMessageDelete;
    this.tvMsgad1 = tvMsgad1;
    this.tvNewadOpen = tvNewadOpen;
    this.tvNodataTime = tvNodataTime;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwfragmentMsgSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent. The caller attaches getRoot()
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwfragmentMsgSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.swfragment_msg_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwfragmentMsgSubBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // Fourteen lookups follow, and each searches the whole tree under rootView. The cost grows
      // with both the number of ids and the size of the tree.
      id = R.id.iv_calender;
      AppCompatImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_nodata_close;
      AppCompatImageView ivNodataClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNodataClose == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_msgad;
      LinearLayout llMsgad = ViewBindings.findChildViewById(rootView, id);
      if (llMsgad == null) {
        break missingId;
      }

      // If two views in the tree share an id, findViewById returns the first one it reaches, so
      // the field gets that view.
      id = R.id.ll_nodata;
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.srl_msg;
      SmartRefreshLayout srlMsg = ViewBindings.findChildViewById(rootView, id);
      if (srlMsg == null) {
        break missingId;
      }

      id = R.id.tv_message_delete;
      AppCompatTextView tvMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDelete == null) {
        break missingId;
      }

      id = R.id.tv_msgad1;
      AppCompatTextView tvMsgad1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgad1 == null) {
        break missingId;
      }

      id = R.id.tv_newad_open;
      AppCompatTextView tvNewadOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNewadOpen == null) {
        break missingId;
      }

      id = R.id.tv_nodata_time;
      AppCompatTextView tvNodataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataTime == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // All fourteen children are non-null at this point. The cast of the root to LinearLayout is
      // the last step that can fail.
      return new SwfragmentMsgSubBinding((LinearLayout) rootView, ivCalender, ivNodataClose, llEdit,
          llMsgad, llNodata, rvDate, rvMsg, rvType, srlMsg, tvMessageDelete, tvMsgad1, tvNewadOpen,
          tvNodataTime, tvSelectAll);
    }
    // Example: if the layout drops tv_newad_open, eleven lookups pass and id is left at
    // tv_newad_open's id, so the message ends in :id/tv_newad_open. tv_nodata_time and
    // tv_select_all are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
