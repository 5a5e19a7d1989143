/*
 * Binds the sw_login layout, a LinearLayout root with eighteen required children: text views, two
 * edit texts, two image views, two LinearLayout rows and one nested ToptitleBinding. inflate
 * creates the view tree, optionally adds it to a parent, and passes the root to bind. bind fetches
 * each id in the order the fields are declared and stops at the first one that is missing,
 * throwing NullPointerException that names it. Otherwise it passes every view to the private
 * constructor, so a returned binding has no null fields.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_login. bind finds each id below the root in field order.
 */
public final class SwLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so any layout whose root
   * is not a LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatEditText etPass;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final LinearLayout llLoginGoogle;

  @NonNull
  public final LinearLayout llLoginPhone;

  /**
   * Holds the ToptitleBinding built from the ll_login_top view rather than that view itself.
   */
  @NonNull
  public final ToptitleBinding llLoginTop;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAgreeDelegate;

  @NonNull
  public final AppCompatTextView tvAgreeUser;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvForget;

  @NonNull
  public final AppCompatTextView tvLocate;

  @NonNull
  public final AppCompatTextView tvLoginPhoneTip;

  @NonNull
  public final AppCompatTextView tvLogtx;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvRememberPass;

  /**
   * Only bind calls this, and it passes views in declaration order after each has passed its null
   * check.
   */
  private SwLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnLogin,
      @NonNull AppCompatEditText etPass, @NonNull AppCompatEditText etUsername,
      @NonNull AppCompatImageView ivAgree, @NonNull AppCompatImageView ivEye,
      @NonNull LinearLayout llLoginGoogle, @NonNull LinearLayout llLoginPhone,
      @NonNull ToptitleBinding llLoginTop, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAgreeDelegate, @NonNull AppCompatTextView tvAgreeUser,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvForget,
      @NonNull AppCompatTextView tvLocate, @NonNull AppCompatTextView tvLoginPhoneTip,
      @NonNull AppCompatTextView tvLogtx, @NonNull AppCompatTextView tvRegister,
      @NonNull AppCompatTextView tvRememberPass) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPass = etPass;
    this.etUsername = etUsername;
    this.ivAgree = ivAgree;
    this.ivEye = ivEye;
    this.llLoginGoogle = llLoginGoogle;
    this.llLoginPhone = llLoginPhone;
    this.llLoginTop = llLoginTop;
    this.tvAgree = tvAgree;
    this.tvAgreeDelegate = tvAgreeDelegate;
    this.tvAgreeUser = tvAgreeUser;
    this.tvCode = tvCode;
    this.tvForget = tvForget;
    this.tvLocate = tvLocate;
    this.tvLoginPhoneTip = tvLoginPhoneTip;
    this.tvLogtx = tvLogtx;
    this.tvRegister = tvRegister;
    this.tvRememberPass = tvRememberPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_login, parent, false);
    // The root is added by hand so that root stays the layout's own root for bind; passing true to
    // inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // Each step sets id before its lookup, so when a break jumps out of this block the throw below
    // knows which view was missing; if several are missing, the earliest in this order is
    // reported.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById is generic, so the assignment casts implicitly. A view with this id but
      // of an unrelated type fails here with ClassCastException, not with the missing-view
      // message.
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_pass;
      AppCompatEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_login_google;
      LinearLayout llLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_top;
      View llLoginTop = ViewBindings.findChildViewById(rootView, id);
      if (llLoginTop == null) {
        break missingId;
      }
      // The include is bound only after its null check, so ToptitleBinding.bind always gets a real
      // view; the remaining lookups continue afterwards.
      ToptitleBinding binding_llLoginTop = ToptitleBinding.bind(llLoginTop);

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_delegate;
      AppCompatTextView tvAgreeDelegate = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDelegate == null) {
        break missingId;
      }

      id = R.id.tv_agree_user;
      AppCompatTextView tvAgreeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeUser == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      AppCompatTextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_locate;
      AppCompatTextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_tip;
      AppCompatTextView tvLoginPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_logtx;
      AppCompatTextView tvLogtx = ViewBindings.findChildViewById(rootView, id);
      if (tvLogtx == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_remember_pass;
      AppCompatTextView tvRememberPass = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPass == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The argument order must match the constructor's parameter
      // list, where many neighbouring parameters share the type AppCompatTextView and would swap
      // without a compile error if reordered.
      return new SwLoginBinding((LinearLayout) rootView, btnLogin, etPass, etUsername, ivAgree,
          ivEye, llLoginGoogle, llLoginPhone, binding_llLoginTop, tvAgree, tvAgreeDelegate,
          tvAgreeUser, tvCode, tvForget, tvLocate, tvLoginPhoneTip, tvLogtx, tvRegister,
          tvRememberPass);
    }
    // Example: if tv_register is absent, the lookups up to tv_logtx succeed, id is
    // R.id.tv_register at the break, and the message ends in id/tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
