/*
 * Binds the four required views of swfragment_msg_detail, a PhotoView and three text views, under
 * a ConstraintLayout root. inflate creates the hierarchy detached, optionally adds it to a parent,
 * and hands it to bind. bind fails fast on the first missing id with a NullPointerException naming
 * it.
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

import com.luck.picture.lib.photoview.PhotoView;
import com.valdavio.link.R;

public final class SwfragmentMsgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the PhotoView class from com.luck.picture.lib.photoview, so a plain ImageView under
   * iv_fullpic would make bind fail with ClassCastException, not a missing-view error.
   */
  @NonNull
  public final PhotoView ivFullpic;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTime;

  private SwfragmentMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivFullpic, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivFullpic = ivFullpic;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwfragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwfragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so a parent only supplies layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.swfragment_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwfragmentMsgDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // Lookups run in the order iv_fullpic, tv_content, tv_info, tv_time. For example, with only
      // tv_info absent, id is R.id.tv_info when the break leaves the block, and tv_time is never
      // searched.
      id = R.id.iv_fullpic;
      PhotoView ivFullpic = ViewBindings.findChildViewById(rootView, id);
      if (ivFullpic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SwfragmentMsgDetailBinding((ConstraintLayout) rootView, ivFullpic, tvContent,
          tvInfo, tvTime);
    }
    // getResourceName converts the saved id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
