/*
 * Runs the sign-in screen, which offers account and password or verification-code login, a one-tap
 * phone login through FlyVerify, and Google sign-in through Credential Manager. The saved country
 * is read on each resume and picks email mode (any country other than "CN") or phone mode,
 * rebuilds the API host, and reconfigures the input fields. Every successful path leaves a User in
 * ZtAppSdk's user manager and then calls getAdvert, which stores the ad flags and always moves on
 * to sw_main. Shared preferences hold the remembered username, password, agreement and viewer
 * flags between visits. EventBus registration opens in initData and closes in DestroyEvent.
 */
package com.valdavio.link.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.lifecycle.Lifecycle;

import cn.fly.FlySDK;
import cn.fly.verify.FlyVerify;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.aidriving.library_core.utils.PreferenceManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.activity.my.sw_webview;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.customView.swDialog_SelectCountry;
import com.valdavio.link.databinding.SwLoginBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login activity. initData wires the views once, and ResumeEvent re-applies the saved country and
 * field modes every time the screen returns.
 */
public class sw_login extends BaseActivity<SwLoginBinding> {
    private final static String TAG = "sw_login";
    /**
     * Length of the verification-code countdown in seconds; count is reset to it whenever a
     * countdown ends.
     */
    private final static int TOTAL = 120;
    /**
     * Seconds left in the current countdown. Only the main-looper handler reads or writes it, so
     * it is always changed on the UI thread.
     */
    private int count = TOTAL;
    private swDialog_Loading loading;
    private Handler handler;
    /**
     * True for email accounts and false for phone accounts. ResumeEvent and the country picker set
     * it from whether the country code equals "CN".
     */
    private boolean isEmail = false;
    /**
     * Chooses between a verification code and a password in phone mode. It changes the field
     * limits, input type, hints and which SDK login call toLogin makes.
     */
    private boolean isCodeLogin = false;
    @Override
    public void initData() {
        // Needs the matching unregister in DestroyEvent; onEvent relies on this registration to
        // close the screen.
        EventBus.getDefault().register(this);
        ValdavioApplication.getInstance().disConnectMqtt();
        viewBinding.llLoginTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.llLoginTop.llTitle.setVisibility(View.GONE);
        loading = new swDialog_Loading(this, "");
        // Each message ticks the countdown once and schedules the next tick one second later. For
        // example, the first tick turns 120 into 119 and shows "119s". The tick that reaches 0
        // restores the button label, resets count to 120, re-enables tvCode and clears the queue.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                count--;
                if (count > 0) {
                    viewBinding.tvCode.setText(count + "s");
                    if (handler != null) handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    viewBinding.tvCode.setText(getString(R.string.get_verify_code));
                    count = TOTAL;
                    if (viewBinding.tvCode != null) viewBinding.tvCode.setEnabled(true);
                    if (handler != null) handler.removeCallbacksAndMessages(null);
                }
            }
        };

        // Copy and paste are blocked on both credential fields.
        SysUtils.disableCopyPaste(viewBinding.etUsername);
        SysUtils.disableCopyPaste(viewBinding.etPass);
        viewBinding.tvLogtx.setText(getString(R.string.app_name));

        // The button is enabled only when the username has at least 8 characters and the password
        // at least 6. For example, "abcdefg" (7 characters) keeps it disabled whatever the
        // password is. The same rule is repeated in the password watcher and at the end of
        // setETStatus, so all three must change together.
        viewBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewBinding.btnLogin.setEnabled(viewBinding.etPass.getText().toString().length() >= 6 && s.toString().length() >= 8);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewBinding.etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewBinding.btnLogin.setEnabled(viewBinding.etUsername.getText().toString().length() >= 8 && s.toString().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog opens on the saved country. Its callback acts only on the confirming click
        // (isClickTV2). The work is posted to the UI queue; it saves the country, rebuilds the
        // host and switches modes.
        viewBinding.tvLocate.setOnClickListener(v ->
                new swDialog_SelectCountry(this).setCancelable(true).setCanceledOnTouchOutside(true).setDataClick(SpUtils.getCountry(this), getCountrydate(), (data, info, isClickTV2) -> {
                    if (!isClickTV2) return;
                    viewBinding.btnLogin.post(() -> {
                        SpUtils.saveCountry(this, data);
                        // The host is APIPRE, then the lower-cased server, "-", then APIURL. For
                        // example, server "EU" gives APIPRE + "eu-" + APIURL. ResumeEvent builds
                        // the same string, so the two must stay identical.
                        String url = SysUtils.getMetaValue(this, "APIPRE") + data.getServer().toLowerCase() + "-" + SysUtils.getMetaValue(this, "APIURL");
                        SpUtils.put(this, "swdomainurl", url);
                        ZtAppSdk.getInstance().changeHost(url);
                        viewBinding.tvLocate.setText(info);
                        // isPre keeps the previous mode so setETStatus refills or clears the
                        // username only when email and phone mode actually flip.
                        boolean isPre = isEmail;
                        isEmail = !data.getCountryCode().equals("CN");
                        setETStatus(isEmail, isCodeLogin, isPre != isEmail, false);
                        getisviewer();
                    });
                }).show());
        // When the eye is selected the password shows as plain text; when it is unselected the
        // field is masked again.
        viewBinding.ivEye.setOnClickListener(v -> {
            viewBinding.ivEye.setSelected(!viewBinding.ivEye.isSelected());
            viewBinding.etPass.setInputType(!viewBinding.ivEye.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        });
        viewBinding.tvAgreeUser.setOnClickListener(v -> {
            Bundle b = new Bundle();
            // A locale starting with "zh" opens the cn page; every other locale opens the en page.
            b.putString("url_content", (SysUtils.getLocalStr(this).startsWith("zh") ? "protocolcn" : "protocolen") + ".html");
            SysUtils.toActivity(this, sw_webview.class, b);
        });
        viewBinding.tvAgreeDelegate.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("url_content", (SysUtils.getLocalStr(this).startsWith("zh") ? "privacycn" : "privacyen") + ".html");
            SysUtils.toActivity(this, sw_webview.class, b);
        });
        // ivAgree and tvAgree toggle the same checkbox and both save it under "swagreedelegate",
        // which flyPreLogin and ResumeEvent read back.
        viewBinding.ivAgree.setOnClickListener(v -> {
            viewBinding.ivAgree.setSelected(!viewBinding.ivAgree.isSelected());
            SpUtils.put(this, "swagreedelegate", viewBinding.ivAgree.isSelected());
        });
        viewBinding.tvAgree.setOnClickListener(v -> {
            viewBinding.ivAgree.setSelected(!viewBinding.ivAgree.isSelected());
            SpUtils.put(this, "swagreedelegate", viewBinding.ivAgree.isSelected());
        });
        viewBinding.tvRememberPass.setOnClickListener(v -> viewBinding.tvRememberPass.setSelected(!viewBinding.tvRememberPass.isSelected()));
        // sw_registorforget gets type 0 for registration and type 1 for password recovery.
        viewBinding.tvRegister.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("type", 0);
            SysUtils.toActivity(this, sw_registorforget.class, b);
        });
        viewBinding.tvForget.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("type", 1);
            SysUtils.toActivity(this, sw_registorforget.class, b);
        });
        viewBinding.btnLogin.setOnClickListener(v -> toLogin());
        viewBinding.llLoginGoogle.setOnClickListener(v -> toGoogleSignIn());
        // The phone button starts the FlyVerify pre-check; the actual verification runs only after
        // it completes.
        viewBinding.llLoginPhone.setOnClickListener(v -> flyPreLogin(true));
    }

    /**
     * Sets input limits, types, hints and visible controls for the mode, then restores the saved
     * username and password. isChengeETTX marks a change of mode, and istotal forces the password
     * field to be rewritten. Email mode allows up to 50 characters in the username and 20 in the
     * password, and shows Google sign-in only when Play Services is available. Phone mode limits
     * the username to 11 digits and the password to 6 for a code or 20 for a password.
     */
    private void setETStatus(boolean isMail, boolean isCodeLogin, boolean isChengeETTX, boolean istotal) {
        if (isMail) {
            SysUtils.setEditTextInhibitSpace(viewBinding.etUsername, 50);
            SysUtils.setEditTextInhibitSpace(viewBinding.etPass, 20);
            viewBinding.etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            viewBinding.ivEye.setVisibility(View.VISIBLE);
            viewBinding.tvCode.setVisibility(View.GONE);
            viewBinding.ivEye.setSelected(false);
            viewBinding.etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            viewBinding.etUsername.setHint(R.string.please_input_email);
            viewBinding.etPass.setHint(R.string.please_input_pwd_hint);
            viewBinding.tvForget.setVisibility(View.VISIBLE);
            viewBinding.tvRememberPass.setVisibility(View.VISIBLE);
            viewBinding.llLoginGoogle.setVisibility(SysUtils.isGooglePlayServices(this)
                    ? View.VISIBLE
                    : View.GONE);
            viewBinding.llLoginPhone.setVisibility(View.GONE);
            viewBinding.tvLoginPhoneTip.setVisibility(View.GONE);
        } else {
            SysUtils.setEditTextInhibitSpace(viewBinding.etUsername, 11);
            viewBinding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewBinding.etUsername.setHint(R.string.please_input_phone_number);
            SysUtils.setEditTextInhibitSpace(viewBinding.etPass, isCodeLogin ? 6 : 20);
            viewBinding.ivEye.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
            viewBinding.tvCode.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
            viewBinding.ivEye.setSelected(false);
            viewBinding.etPass.setInputType(isCodeLogin ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            viewBinding.etPass.setHint(isCodeLogin ? R.string.please_input_verify_code : R.string.please_input_pwd_hint);
            viewBinding.tvForget.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
            viewBinding.llLoginGoogle.setVisibility(View.GONE);
            viewBinding.llLoginPhone.setVisibility(View.VISIBLE);
            viewBinding.tvLoginPhoneTip.setVisibility(View.VISIBLE);
        }
        // A saved username containing "@" is restored only in email mode, and one without "@" only
        // in phone mode. An empty field is filled when it matches. A filled field is touched only
        // on a mode change, where it gets the matching saved name or is cleared.
        String username = SpUtils.get(this, "swusername", "");
        if (viewBinding.etUsername.getText().toString().isEmpty()) {
            if ((isMail && username.contains("@"))
                    || (!isMail && !username.contains("@")))
                viewBinding.etUsername.setText(SpUtils.get(this, "swusername", ""));
        } else {
            if (isChengeETTX) {
                if ((isMail && username.contains("@"))
                        || (!isMail && !username.contains("@")))
                    viewBinding.etUsername.setText(SpUtils.get(this, "swusername", ""));
                else viewBinding.etUsername.setText("");
            }
        }
        String pass = SpUtils.get(this, "swrememberPass", "");
        boolean isRemember = SpUtils.get(this, "swisrememberPass", false);
        // With istotal the password is blank for code login or when remembering is off, and is the
        // saved password otherwise. Without istotal, only an empty field in password mode is
        // filled, so text the user has typed is never overwritten.
        if (istotal) viewBinding.etPass.setText(isCodeLogin || !isRemember ? "" : pass);
        else {
            if (!isCodeLogin) {
                if (viewBinding.etPass.getText().toString().isEmpty())
                    viewBinding.etPass.setText(isRemember ? pass : "");
            }
        }
        // Recomputed here because the setText calls above may have changed both fields.
        viewBinding.btnLogin.setEnabled(viewBinding.etUsername.getText().toString().length() >= 8
                && viewBinding.etPass.getText().toString().length() >= 6);
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: empty username,
     * empty password, phone format, "@" in email, length under 6, and finally the agreement box.
     * The button stays disabled and the loading dialog stays up until a callback answers.
     */
    private void toLogin() {
        String etname = viewBinding.etUsername.getText().toString();
        String etpass = viewBinding.etPass.getText().toString();
        if (etname.isEmpty()) {
            SysUtils.showToast(this, getString(isEmail ? R.string.please_input_email : R.string.please_input_phone_number), Toast.LENGTH_LONG);
            return;
        }
        if (etpass.isEmpty()) {
            SysUtils.showToast(this, getString(isCodeLogin ? R.string.please_input_verify_code : R.string.please_input_pwd_hint), Toast.LENGTH_LONG);
            return;
        }
        if (!isEmail && !SysUtils.isMobile(etname)) {
            SysUtils.showToast(this, getString(R.string.phone_error), Toast.LENGTH_LONG);
            return;
        }
        if (isEmail && !etname.contains("@")) {
            SysUtils.showToast(this, getString(R.string.email_error), Toast.LENGTH_LONG);
            return;
        }
        if (!isCodeLogin && etpass.length() < 6) {
            SysUtils.showToast(this, getString(R.string.please_input_login_pwd), Toast.LENGTH_LONG);
            return;
        }
        if (isCodeLogin && etpass.length() < 6) {
            SysUtils.showToast(this, getString(R.string.code_error), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.ivAgree.isSelected()) {
            SysUtils.showToast(this, getString(R.string.noread_protocol_tip), Toast.LENGTH_LONG);
            return;
        }
        SysUtils.hideSoftKeyboard(this, viewBinding.etUsername, viewBinding.etPass);
        viewBinding.btnLogin.setEnabled(false);
        if (loading != null && !loading.isShowing()) loading.show();
        if (isCodeLogin) {
            // On success the loading dialog is left open on purpose; getAdvert dismisses it before
            // switching screens. Code login saves only the username, never the remember-password
            // settings.
            ZtAppSdk.getInstance().getUserManager().loginByCode(etname, etpass, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    ZtAppSdk.getInstance().getUserManager().updateLocalUserInfo(user);
                    viewBinding.btnLogin.setEnabled(true);
                    SpUtils.put(sw_login.this, "swusername", etname);
                    getAdvert();
                }

                @Override
                public void onError(int code, String err) {
                    runOnUiThread(() -> {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        viewBinding.btnLogin.setEnabled(true);
                        // For token errors the message is shown, and receviceLogout runs 1.5
                        // seconds later so the toast can be read first.
                        if (ErrorCodeUtils.isTokenError(code)) {
                            SysUtils.showToast(sw_login.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                            viewBinding.llLoginTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            return;
                        }
                        SysUtils.showToast(sw_login.this, ErrorCodeUtils.getErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                    });
                }
            });
        } else {
            ZtAppSdk.getInstance().getUserManager().login(etname, etpass, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    ZtAppSdk.getInstance().getUserManager().updateLocalUserInfo(user);
                    viewBinding.btnLogin.setEnabled(true);
                    SpUtils.put(sw_login.this, "swusername", etname);
                    // The remember flag is always saved, but the password is written only when the
                    // flag is on. Turning it off therefore leaves the old stored password, and
                    // setETStatus ignores it because it checks the flag.
                    SpUtils.put(sw_login.this, "swisrememberPass", viewBinding.tvRememberPass.isSelected());
                    if (viewBinding.tvRememberPass.isSelected()) {
                        SpUtils.put(sw_login.this, "swrememberPass", etpass);
                    }
                    getAdvert();
                }

                @Override
                public void onError(int code, String err) {
                    runOnUiThread(() -> {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        viewBinding.btnLogin.setEnabled(true);
                        if (ErrorCodeUtils.isTokenError(code)) {
                            SysUtils.showToast(sw_login.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                            viewBinding.llLoginTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            return;
                        }
                        SysUtils.showToast(sw_login.this, ErrorCodeUtils.getErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                    });
                }
            });
        }
    }

    /**
     * Sends a third-party login with three positional values mapped to token, opToken and
     * operator, so paraArray needs at least three entries. Type 0 comes from flyLogin as token,
     * opToken and operator. Type 3 comes from Google as ID token, display name and id.
     */
    private void toThirdLogin(int loginType, String... paraArray) {
        if (loading != null && !loading.isShowing()) loading.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", SysUtils.getMetaValue(this, "APP_CODE"));
        jsonObject.put("appName", getString(R.string.app_name));
        jsonObject.put("packageName", SysUtils.getPackageId(this));
        jsonObject.put("appVersion", SysUtils.getVersionName(this));
        jsonObject.put("comeFrom", "Android");
        jsonObject.put("cid", "");
        jsonObject.put("appCode", SysUtils.getMetaValue(this, "APP_CODE"));
        jsonObject.put("type", loginType);
        jsonObject.put("token", paraArray[0]);
        jsonObject.put("opToken", paraArray[1]);
        jsonObject.put("operator", paraArray[2]);

        // The request runs on the IO scheduler and its results arrive on the main thread. onFinish
        // does nothing, so on success the loading dialog stays open until getAdvert closes it.
        apiStores().net_thirdLogin(getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        JSONObject jsonObj = JSONObject.parseObject(json);
                        // The response's "user" field is parsed into a User. Its token is stored
                        // in PlatformManager and PreferenceManager before the local user is
                        // updated, and getAdvert then reads that user's token.
                        User user = JSONObject.parseObject(jsonObj.getString("user"), User.class);
                        SpUtils.put(sw_login.this, "swusername", user.getPhone());
                        PlatformManager.setToken(user.getToken());
                        PreferenceManager.getInstance().setToken(user.getToken());
                        PreferenceManager.getInstance().setUser(user);
                        ZtAppSdk.getInstance().getUserManager().updateLocalUserInfo(user);
                        getAdvert();
                    }

                    @Override
                    public void onError(int code, String err) {
                        runOnUiThread(() -> {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_login.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                                viewBinding.llLoginTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                return;
                            }
                            SysUtils.showToast(sw_login.this, ErrorCodeUtils.getErrorCodeStr(sw_login.this, code, err), Toast.LENGTH_LONG);
                        });
                    }

                    @Override
                    public void onFinish() {
                        // do nothing
                    }
                });
    }

    /**
     * Reads the token from the local user, so it must run after updateLocalUserInfo. Both success
     * and error dismiss the loading dialog, open sw_main and finish this screen, so a failed ad
     * request never blocks login.
     */
    private void getAdvert() {
        apiStores().net_advert(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        JSONObject jsonObj = JSONObject.parseObject(json);
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        // The isOpen value of each entry is joined with a trailing comma. For
                        // example, entries with 1 and 0 store "1,0," under "swisShowADS".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            sb.append(jsonObject.getInteger("isOpen") + ",");
                        }
                        SpUtils.put(sw_login.this, "swisShowADS", sb.toString());
                        SysUtils.toActivity(sw_login.this, sw_main.class, null);
                        finish();
                    }

                    @Override
                    public void onError(int code, String err) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        SysUtils.toActivity(sw_login.this, sw_main.class, null);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // do nothing
                    }
                });
    }

    /**
     * The stored flag defaults to true and is read before the request. It is overwritten only
     * while still true, so once the server result has set it to false, later calls keep it false.
     */
    private void getisviewer() {
        boolean isViewer = SpUtils.get(this, "swisViewer", true);
        ZtAppSdk.getInstance().getUserManager().getExamineVersion(SysUtils.getVersionName(this), "1", SysUtils.getMetaValue(this, "APP_CODE"), new IIntCallback() {
            @Override
            public void onSuccess(int isViewerVersion) {
                if (isViewer)
                    SpUtils.put(sw_login.this, "swisViewer", isViewerVersion == 1);
            }

            @Override
            public void onError(int code, String err) {
                // 若 isViewerVersion 未更新，沿用之前值
            }
        });
    }

    /**
     * The agreement state is reloaded from preferences before the check. The phone button is
     * disabled while the pre-check runs and re-enabled in both callbacks to stop repeated taps.
     * The UI settings are applied before preVerify so they are in place for the verification
     * screen.
     */
    private void flyPreLogin(boolean showLoadingDialog) {
        viewBinding.ivAgree.setSelected(SpUtils.get(this, "swagreedelegate", false));
        if (!viewBinding.ivAgree.isSelected()) {
            SysUtils.showToast(this, getString(R.string.noread_protocol_tip), Toast.LENGTH_LONG);
            return;
        }

        viewBinding.llLoginPhone.setEnabled(false);
        customizeFlyUi();

        FlyVerify.setDebugMode(true);
        // Pre-check timeout in milliseconds, that is 10 seconds.
        FlyVerify.setTimeOut(10000);

        FlySDK.submitPolicyGrantResult(true);
        FlyVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                System.out.println("FlyVerify--- data:" + data);
                viewBinding.llLoginPhone.setEnabled(true);
                // Verification continues only while the screen is resumed, so a pre-check that
                // finishes after the user has left does not open the verification UI.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    flyLogin();
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                viewBinding.llLoginPhone.setEnabled(true);
                int code = e.getCode();
                Throwable cause = e.getCause();
                String detail = null;
                if (cause != null) {
                    detail = cause.getMessage();
                }
                System.out.println("FlyVerify--- errCode:" + code + " errMsg:" + e.getMessage() + " errDetail:" + detail);
                // These codes get the generic network message; any other failure shows the SDK's
                // own message.
                if (code == 6119004
                        || code == 6119102
                        || code == 6119142
                        || code == 6119127
                        || code == 6119128
                        || code == 6119129
                        || code == 6119122) {
                    SysUtils.showToast(sw_login.this, sw_login.this.getString(R.string.enable_network), Toast.LENGTH_LONG);
                } else {
                    SysUtils.showToast(sw_login.this, e.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void flyLogin() {
        // Success sends token, opToken and operator to toThirdLogin as type 0. Switching to
        // another login method or cancelling does nothing, so the screen simply stays as it is.
        FlyVerify.verify((new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                String opToken = data.getOpToken();
                String token = data.getToken();
                String operator = data.getOperator();
                toThirdLogin(0, token, opToken, operator);
            }

            @Override
            public void onFailure(VerifyException e) {
                SysUtils.showToast(sw_login.this, getString(R.string.phonefail), Toast.LENGTH_LONG);
            }

            @Override
            public void onOtherLogin() {

            }

            @Override
            public void onUserCanceled() {

            }
        }));
    }

    /**
     * Uses the current checkbox state without re-reading preferences. The request offers every
     * Google account on the device, not only previously authorized ones. It names the server
     * client id and carries a fresh nonce.
     */
    private void toGoogleSignIn() {
        if (!viewBinding.ivAgree.isSelected()) {
            SysUtils.showToast(this, getString(R.string.noread_protocol_tip), Toast.LENGTH_LONG);
            return;
        }
        GetGoogleIdOption option = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(getString(R.string.default_web_client_id))
                .setNonce(generateRandomNonce())
                .build();
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(option)
                .build();

        CredentialManager credentialManager = CredentialManager.create(this);
        // Results are delivered on the main executor, so the callbacks may touch views directly.
        credentialManager.getCredentialAsync(this, request, null, ContextCompat.getMainExecutor(this), new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onResult(GetCredentialResponse response) {
                Credential credential = response.getCredential();
                // 判断是否为 GoogleIdTokenCredential 类型
                if (credential instanceof GoogleIdTokenCredential) {
                    GoogleIdTokenCredential googleCredential = (GoogleIdTokenCredential) credential;
                    String idToken = googleCredential.getIdToken();
                    String displayName = googleCredential.getDisplayName();
                    String id = googleCredential.getId();
                    toThirdLogin(3, idToken, displayName, id);
                } else if (credential instanceof CustomCredential) {
                    CustomCredential c = (CustomCredential) credential;
                    if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(c.getType())) {
                        GoogleIdTokenCredential idCredentialFromBundle = GoogleIdTokenCredential.createFrom(c.getData());
                        String idToken = idCredentialFromBundle.getIdToken();
                        String displayName = idCredentialFromBundle.getDisplayName();
                        String id = idCredentialFromBundle.getId();
                        toThirdLogin(3, idToken, displayName, id);
                    } else {
                        // Catch any unrecognized custom credential type here.
                        SysUtils.showToast(sw_login.this, getString(R.string.fail), Toast.LENGTH_LONG);
                    }
                } else {
                    // Catch any unrecognized credential type here.
                    Log.e(TAG, "获取到非预期的凭据类型");
                    SysUtils.showToast(sw_login.this, getString(R.string.fail), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(GetCredentialException e) {
                // A cancellation shows the cancel text. Every other failure, including
                // interruption and no available credential, shows the generic failure text, and
                // the last two are also logged.
                String err = getString(R.string.fail);
                if (e instanceof GetCredentialCancellationException) {
                    err = getString(R.string.cancel);
                } else if (e instanceof GetCredentialInterruptedException) {
                    Log.e(TAG, "登录过程被中断", e);
                } else if (e instanceof NoCredentialException) {
                    Log.e(TAG, "没有可用的凭据");
                }
                SysUtils.showToast(sw_login.this, err, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Sixteen random bytes become URL-safe Base64 without line breaks: 22 characters plus "=="
     * padding, 24 characters in all.
     */
    private String generateRandomNonce() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);
        return android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    /**
     * Runs on every resume so the checkboxes, country, host and field modes reflect changes made
     * on other screens. The work is posted to the view queue. setETStatus gets false for both
     * flags here, so typed text is kept and only empty fields are filled.
     */
    @Override
    protected void ResumeEvent() {
        viewBinding.ivAgree.setSelected(SpUtils.get(this, "swagreedelegate", false));
        viewBinding.tvRememberPass.setSelected(SpUtils.get(this, "swisrememberPass", false));
        viewBinding.ivAgree.post(() -> {
            countryBean data = SpUtils.getCountry(this);
            isEmail = !data.getCountryCode().equals("CN");
            String url = SysUtils.getMetaValue(this, "APIPRE") + data.getServer().toLowerCase() + "-" + SysUtils.getMetaValue(this, "APIURL");
            SpUtils.put(this, "swdomainurl", url);
            ZtAppSdk.getInstance().changeHost(url);
            viewBinding.tvLocate.setText(SysUtils.getCountryLocalStr(this, data));
            setETStatus(isEmail, isCodeLogin, false, false);
        });
    }

    /**
     * A message id of 0 closes this screen; any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity data) {
        if (data.getMsgid() == 0) finish();
    }

    /**
     * Closes the EventBus registration from initData and drops pending countdown ticks so none
     * reach views after destruction.
     */
    @Override
    protected void DestroyEvent() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the FlyVerify screen style: a transparent navigation bar with a back image, the logo,
     * a bold number, a hidden account switch, the login button, a checkbox off by default and
     * agreement colours. It must be applied before preVerify and verify, which flyPreLogin does.
     */
    private void customizeFlyUi() {
        UiSettings uiSettings = new UiSettings.Builder()
                // 导航栏区域
                .setNavTransparent(true)
                .setNavHidden(false)
                .setBackgroundClickClose(false)
                .setNavCloseImgId(R.mipmap.sw_back)
                .setNavCloseImgHidden(false)
                .setNavCloseImgOffsetY(R.dimen.dp10)
                .setNavCloseImgOffsetX(R.dimen.dp10)
                // 应用图标的配置
                .setLogoImgId(R.mipmap.swlogin_logo)
                .setLogoWidth(R.dimen.dp60)
                .setLogoHeight(R.dimen.dp60)
                .setLogoHidden(false)
                // 号码栏的配置
                .setNumberColorId(R.color.black)
                .setNumberSizeId(R.dimen.sp28)
                .setNumberBold(true)
                // 切换账号的配置
                .setSwitchAccColorId(R.color.maincolor)
                .setSwitchAccHidden(true)
                // 登录的配置
                .setLoginBtnImgId(R.drawable.selector_btn_main_press)
                .setLoginBtnTextId(R.string.login_localphone)
                .setLoginBtnTextColorId(R.color.white)
                .setLoginBtnTextSize(R.dimen.sp16)
                .setLoginBtnHeight(R.dimen.dp48)
                .setCheckboxHidden(false)
                .setCheckboxImgId(R.drawable.selector_check_cbox)
                .setCheckboxDefaultState(false)
                // 协议栏的配置
                .setAgreementColorId(R.color.maincolor)
                .setCusAgreementColor1(R.color.maincolor)
                .setCusAgreementColor2(R.color.maincolor)
                .setCusAgreementColor3(R.color.maincolor)
                .setAgreementGravityLeft(true) //设置协议栏内部文字对齐方式
                .setAgreementBaseTextColorId(R.color.graybgcolor)
                // 隐私栏标语的配置
                .setSloganTextColor(R.color.titletxcolor)
                //其他的配置
                .setImmersiveTheme(true)
                //状态栏文字是否设置黑色
                .setImmersiveStatusTextColorBlack(false)
                .setTranslateAnim(false)
                .build();
        FlyVerify.setUiSettings(uiSettings);
    }
}
