/*
 * Screen where the user types a password twice and submits it through the SDK user manager. The
 * request is chosen by the integer `type` extra and by whether the stored username contains '@'.
 * initData reads that state and wires the UI: the submit button is enabled only while both fields
 * hold at least six characters, and a click runs tonext. tonext checks that the entries match,
 * disables the button and sends one SDK call; for types 0 and 1 a success chains into tologin,
 * which logs in with the new password, posts a login-finished event and runs getAdvert, which
 * stores per-item isOpen flags and opens sw_main. Type 2 instead shows a success toast and closes.
 */
package com.valdavio.link.activity.my;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavio.link.R;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwSetpasswordBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class sw_setpassword extends BaseActivity<SwSetpasswordBinding>
{
    /**
     * Read once in initData from the shared-preference key swusername, empty if absent; tonext
     * uses it to pick the request, and tologin sends it as the login name.
     */
    private String username;
    /**
     * Selects the flow and defaults to 0 when the intent has no "type" extra. Value 2 shows the
     * my_update_pwd title and the ok button text; every other value shows setpassword and
     * regist_and_login.
     */
    private int type = 0;

    @Override
    protected void ResumeEvent()
    {

    }

    @Override
    protected void DestroyEvent()
    {

    }

    @Override
    public void initData()
    {
        type = getIntent().getIntExtra("type", 0);
        username = SpUtils.get(sw_setpassword.this, "swusername", "");

        // The top bar is the status bar height plus the dp50 dimension, so its title row sits
        // below the status bar rather than under it.
        viewBinding.llSetpasswordTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.dp50);
        viewBinding.llSetpasswordTop.tvTitle.setVisibility(View.GONE);
        viewBinding.llSetpasswordTop.tvLefttitle.setVisibility(View.VISIBLE);
        viewBinding.llSetpasswordTop.imgBack.setOnClickListener(view -> finish());
        viewBinding.llSetpasswordTop.tvLefttitle.setText((type == 2 ? R.string.my_update_pwd : R.string.setpassword));
        viewBinding.btnSubmit.setText((type == 2 ? R.string.ok : R.string.regist_and_login));

        // The same SysUtils restrictions are applied to both fields, since tonext compares their
        // text exactly.
        SysUtils.disableCopyPaste(viewBinding.etPassword1);
        SysUtils.disableCopyPaste(viewBinding.etPassword2);
        SysUtils.setEditTextInhibitSpace(viewBinding.etPassword1, 20);
        SysUtils.setEditTextInhibitSpace(viewBinding.etPassword2, 20);

        //密码可视按钮
        viewBinding.ivEye1.setOnClickListener(v ->
        {
            // The selected state means "visible": it is toggled first, then a selected icon
            // switches to plain text input and an unselected one restores the password variation.
            viewBinding.ivEye1.setSelected(!viewBinding.ivEye1.isSelected());
            viewBinding.etPassword1.setInputType(!viewBinding.ivEye1.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        });
        viewBinding.ivEye2.setOnClickListener(v ->
        {
            viewBinding.ivEye2.setSelected(!viewBinding.ivEye2.isSelected());
            viewBinding.etPassword2.setInputType(!viewBinding.ivEye2.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        });
        //输入框发生变，底部按钮同时发生变化
        viewBinding.etPassword1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Enabled only when both entries have six or more characters; for example, lengths
                // 6 and 5 keep it disabled. Whether they match is checked later in tonext, not
                // here.
                viewBinding.btnSubmit.setEnabled((viewBinding.etPassword2.getText().toString().length() >= 6)
                        && (s.toString().length() >= 6));
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        viewBinding.etPassword2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Mirror of the first watcher with the fields swapped, so typing in either field
                // re-evaluates the same six-character rule.
                viewBinding.btnSubmit.setEnabled((viewBinding.etPassword1.getText().toString().length() >= 6)
                        && (s.toString().length() >= 6));
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        //下一步
        viewBinding.btnSubmit.setOnClickListener(v ->
        {
            tonext();
        });
    }

    /**
     * Validates and dispatches. A mismatch shows a toast and returns with the button still
     * enabled. Otherwise the keyboard is hidden and the button is disabled until a callback
     * re-enables it, so a second tap cannot send another request while one is pending.
     */
    private void tonext()
    {
        String password1 = viewBinding.etPassword1.getText().toString();
        String password2 = viewBinding.etPassword2.getText().toString();
        if (!password1.equals(password2))
        {
            SysUtils.showToast(sw_setpassword.this, getString(R.string.register_pwd_error), Toast.LENGTH_LONG);
            return;
        }

        SysUtils.hideSoftKeyboard(sw_setpassword.this, viewBinding.etPassword1, viewBinding.etPassword2);

        viewBinding.btnSubmit.setEnabled(false);
        // A type other than 0, 1 or 2 matches no case, so nothing is sent and the button stays
        // disabled.
        switch (type)
        {
            case 0:
                // The country code comes from the stored country selection and is passed to both
                // type-0 calls.
                countryBean countryBean = SpUtils.getCountry(sw_setpassword.this);
                // A username containing '@' goes to saveOverseas with the country code first. Any
                // other, such as a plain digit string, goes to saveUserWithPhone, which takes the
                // username first and the country code after three nulls.
                if (username.contains("@"))//邮箱注册
                {
                    ZtAppSdk.getInstance().getUserManager().saveOverseas(countryBean.getCountryCode(), username, password1, password2, null, null, new IResultCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            // Success re-enables the button and logs in with password2, which
                            // equals password1 after the check in tonext.
                            viewBinding.btnSubmit.setEnabled(true);
                            tologin(password2);
                        }

                        @Override
                        public void onError(int code, String msg)
                        {
                            // Error handling is the same in every branch: re-enable the button on
                            // the UI thread, then for token errors show the token message and call
                            // receviceLogout after 1500 ms; any other code shows the mapped error
                            // message.
                            runOnUiThread(() ->
                            {
                                viewBinding.btnSubmit.setEnabled(true);
                                if (ErrorCodeUtils.isTokenError(code))
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                    // The logout is posted with a delay on a view so the toast is
                                    // shown before receviceLogout runs.
                                    viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                } else
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
                } else
                {
                    ZtAppSdk.getInstance().getUserManager().saveUserWithPhone(username, password1, password2, null, null, null, countryBean.getCountryCode(), new IResultCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            viewBinding.btnSubmit.setEnabled(true);
                            tologin(password2);
                        }

                        @Override
                        public void onError(int code, String msg)
                        {
                            runOnUiThread(() ->
                            {
                                viewBinding.btnSubmit.setEnabled(true);
                                if (ErrorCodeUtils.isTokenError(code))
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                    viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                } else
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
                }
                break;
            case 1:
                // For type 1, '@' usernames use updatePassword, which takes no username; other
                // usernames use setNewPassword with the username passed first.
                if (username.contains("@"))//邮箱
                {
                    ZtAppSdk.getInstance().getUserManager().updatePassword(password1, password2, new IResultCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            viewBinding.btnSubmit.setEnabled(true);
                            tologin(password2);
                        }

                        @Override
                        public void onError(int code, String msg)
                        {
                            runOnUiThread(() ->
                            {
                                viewBinding.btnSubmit.setEnabled(true);
                                if (ErrorCodeUtils.isTokenError(code))
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                    viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                } else
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
                } else
                {
                    ZtAppSdk.getInstance().getUserManager().setNewPassword(username, password1, password2, new IResultCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            viewBinding.btnSubmit.setEnabled(true);
                            tologin(password2);
                        }

                        @Override
                        public void onError(int code, String msg)
                        {
                            runOnUiThread(() ->
                            {
                                viewBinding.btnSubmit.setEnabled(true);
                                if (ErrorCodeUtils.isTokenError(code))
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                    viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                } else
                                {
                                    SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
                }
                break;
            case 2:
                // Type 2 does not log in again: success shows a toast and closes this screen,
                // leaving the session as it was.
                ZtAppSdk.getInstance().getUserManager().updatePassword(password1, password2, new IResultCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        viewBinding.btnSubmit.setEnabled(true);
                        SysUtils.showToast(sw_setpassword.this, getString(R.string.success), Toast.LENGTH_LONG);
                        sw_setpassword.this.finish();
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        runOnUiThread(() ->
                        {
                            viewBinding.btnSubmit.setEnabled(true);
                            if (ErrorCodeUtils.isTokenError(code))
                            {
                                SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else
                            {
                                SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Logs in with the stored username and the new password. Success posts an eventBusEntity
     * tagged 0login_finish to the default EventBus for any subscribers, then fetches advert flags.
     * Failure only shows a message, because the calling branch already re-enabled the button.
     */
    private void tologin(String password2)
    {
        ZtAppSdk.getInstance().getUserManager().login(username, password2, new ILoginCallback()
        {
            @Override
            public void onSuccess(User user)
            {
                EventBus.getDefault().post(new eventBusEntity(0, "0login_finish", null, null));
                getAdvert();
            }

            @Override
            public void onError(int code, String msg)
            {
                runOnUiThread(() ->
                {
                    if (ErrorCodeUtils.isTokenError(code))
                    {
                        SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                        viewBinding.llSetpasswordTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    } else
                    {
                        SysUtils.showToast(sw_setpassword.this, ErrorCodeUtils.getErrorCodeStr(sw_setpassword.this, code, msg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    private void getAdvert()
    {
        // Requests the advert list with the token of the user just logged in. The work runs on an
        // IO thread and results are observed on the main thread, so the callbacks can start
        // activities and finish this one.
        apiStores().net_advert(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback()
                {
                    @Override
                    public void onSuccess(String response, String message)
                    {
                        // Builds a comma-terminated list of each item's isOpen value in response
                        // order and stores it under swisShowADS; for example, items with isOpen 1
                        // and 0 give "1,0,".
                        JSONArray jsonArray = JSONObject.parseObject(response).getJSONArray("data");
                        StringBuilder thisadvert = new StringBuilder();
                        for (int i = 0; i < jsonArray.size(); i++)
                        {
                            thisadvert.append(jsonArray.getJSONObject(i).getInteger("isOpen")).append(",");
                        }
                        SpUtils.put(sw_setpassword.this, "swisShowADS", thisadvert.toString());
                        SysUtils.toActivity(sw_setpassword.this, sw_main.class, null);
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String msg)
                    {
                        // An advert failure does not block entry: sw_main still opens and this
                        // screen finishes, only without updated advert flags.
                        SysUtils.toActivity(sw_setpassword.this, sw_main.class, null);
                        finish();
                    }

                    @Override
                    public void onFinish()
                    {

                    }
                });
    }
}
