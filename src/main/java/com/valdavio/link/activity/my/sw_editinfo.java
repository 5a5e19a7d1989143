/*
 * Account settings screen: shows the user's nickname, account and WeChat ID loaded from the
 * platform SDK, and offers nickname change, password change, account deletion and logout. Nickname
 * edits and deletion go through the SDK user manager. A successful nickname change reloads the
 * user info, and a successful deletion logs the user out. Both share the same error handling:
 * token errors show a toast and trigger logout 1.5 s later, and other errors only show a toast.
 */
package com.valdavio.link.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwEditinfoBinding;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

public class sw_editinfo extends BaseActivity<SwEditinfoBinding> {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initData() {

        viewBinding.editinfoTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.editinfoTop.tvTitle.setText(getString(R.string.my_editinfo));
        viewBinding.editinfoTop.imgBack.setOnClickListener(v -> {
            finish();
        });

        // The dialog rejects an empty name, and it rejects a name equal to the one currently
        // displayed, which is whatever getUserinfo last loaded. Input is limited to 15 characters.
        viewBinding.llNickname.setOnClickListener(v -> {
            swDialog_AlterSheet dialogAlterSheet = new swDialog_AlterSheet(this);
            dialogAlterSheet
                    .setTitle(getString(R.string.my_nickname_update))
                    .setEtHint(getString(R.string.my_nickname_ethint), ContextCompat.getColor(this, R.color.graybgcolor))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setEtMaxLen(15)
                    .setEtTextType(InputType.TYPE_CLASS_TEXT)
                    .setPositiveButton(getString(R.string.ok), (vv) -> {
                        if (dialogAlterSheet.getEtText().isEmpty()) {
                            SysUtils.showToast(this, getString(R.string.notEmpty), Toast.LENGTH_LONG);
                        } else if (dialogAlterSheet.getEtText().equals(viewBinding.tvNicknameValue.getText().toString())) {
                            SysUtils.showToast(this, getString(R.string.repeatContent), Toast.LENGTH_LONG);
                        } else {
                            updateNickname(dialogAlterSheet.getEtText());
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), (v2) -> {
                    });
            dialogAlterSheet.show();
        });

        viewBinding.llUpdatePwd.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            // Opens the password screen with type 2; that value is interpreted by sw_setpassword.
            mBundle.putInt("type", 2);
            SysUtils.toActivity(this, sw_setpassword.class, mBundle);
        });

        viewBinding.llWx.setOnClickListener(v -> {

        });

        // Deletion runs only after the red-titled confirmation dialog's OK button is pressed, and
        // cancelling does nothing.
        viewBinding.llDeleteAccount.setOnClickListener(v -> {
            new swDialog_AlterSheet(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.log_deleteuser))
                    .setTitleColor(ContextCompat.getColor(this, R.color.redcolor))
                    .setMessage(getString(R.string.my_delete_account_tip))
                    .setPositiveButton(getString(R.string.ok), (v2) -> {
                        deleteaccount();
                    })
                    .setNegativeButton(getString(R.string.cancel), (v2) -> {
                    }).show();
        });

        viewBinding.tvLogout.setOnClickListener(v -> {
            new swDialog_AlterSheet(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.confirm_sign_out_tip))
                    .setPositiveButton(getString(R.string.ok), (v1) -> {
                        receviceLogout();
                    })
                    .setNegativeButton(getString(R.string.cancel), (v1) -> {
                    })
                    .show();
        });
        getUserinfo();
    }

    /**
     * Fills the three labels from the SDK's user record. Errors are ignored, so the labels keep
     * their previous text.
     */
    private void getUserinfo() {
        ZtAppSdk.getInstance().getUserManager().getUserInfo(new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                viewBinding.tvNicknameValue.setText(user.getNickName());
                viewBinding.tvAccountValue.setText(user.getPhone());
                viewBinding.tvWxaccountValue.setText(user.getWxId());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void updateNickname(String nickname) {
        ZtAppSdk.getInstance().getUserManager().updateUserName(nickname, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Instead of writing the new name into the label directly, the full user info is
                // reloaded, so the label shows what the server now holds.
                getUserinfo();
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(() -> {
                    // For a token error the toast is shown first, and logout is posted 1500 ms
                    // later on the title view so the message stays visible before the screen
                    // changes.
                    if (ErrorCodeUtils.isTokenError(code)) {
                        SysUtils.showToast(sw_editinfo.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_editinfo.this, code, msg), Toast.LENGTH_LONG);
                        viewBinding.editinfoTop.tvTitle.postDelayed(() -> {
                            sw_editinfo.this.receviceLogout();
                        }, 1500);
                    } else {
                        SysUtils.showToast(sw_editinfo.this, ErrorCodeUtils.getErrorCodeStr(sw_editinfo.this, code, msg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    private void deleteaccount() {
        // Calls the SDK's logoutAccount for the deletion. Success leads straight to
        // receviceLogout, and failures are handled the same way as in updateNickname.
        ZtAppSdk.getInstance().getUserManager().logoutAccount(new IResultCallback() {
            @Override
            public void onSuccess() {
                receviceLogout();
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(code)) {
                        SysUtils.showToast(sw_editinfo.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_editinfo.this, code, msg), Toast.LENGTH_LONG);
                        viewBinding.editinfoTop.tvTitle.postDelayed(() -> sw_editinfo.this.receviceLogout(), 1500);
                    } else {
                        SysUtils.showToast(sw_editinfo.this, ErrorCodeUtils.getErrorCodeStr(sw_editinfo.this, code, msg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }


    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void DestroyEvent() {

    }
}
