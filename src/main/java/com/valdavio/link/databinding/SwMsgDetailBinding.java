/*
 * Binds the sw_msg_detail layout: a LinearLayout root with a msgdetail_top include, exposed as a
 * nested ToptitleBinding, and a ViewPager2. inflate builds the view tree and forwards the root to
 * bind. bind checks msgdetail_top first and viewpager second, then either builds the binding or
 * throws NullPointerException naming the first id that is missing.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_msg_detail. bind finds each id below the root in field order.
 */
public final class SwMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ToptitleBinding made from the msgdetail_top child, not the view itself.
   */
  @NonNull
  public final ToptitleBinding msgdetailTop;

  @NonNull
  public final ViewPager2 viewpager;

  private SwMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull ToptitleBinding msgdetailTop,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.msgdetailTop = msgdetailTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_msg_detail, parent, false);
    // Adding through addView keeps root as the layout's own root for bind; with inflate's attach
    // flag set, the parent would come back instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwMsgDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.msgdetail_top;
      View msgdetailTop = ViewBindings.findChildViewById(rootView, id);
      if (msgdetailTop == null) {
        break missingId;
      }
      // Runs only after msgdetailTop passed its null check, so ToptitleBinding.bind gets a real
      // view.
      ToptitleBinding binding_msgdetailTop = ToptitleBinding.bind(msgdetailTop);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new SwMsgDetailBinding((LinearLayout) rootView, binding_msgdetailTop, viewpager);
    }
    // Example: if msgdetail_top is missing, the viewpager lookup never runs, and the message names
    // id/msgdetail_top even if viewpager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
