/*
 * Holds the views of the sw_editinfo layout: a nested ToptitleBinding for editinfo_top, four
 * LinearLayout rows and four AppCompatTextView children, all final and non-null. inflate creates
 * the view tree and delegates to bind. bind looks up each required id in a fixed order and either
 * returns a fully populated binding or throws NullPointerException naming the first id it could
 * not find. getRoot returns the same LinearLayout that bind received.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_editinfo. bind finds each id below the root in field order.
 */
public final class SwEditinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it receives, so it is that same view
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the editinfo_top child rather than the raw view; the included
   * views are reached through it.
   */
  @NonNull
  public final ToptitleBinding editinfoTop;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llUpdatePwd;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final AppCompatTextView tvAccountValue;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvNicknameValue;

  @NonNull
  public final AppCompatTextView tvWxaccountValue;

  private SwEditinfoBinding(@NonNull LinearLayout rootView, @NonNull ToptitleBinding editinfoTop,
      @NonNull LinearLayout llDeleteAccount, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llUpdatePwd, @NonNull LinearLayout llWx,
      @NonNull AppCompatTextView tvAccountValue, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvNicknameValue, @NonNull AppCompatTextView tvWxaccountValue) {
    this.rootView = rootView;
    this.editinfoTop = editinfoTop;
    this.llDeleteAccount = llDeleteAccount;
    this.llNickname = llNickname;
    this.llUpdatePwd = llUpdatePwd;
    this.llWx = llWx;
    this.tvAccountValue = tvAccountValue;
    this.tvLogout = tvLogout;
    this.tvNicknameValue = tvNicknameValue;
    this.tvWxaccountValue = tvWxaccountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwEditinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not added anywhere; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_editinfo, parent, false);
    // Adding the root here, rather than through inflate's attach argument, keeps root as the
    // layout's own root for bind; with attach set to true, inflate would return the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwEditinfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // Each lookup below assigns id first and breaks on null, so the first absent view in this
    // order is the one reported, even if several are missing.
    missingId: {
      id = R.id.editinfo_top;
      View editinfoTop = ViewBindings.findChildViewById(rootView, id);
      if (editinfoTop == null) {
        break missingId;
      }
      // Runs only after the null check above, so the view handed to ToptitleBinding.bind is never
      // null.
      ToptitleBinding binding_editinfoTop = ToptitleBinding.bind(editinfoTop);

      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_update_pwd;
      LinearLayout llUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      AppCompatTextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname_value;
      AppCompatTextView tvNicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameValue == null) {
        break missingId;
      }

      id = R.id.tv_wxaccount_value;
      AppCompatTextView tvWxaccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWxaccountValue == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups succeeded; the LinearLayout cast then throws
      // ClassCastException if the root is some other view type.
      return new SwEditinfoBinding((LinearLayout) rootView, binding_editinfoTop, llDeleteAccount,
          llNickname, llUpdatePwd, llWx, tvAccountValue, tvLogout, tvNicknameValue,
          tvWxaccountValue);
    }
    // Example: with ll_wx absent, the sequence stops at that lookup, id is R.id.ll_wx, and
    // getResourceName turns it into a name ending in id/ll_wx for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
