/*
 * Gives typed access to every view of a device-list item, so an adapter can fill the item through
 * fields rather than searches. Either inflate overload produces the tree and calls bind. bind
 * casts the root first, then searches descendants for twenty-two ids in a fixed order and stops at
 * the first one that is absent. All twenty-four fields are final and non-null, and itemDevlist is
 * the same object as rootView.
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
import com.valdavio.link.customView.View_battery;

/**
 * Binding for R.layout.switem_devlist. bind finds each id below the root in field order; the root
 * itself is also exposed under its own id.
 */
public final class SwitemDevlistBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set by cast in bind. It has the LinearLayout type and the same identity as
   * getRoot().
   */
  @NonNull
  public final LinearLayout itemDevlist;

  @NonNull
  public final AppCompatImageView ivCanplay;

  @NonNull
  public final AppCompatImageView ivGridPreview;

  @NonNull
  public final AppCompatImageView ivGridShare;

  @NonNull
  public final AppCompatImageView ivListMore;

  @NonNull
  public final AppCompatImageView ivListPreview;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final LinearLayout ll4gCharg;

  @NonNull
  public final LinearLayout llCloudCanupdate;

  @NonNull
  public final LinearLayout llCloudVedio;

  @NonNull
  public final LinearLayout llGridOffline;

  @NonNull
  public final LinearLayout llGridstyle;

  @NonNull
  public final LinearLayout llListOffline;

  @NonNull
  public final LinearLayout llListstyle;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final AppCompatTextView noCloud;

  @NonNull
  public final AppCompatTextView tvGridDevname;

  @NonNull
  public final AppCompatTextView tvGridOffline;

  @NonNull
  public final AppCompatTextView tvListDevname;

  @NonNull
  public final AppCompatTextView tvListOffline;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Typed as the project's View_battery class. The lookup in bind assigns through a generic
   * return, so a view of another class under v_battery fails with ClassCastException at that
   * assignment.
   */
  @NonNull
  public final View_battery vBattery;

  /**
   * Private. bind is the single caller and has already ruled out every null before calling it.
   */
  private SwitemDevlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemDevlist,
      @NonNull AppCompatImageView ivCanplay, @NonNull AppCompatImageView ivGridPreview,
      @NonNull AppCompatImageView ivGridShare, @NonNull AppCompatImageView ivListMore,
      @NonNull AppCompatImageView ivListPreview, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivWifi, @NonNull LinearLayout ll4gCharg,
      @NonNull LinearLayout llCloudCanupdate, @NonNull LinearLayout llCloudVedio,
      @NonNull LinearLayout llGridOffline, @NonNull LinearLayout llGridstyle,
      @NonNull LinearLayout llListOffline, @NonNull LinearLayout llListstyle,
      @NonNull LinearLayout llSingle, @NonNull AppCompatTextView noCloud,
      @NonNull AppCompatTextView tvGridDevname, @NonNull AppCompatTextView tvGridOffline,
      @NonNull AppCompatTextView tvListDevname, @NonNull AppCompatTextView tvListOffline,
      @NonNull AppCompatTextView tvStatus, @NonNull View_battery vBattery) {
    // Plain assignments only; no view is touched or configured while the binding is built.
    this.rootView = rootView;
    this.itemDevlist = itemDevlist;
    this.ivCanplay = ivCanplay;
    this.ivGridPreview = ivGridPreview;
    this.ivGridShare = ivGridShare;
    this.ivListMore = ivListMore;
    this.ivListPreview = ivListPreview;
    this.ivShare = ivShare;
    this.ivWifi = ivWifi;
    this.ll4gCharg = ll4gCharg;
    this.llCloudCanupdate = llCloudCanupdate;
    this.llCloudVedio = llCloudVedio;
    this.llGridOffline = llGridOffline;
    this.llGridstyle = llGridstyle;
    this.llListOffline = llListOffline;
    this.llListstyle = llListstyle;
    this.llSingle = llSingle;
    this.noCloud = noCloud;
    this.tvGridDevname = tvGridDevname;
    this.tvGridOffline = tvGridOffline;
    this.tvListDevname = tvListDevname;
    this.tvListOffline = tvListOffline;
    this.tvStatus = tvStatus;
    this.vBattery = vBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitemDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root detached, and the root's layout attributes produce no
    // LayoutParams until a parent is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitemDevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.switem_devlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the item root itself, never the parent, whether or not the root was just
    // attached.
    return bind(root);
  }

  @NonNull
  public static SwitemDevlistBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // The root cast comes first in the block, so a wrong root type throws ClassCastException
    // before any id is searched and before id is ever assigned.
    missingId: {
      // The root is taken by a cast, not a lookup: findChildViewById searches only descendants.
      LinearLayout itemDevlist = (LinearLayout) rootView;

      // Lookups run in the same order as the fields. Each failure breaks out at once and leaves
      // every later view unchecked.
      id = R.id.iv_canplay;
      AppCompatImageView ivCanplay = ViewBindings.findChildViewById(rootView, id);
      if (ivCanplay == null) {
        break missingId;
      }

      id = R.id.iv_grid_preview;
      AppCompatImageView ivGridPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivGridPreview == null) {
        break missingId;
      }

      id = R.id.iv_grid_share;
      AppCompatImageView ivGridShare = ViewBindings.findChildViewById(rootView, id);
      if (ivGridShare == null) {
        break missingId;
      }

      id = R.id.iv_list_more;
      AppCompatImageView ivListMore = ViewBindings.findChildViewById(rootView, id);
      if (ivListMore == null) {
        break missingId;
      }

      id = R.id.iv_list_preview;
      AppCompatImageView ivListPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivListPreview == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // Example: if both ll_4g_charg and v_battery were missing, id would be R.id.ll_4g_charg at
      // the break, because the v_battery lookup is never reached.
      id = R.id.ll_4g_charg;
      LinearLayout ll4gCharg = ViewBindings.findChildViewById(rootView, id);
      if (ll4gCharg == null) {
        break missingId;
      }

      id = R.id.ll_cloud_canupdate;
      LinearLayout llCloudCanupdate = ViewBindings.findChildViewById(rootView, id);
      if (llCloudCanupdate == null) {
        break missingId;
      }

      id = R.id.ll_cloud_vedio;
      LinearLayout llCloudVedio = ViewBindings.findChildViewById(rootView, id);
      if (llCloudVedio == null) {
        break missingId;
      }

      id = R.id.ll_grid_offline;
      LinearLayout llGridOffline = ViewBindings.findChildViewById(rootView, id);
      if (llGridOffline == null) {
        break missingId;
      }

      id = R.id.ll_gridstyle;
      LinearLayout llGridstyle = ViewBindings.findChildViewById(rootView, id);
      if (llGridstyle == null) {
        break missingId;
      }

      id = R.id.ll_list_offline;
      LinearLayout llListOffline = ViewBindings.findChildViewById(rootView, id);
      if (llListOffline == null) {
        break missingId;
      }

      id = R.id.ll_liststyle;
      LinearLayout llListstyle = ViewBindings.findChildViewById(rootView, id);
      if (llListstyle == null) {
        break missingId;
      }

      // Each AppCompatTextView below is assigned through the same generic lookup, so a view of
      // another class under one of these ids throws ClassCastException rather than the
      // missing-view error.
      id = R.id.ll_single;
      LinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.no_cloud;
      AppCompatTextView noCloud = ViewBindings.findChildViewById(rootView, id);
      if (noCloud == null) {
        break missingId;
      }

      id = R.id.tv_grid_devname;
      AppCompatTextView tvGridDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvGridDevname == null) {
        break missingId;
      }

      id = R.id.tv_grid_offline;
      AppCompatTextView tvGridOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvGridOffline == null) {
        break missingId;
      }

      id = R.id.tv_list_devname;
      AppCompatTextView tvListDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvListDevname == null) {
        break missingId;
      }

      id = R.id.tv_list_offline;
      AppCompatTextView tvListOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvListOffline == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup and the only one whose result is a project view class rather than
      // a framework or AppCompat type.
      id = R.id.v_battery;
      View_battery vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Many of them share a type, so
      // a swap would still compile yet put views into the wrong fields.
      return new SwitemDevlistBinding((LinearLayout) rootView, itemDevlist, ivCanplay,
          ivGridPreview, ivGridShare, ivListMore, ivListPreview, ivShare, ivWifi, ll4gCharg,
          llCloudCanupdate, llCloudVedio, llGridOffline, llGridstyle, llListOffline, llListstyle,
          llSingle, noCloud, tvGridDevname, tvGridOffline, tvListDevname, tvListOffline, tvStatus,
          vBattery);
    }
    // Reached only by break, with id set to the first absent view. For example, a missing
    // tv_status yields a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
