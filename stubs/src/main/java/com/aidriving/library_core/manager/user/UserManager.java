// Stand-in for the camera SDK com.aidriving.library_core: the account manager. Accounts, codes and
// tokens live in the in-memory cloud (standin.cloud.CloudStore); the signed-in user is kept on the phone
// (PreferenceManager) across app restarts. Verification codes are written to the log (tag ZtAppSdk),
// since no SMS or mail leaves this machine.
package com.aidriving.library_core.manager.user;

import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.callback.IRefreshTokenCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.RefreshTokenRes;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.aidriving.library_core.utils.PreferenceManager;
import com.aidriving.library_core.utils.SdkCall;

import java.util.List;

import standin.cloud.Account;
import standin.cloud.CloudStore;

public class UserManager {
    private static final String TAG = "ZtAppSdk";
    /** Ticket of the last passed code check, and its purpose ("register" or "forget"); cleared at sign-in. */
    private volatile String ticket, ticketPurpose;

    private static CloudStore store() { return CloudStore.get(); }

    private static String token() { return PlatformManager.getToken(); }

    /** The user kept on the phone, or null. */
    public User getLocalUserInfo() { return PreferenceManager.getInstance().getUser(); }

    /** Keeps the user (and its token) on the phone. */
    public void updateLocalUserInfo(User user) {
        PreferenceManager.getInstance().setUser(user);
        if (user != null) {
            PreferenceManager.getInstance().setToken(user.getToken());
            PlatformManager.setToken(user.getToken());
        }
    }

    /** Forgets the signed-in user on the phone. */
    public void deleteAllLocalInfo() {
        PreferenceManager.getInstance().clearUser();
        PlatformManager.setToken(null);
        ticket = ticketPurpose = null;
    }

    /** True once the token is older than CloudStore.REFRESH_AFTER_MS. */
    public boolean needRefreshToken() {
        return token() != null && System.currentTimeMillis() - PreferenceManager.getInstance().getTokenTime() > CloudStore.REFRESH_AFTER_MS;
    }

    public static User user(Account a, String token) {
        synchronized (store()) {
            User u = new User();
            u.setUserId(a.userId);
            u.setPhone(a.account);
            u.setNickName(a.nickName);
            u.setWxId(a.wxId);
            u.setToken(token);
            return u;
        }
    }

    private User signedIn(String token) {
        User u = user(store().accountOf(token), token);
        updateLocalUserInfo(u);
        ticket = ticketPurpose = null;
        return u;
    }

    public void refreshToken(IRefreshTokenCallback cb) {
        SdkCall.call(() -> {
            RefreshTokenRes.RefreshTokenModel r = new RefreshTokenRes.RefreshTokenModel();
            r.token = store().refreshToken(token());
            User u = getLocalUserInfo();
            if (u == null) u = user(store().accountOf(r.token), r.token);
            u.setToken(r.token);
            updateLocalUserInfo(u);
            return r;
        }, cb::onSuccess, cb::onError);
    }

    /** Signs in with the password; the user is also kept on the phone. */
    public void login(String account, String password, ILoginCallback cb) {
        SdkCall.call(() -> signedIn(store().login(account, password)), cb::onSuccess, cb::onError);
    }

    /** Signs in with the last code sent to the account. */
    public void loginByCode(String account, String code, ILoginCallback cb) {
        SdkCall.call(() -> signedIn(store().loginByCode(account, code)), cb::onSuccess, cb::onError);
    }

    /** 1 if this version is under store review (the app then hides paid features), else 0. */
    public void getExamineVersion(String versionName, String platform, String appCode, IIntCallback cb) {
        SdkCall.call(() -> store().examineVersion(platform, appCode, versionName), cb::onSuccess, cb::onError);
    }

    private void sendCode(String purpose, String account, IResultCallback cb) {
        SdkCall.done(() -> ZtLog.getInstance().i(TAG, "verification code (" + purpose + ") for " + account + ": " + store().sendCode(purpose, account)), cb);
    }

    private void checkCode(String purpose, String account, String code, IResultCallback cb) {
        SdkCall.done(() -> {
            ticket = store().checkCode(purpose, account, code);
            ticketPurpose = purpose;
        }, cb);
    }

    /** Sends a registration code to an e-mail address. */
    public void resendEmailCode(String email, IResultCallback cb) { sendCode("register", email, cb); }

    /** Sends a registration code to a phone. */
    public void sendRegisterCode(String phone, IResultCallback cb) { sendCode("register", phone, cb); }

    /** Sends a password-reset code to an e-mail address. */
    public void resendPWEmailCode(String email, IResultCallback cb) { sendCode("forget", email, cb); }

    /** Sends a password-reset code to a phone. */
    public void sendForgetCode(String phone, IResultCallback cb) { sendCode("forget", phone, cb); }

    public void checkEmailCode(String email, String code, IResultCallback cb) { checkCode("register", email, code, cb); }

    public void checkRegisterCode(String phone, String code, IResultCallback cb) { checkCode("register", phone, code, cb); }

    public void checkResetPWEmailCode(String email, String code, IResultCallback cb) { checkCode("forget", email, code, cb); }

    public void checkForgetCode(String phone, String code, IResultCallback cb) { checkCode("forget", phone, code, cb); }

    private void register(String account, String pwd, String pwd2, String countryCode, IResultCallback cb) {
        SdkCall.done(() -> {
            store().register(ticket, account, pwd, pwd2, countryCode);
            ticket = ticketPurpose = null;
        }, cb);
    }

    /** Registers an e-mail account (after checkEmailCode). */
    public void saveOverseas(String countryCode, String email, String pwd, String pwd2, String unused1, String unused2, IResultCallback cb) {
        register(email, pwd, pwd2, countryCode, cb);
    }

    /** Registers a phone account (after checkRegisterCode). */
    public void saveUserWithPhone(String phone, String pwd, String pwd2, String unused1, String unused2, String unused3, String countryCode, IResultCallback cb) {
        register(phone, pwd, pwd2, countryCode, cb);
    }

    /** After a passed reset-code check: sets that account's password; otherwise changes the signed-in account's. */
    public void updatePassword(String pwd, String pwd2, IResultCallback cb) {
        if ("forget".equals(ticketPurpose)) setNewPassword(null, pwd, pwd2, cb);
        else SdkCall.done(() -> store().changePassword(token(), pwd, pwd2), cb);
    }

    /** Sets a new password after checkForgetCode / checkResetPWEmailCode. */
    public void setNewPassword(String account, String pwd, String pwd2, IResultCallback cb) {
        SdkCall.done(() -> {
            store().resetPassword(ticket, account, pwd, pwd2);
            ticket = ticketPurpose = null;
        }, cb);
    }

    public void getUserInfo(ILoginCallback cb) {
        SdkCall.call(() -> user(store().accountOf(token()), token()), cb::onSuccess, cb::onError);
    }

    public void updateUserName(String nickName, IResultCallback cb) {
        SdkCall.done(() -> store().rename(token(), nickName), cb);
    }

    /** Deletes the signed-in account on the server. */
    public void logoutAccount(IResultCallback cb) {
        SdkCall.done(() -> store().deleteAccount(token()), cb);
    }

    public void feedback(String content, String contact, List<String> pictures, IResultCallback cb) {
        SdkCall.done(() -> store().addFeedback(token(), content, contact, pictures), cb);
    }

    /** Reports this phone's push client offline. */
    public void alarmOffLine(String account, String cid, String clientId, int appCode, IResultCallback cb) {
        SdkCall.done(() -> store().setPushClient(clientId, account, cid, appCode, false), cb);
    }
}
