/*
 * Runs one screen that requests and then checks a verification code sent to a phone number or an
 * email address, in two modes picked by the intent's "type" extra. Mode 0 shows the register title
 * and the agreement row; any other value shows the forget-password title. ResumeEvent reads the
 * saved country, points the SDK host at that country's regional server and picks email or phone
 * input ("CN" means phone). A successful slider drag calls getCode, which validates the username,
 * asks the SDK to send a code, and on success starts the main-looper countdown held in handler.
 * Typing the code can submit it automatically through checkCode and tonext; a confirmed code saves
 * the username and opens sw_setpassword with the same type.
 */
package com.valdavio.link.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_setpassword;
import com.valdavio.link.activity.my.sw_webview;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.View_slideVerify;
import com.valdavio.link.customView.swDialog_SelectCountry;
import com.valdavio.link.databinding.SwRegistorforgetBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

public class sw_registorforget extends BaseActivity<SwRegistorforgetBinding> {
    /**
     * Ticks left before another code can be requested. The handler decrements it and puts it back
     * to TOTAL when it reaches zero, so each new send starts the full countdown again.
     */
    private int count = TOTAL;
    /**
     * Read from the intent in initData, with 0 as the default. It chooses the title, whether the
     * agreement row shows and is required, and which of the four SDK send and check calls runs. It
     * is also passed on to sw_setpassword.
     */
    private int type;
    /**
     * Created in initData and bound to the main looper, so messages sent from SDK callback threads
     * still run on the UI thread. DestroyEvent uses it without a null check, so initData must run
     * first.
     */
    private Handler handler;
    /**
     * Each tick is 1000 ms, so 120 ticks give a two-minute wait between code requests.
     */
    private final static int TOTAL = 120;


    /**
     * True whenever the selected country code is not "CN". It switches the username's length
     * limit, input type and format check, and picks the email or phone variant of each SDK call.
     * Both ResumeEvent and the country dialog set it.
     */
    private boolean isEmail = false;

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // The top bar height is the status bar height plus the dp50 dimension. For example, a 72
        // px status bar and a 150 px dp50 give a bar 222 px tall.
        viewBinding.llRegistTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.dp50);
        viewBinding.llRegistTop.tvTitle.setVisibility(View.GONE);
        viewBinding.llRegistTop.tvLefttitle.setVisibility(View.VISIBLE);
        viewBinding.llRegistTop.imgBack.setOnClickListener(v -> finish());
        viewBinding.llRegistTop.tvLefttitle.setText(type == 0 ? R.string.register : R.string.forget_pass);
        viewBinding.llPrivacy.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Counts down the resend delay shown on the slider, once per second
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The count drops before it is shown, so the first message, sent with no delay
                // from onSuccess, shows 119s at once. The last number shown is 1s; the following
                // tick takes count to 0 and runs the else branch.
                count--;
                if (count > 0) {
                    viewBinding.viewSlider.setHintText(count + "s");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // At zero the original hint comes back and the slider is reset so it can be
                    // dragged again. Count returns to 120, and any tick still queued is dropped.
                    viewBinding.viewSlider.setHintText(getString(R.string.login_verifytx));
                    viewBinding.viewSlider.reset();
                    count = TOTAL;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        };
        // Both fields refuse copy and paste, so the username and code must be typed.
        SysUtils.disableCopyPaste(viewBinding.etUsername);
        SysUtils.disableCopyPaste(viewBinding.etCode);
        viewBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when the code has at least 6 characters and the username at
                // least 8. For example, an 11-digit phone with "123456" enables it, but a
                // 7-character email never does. The code watcher repeats the same test from the
                // other side.
                boolean enable = viewBinding.etCode.getText().toString().length() >= 6 && s.toString().length() >= 8;
                viewBinding.btnNext.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean enable = viewBinding.etUsername.getText().toString().length() >= 8 && s.toString().length() >= 6;
                viewBinding.btnNext.setEnabled(enable);
                // This call comes after setEnabled because checkCode reads the button's enabled
                // state. Run in the other order, it would act on the state from the previous
                // keystroke.
                checkCode(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the country picker with the saved country preselected. Its callback gets the
        // chosen bean, its display name and a flag that tells whether a choice was confirmed.
        viewBinding.llLocate.setOnClickListener(v -> new swDialog_SelectCountry(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDataClick(SpUtils.getCountry(this), getCountrydate(), (countryBean, country, isok) -> {
                    // An unconfirmed choice leaves country, host and fields unchanged.
                    if (!isok) {
                        return;
                    }
                    // The update is posted to the button's queue so it runs on the UI thread after
                    // the dialog callback returns.
                    viewBinding.btnNext.post(() -> {
                        SpUtils.saveCountry(sw_registorforget.this, countryBean);
                        // The host is the APIPRE meta value, then the lowercased server name, then
                        // "-", then the APIURL meta value. For example, server "Eu" with meta
                        // values P and U gives P + "eu-" + U.
                        String domainUrl = SysUtils.getMetaValue(sw_registorforget.this, "APIPRE") + countryBean.getServer().toLowerCase() + "-" + SysUtils.getMetaValue(sw_registorforget.this, "APIURL");
                        SpUtils.put(sw_registorforget.this, "swdomainurl", domainUrl);
                        // The host is saved under "swdomainurl" and switched in the SDK before any
                        // code request, so later send and check calls go to the chosen region.
                        ZtAppSdk.getInstance().changeHost(domainUrl);
                        viewBinding.tvLocate.setText(country);
                        isEmail = !(countryBean.getCountryCode().equals("CN"));
                        // Passing true also clears the username, because the expected format may
                        // have changed between email and phone.
                        setETStatus(isEmail, true);
                        getisviewer();
                    });
                }).show());
        viewBinding.tvAgreeUser.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // A locale string starting with "zh" picks "protocolcn.html", and any other picks
            // "protocolen.html". The file name goes to sw_webview under "url_content".
            String pageName = SysUtils.getLocalStr(this).startsWith("zh") ? "protocolcn" : "protocolen";
            String url = pageName + ".html";
            bundle.putString("url_content", url);
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });
        viewBinding.tvAgreeDelegate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // This uses the same locale rule as the user agreement, choosing between
            // "privacycn.html" and "privacyen.html".
            String pageName = SysUtils.getLocalStr(this).startsWith("zh") ? "privacycn" : "privacyen";
            String url = pageName + ".html";
            bundle.putString("url_content", url);
            SysUtils.toActivity(this, sw_webview.class, bundle);
        });
        viewBinding.ivAgree.setOnClickListener(v -> {
            // The toggled state is saved under "swagreedelegate" so ResumeEvent can restore it
            // when the screen comes back.
            viewBinding.ivAgree.setSelected(!viewBinding.ivAgree.isSelected());
            SpUtils.put(this, "swagreedelegate", viewBinding.ivAgree.isSelected());
        });
        // Only a successful slide does anything: it sends a code to the current username. Failure
        // and progress are ignored.
        viewBinding.viewSlider.setOnVerifyListener(new View_slideVerify.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                getCode(viewBinding.etUsername.getText().toString());
            }

            @Override
            public void onVerifyFailed() {
            }

            @Override
            public void onSlideProgress(float percent) {

            }
        });
        // The button submits the code currently typed, and tonext runs the same checks as the
        // auto-submit path.
        viewBinding.btnNext.setOnClickListener(v -> tonext(viewBinding.etCode.getText().toString()));
    }

    /**
     * Sets the limits and input type for the current mode. The code field always gets a
     * 6-character, no-space limit and is always emptied. The username is emptied only when clear
     * is true; ResumeEvent passes false so typed text survives a resume.
     */
    private void setETStatus(boolean isEmail, boolean clear) {
        SysUtils.setEditTextInhibitSpace(viewBinding.etCode, 6);
        viewBinding.etCode.setText("");
        if (clear) {
            viewBinding.etUsername.setText("");
        }
        if (isEmail) {
            // Email mode allows up to 50 characters with an email keyboard. Phone mode allows 11
            // digits with a numeric keyboard.
            SysUtils.setEditTextInhibitSpace(viewBinding.etUsername, 50);
            viewBinding.etUsername.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            viewBinding.etUsername.setHint(R.string.please_input_email);
        } else {
            SysUtils.setEditTextInhibitSpace(viewBinding.etUsername, 11);
            viewBinding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewBinding.etUsername.setHint(R.string.please_input_phone_number);
        }
    }

    /**
     * key is the username text. An invalid username shows a toast and resets the slider so the
     * user can try again: in email mode the only check is for an "@", in phone mode
     * SysUtils.isMobile decides. The four branches below differ only in the SDK call, chosen by
     * type and isEmail. Each success starts the countdown, and each error resets the slider.
     */
    private void getCode(String key) {
        if (isEmail && !viewBinding.etUsername.getText().toString().contains("@")) {
            SysUtils.showToast(this, getString(R.string.email_error), Toast.LENGTH_LONG);
            viewBinding.viewSlider.reset();
            return;
        }
        if (!isEmail) {
            if (!SysUtils.isMobile(viewBinding.etUsername.getText().toString())) {
                SysUtils.showToast(this, getString(R.string.phone_error), Toast.LENGTH_LONG);
                viewBinding.viewSlider.reset();
                return;
            }
        }
        if (type == 0) {
            if (isEmail) {
                ZtAppSdk.getInstance().getUserManager().resendEmailCode(key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The first tick is sent without delay, so the countdown shows at once.
                        // Later ticks schedule themselves one second apart.
                        handler.sendEmptyMessage(0);
                        SysUtils.showToast(sw_registorforget.this, getString(R.string.sendcode), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            viewBinding.viewSlider.reset();
                            // For a token error, the mapped message is shown and receviceLogout
                            // runs 1500 ms later, posted through the title view. Any other error
                            // shows its mapped message and stays on this screen.
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            } else {
                // Phone number in mode 0.
                ZtAppSdk.getInstance().getUserManager().sendRegisterCode(key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(0);
                        SysUtils.showToast(sw_registorforget.this, getString(R.string.sendcode), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            viewBinding.viewSlider.reset();
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            }
        } else {
            if (isEmail) {
                // Email in the forget-password mode.
                ZtAppSdk.getInstance().getUserManager().resendPWEmailCode(key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(0);
                        SysUtils.showToast(sw_registorforget.this, getString(R.string.sendcode), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            viewBinding.viewSlider.reset();
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            } else {
                // Phone number in the forget-password mode.
                ZtAppSdk.getInstance().getUserManager().sendForgetCode(key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(0);
                        SysUtils.showToast(sw_registorforget.this, getString(R.string.sendcode), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            viewBinding.viewSlider.reset();
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Submits automatically once the Next button is enabled. In mode 0 it also waits until the
     * agreement is ticked, so an unticked box gives no toast while typing. In other modes it goes
     * straight on.
     */
    private void checkCode(String key) {
        if (viewBinding.btnNext.isEnabled()) {
            if (type == 0) {
                if (viewBinding.ivAgree.isSelected()) {
                    tonext(key);
                }
            } else {
                tonext(key);
            }
        }
    }

    /**
     * The checks run in this order, and the first one that fails shows its toast and returns:
     * empty username, empty code, phone or email format, code shorter than 6, and in mode 0 an
     * unticked agreement. After that the keyboard is hidden and one of four SDK check calls runs.
     * Unlike getCode, the error paths here leave the slider as it is.
     */
    private void tonext(String key) {
        String username = viewBinding.etUsername.getText().toString();
        if (username.isEmpty()) {
            SysUtils.showToast(this, isEmail ? getString(R.string.please_input_email) : getString(R.string.please_input_phone_number), Toast.LENGTH_LONG);
            return;
        }
        if (key.isEmpty()) {
            SysUtils.showToast(this, getString(R.string.please_input_verify_code), Toast.LENGTH_LONG);
            return;
        }
        if (!isEmail) {
            if (!SysUtils.isMobile(username)) {
                SysUtils.showToast(this, getString(R.string.phone_error), Toast.LENGTH_LONG);
                return;
            }
        } else if (!username.contains("@")) {
            SysUtils.showToast(this, getString(R.string.email_error), Toast.LENGTH_LONG);
            return;
        }
        if (key.length() < 6) {
            SysUtils.showToast(this, getString(R.string.code_error), Toast.LENGTH_LONG);
            return;
        }
        if (type == 0) {
            if (!viewBinding.ivAgree.isSelected()) {
                SysUtils.showToast(this, getString(R.string.noread_protocol_tip), Toast.LENGTH_LONG);
                return;
            }
        }
        // The keyboard is hidden only after every local check has passed, so a failed check leaves
        // it open for correction.
        SysUtils.hideSoftKeyboard(this, viewBinding.etUsername, viewBinding.etCode);
        if (type == 0) {
            if (isEmail) {
                ZtAppSdk.getInstance().getUserManager().checkEmailCode(viewBinding.etUsername.getText().toString(), key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the username is stored under "swusername", sw_setpassword
                        // opens with the same type, and finish closes this screen. Back then does
                        // not return to the code entry.
                        SpUtils.put(sw_registorforget.this, "swusername", viewBinding.etUsername.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        SysUtils.toActivity(sw_registorforget.this, sw_setpassword.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            } else {
                // Phone number in mode 0, with the same success and error handling as the email
                // branch.
                ZtAppSdk.getInstance().getUserManager().checkRegisterCode(viewBinding.etUsername.getText().toString(), key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        SpUtils.put(sw_registorforget.this, "swusername", viewBinding.etUsername.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        SysUtils.toActivity(sw_registorforget.this, sw_setpassword.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            }
        } else {
            if (isEmail) {
                // Email in the forget-password mode.
                ZtAppSdk.getInstance().getUserManager().checkResetPWEmailCode(viewBinding.etUsername.getText().toString(), key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        SpUtils.put(sw_registorforget.this, "swusername", viewBinding.etUsername.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        SysUtils.toActivity(sw_registorforget.this, sw_setpassword.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            } else {
                // Phone number in the forget-password mode.
                ZtAppSdk.getInstance().getUserManager().checkForgetCode(viewBinding.etUsername.getText().toString(), key, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        SpUtils.put(sw_registorforget.this, "swusername", viewBinding.etUsername.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        SysUtils.toActivity(sw_registorforget.this, sw_setpassword.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                                viewBinding.llRegistTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(sw_registorforget.this, ErrorCodeUtils.getErrorCodeStr(sw_registorforget.this, code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Reads the stored "swisViewer" flag (default true) before the request, then asks
     * getExamineVersion with the app version name, "1" and the APP_CODE meta value. The flag is
     * overwritten only when it was true at call time, so once it is false this path never sets it
     * back. For example, stored true with a result of 0 stores false, and later results, even 1,
     * leave it false. Errors are ignored.
     */
    private void getisviewer() {
        boolean isViewer = SpUtils.get(this, "swisViewer", true);
        ZtAppSdk.getInstance().getUserManager().getExamineVersion(SysUtils.getVersionName(this), "1", SysUtils.getMetaValue(this, "APP_CODE"), new IIntCallback() {
            @Override
            public void onSuccess(int isViewerVersion) {
                if (isViewer) {
                    SpUtils.put(sw_registorforget.this, "swisViewer", isViewerVersion == 1);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void ResumeEvent() {
        // Restores the agreement tick from preferences, false when nothing is saved yet.
        viewBinding.ivAgree.setSelected(SpUtils.get(this, "swagreedelegate", false));
        // The rest is posted to the view's queue. It rebuilds the host from the saved country with
        // the same formula as the picker, re-derives isEmail, and resets the fields without
        // clearing the username.
        viewBinding.ivAgree.post(() -> {
            countryBean myCountry = SpUtils.getCountry(this);
            isEmail = !(myCountry.getCountryCode().equals("CN"));
            String domainUrl = SysUtils.getMetaValue(this, "APIPRE") + myCountry.getServer().toLowerCase() + "-" + SysUtils.getMetaValue(this, "APIURL");
            SpUtils.put(this, "swdomainurl", domainUrl);
            ZtAppSdk.getInstance().changeHost(domainUrl);
            viewBinding.tvLocate.setText(SysUtils.getCountryLocalStr(this, myCountry));
            setETStatus(isEmail, false);
        });
    }

    @Override
    protected void DestroyEvent() {
        // Drops any queued countdown tick so none runs against views after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
