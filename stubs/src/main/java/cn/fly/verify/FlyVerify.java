// Stand-in for the one-click phone sign-in SDK's cn.fly.verify.FlyVerify (not served). The phone's own
// number is a setting of this stand-in: the field PHONE, from system property "standin.phone"
// (default 13800000000). preVerify completes once the privacy policy was granted (FlySDK) and a number
// is set; verify answers token "fly:<number>" (the HTTP stand-in's one-click login accepts that form),
// a fresh opToken and the operator named by the number's prefix. Callbacks come on the main thread.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.fly.FlySDK;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;

public class FlyVerify {
    /** This phone's number as the operator knows it; empty or null means no SIM. */
    public static volatile String PHONE = System.getProperty("standin.phone", "13800000000");
    public static final String TOKEN_PREFIX = "fly:";
    public static final int ERR_POLICY = 6119001, ERR_NO_SIM = 6119004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debugMode;
    private static int timeOut = 10000;
    private static UiSettings uiSettings;

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public static void setTimeOut(int millis) { timeOut = millis; }

    public static void setUiSettings(UiSettings settings) { uiSettings = settings; }

    public static void preVerify(PreVerifyCallback callback) {
        VerifyException e = check();
        MAIN.post(() -> {
            if (e == null) callback.onComplete(null);
            else callback.onFailure(e);
        });
    }

    /** The user confirms the masked number on the SDK's page; the answer names that number. */
    public static void verify(VerifyCallback callback) {
        VerifyException e = check();
        String phone = PHONE;
        MAIN.post(() -> {
            if (e != null) callback.onFailure(e);
            else callback.onComplete(new VerifyResult(UUID.randomUUID().toString(), TOKEN_PREFIX + phone, operatorOf(phone)));
        });
    }

    private static VerifyException check() {
        if (!FlySDK.isPolicyGranted()) return new VerifyException(ERR_POLICY, "privacy policy not granted");
        if (PHONE == null || PHONE.isEmpty()) return new VerifyException(ERR_NO_SIM, "no SIM card / mobile data");
        return null;
    }

    /** CMCC / CUCC / CTCC by the mainland number prefix. */
    static String operatorOf(String phone) {
        String p = phone.length() >= 3 ? phone.substring(0, 3) : phone;
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(p)) return "CUCC";
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(p)) return "CTCC";
        return "CMCC";
    }
}
