/*
 * Drives the sign-in, registration, reset, logout and incoming-call screens end to end through
 * AppHost. CloudStore holds the server-side accounts, codes and bindings, and Camera sends device
 * events. Each test boots a fresh host, seeds accounts or stored preferences, then launches or
 * signs in. It taps views found by id or by visible text and asserts on the activity that click or
 * settle leaves on top. Registration and password reset share the code-then-password steps in
 * codeThenPassword, which needs slide to drag the verification slider.
 */
package com.valdavio.link.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.device.sw_device_call;
import com.valdavio.link.activity.my.sw_editinfo;
import com.valdavio.link.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStore;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Resolves strings from the application's resources, so lookups by text follow the app's own
     * wording instead of copies in the test.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void firstStartShowsTheAgreementThenLogin() {
        AppHost host = AppHost.boot();
        // With nothing stored, the first launch shows sw_splash, and accepting the agreement there
        // moves on to sw_login.
        assertTrue(host.launch() instanceof sw_splash);
        assertTrue(host.click(host.find(str(R.string.protocol_and_privacy_btnok))) instanceof sw_login);
    }

    @Test
    public void loggingInEndsOnMain() {
        AppHost host = AppHost.boot();
        // The account is created on the server side before signIn types the same credentials into
        // the login screen.
        AppHost.account("ann@example.com", "secret12");
        Activity main = host.signIn("ann@example.com", "secret12");
        assertEquals(sw_main.class, main.getClass());
    }

    @Test
    public void registeringAPhoneAccountEndsOnMainWithItsThreeTabs() {
        AppHost host = AppHost.boot();
        host.launch();
        Activity login = host.click(host.find(str(R.string.protocol_and_privacy_btnok)));
        Activity reg = host.click(login.findViewById(R.id.tv_register));
        host.click(reg.findViewById(R.id.ll_locate));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_country)).scrollToPosition(0);
        host.settle();
        host.click((View) host.find("China").getParent()); // the row takes the tap

        // Confirms the chosen country in the dialog.
        host.click(host.find(str(R.string.ok)));
        host.click(reg.findViewById(R.id.iv_agree));
        // The phone number is typed as the account, and the verification code is read back from
        // CloudStore.
        Activity main = codeThenPassword(host, reg, "13800138000", "phone123");
        assertEquals(sw_main.class, main.getClass());
        BottomNavigationView nav = main.findViewById(R.id.main_navigation);
        assertNotNull(nav.getMenu().findItem(R.id.nav_home));
        assertNotNull(nav.getMenu().findItem(R.id.nav_msg));
        assertNotNull(nav.getMenu().findItem(R.id.nav_mine));
        // Exactly three items, so no tab beyond home, messages and mine is added.
        assertEquals(3, nav.getMenu().size());
    }

    @Test
    public void oneTapPhoneLoginWithRememberedCredentialsEndsOnMain() {
        AppHost host = AppHost.boot();
        // an earlier password login on this phone was remembered
        SpUtils.put(RuntimeEnvironment.getApplication(), "swusername", "13800000000");
        SpUtils.put(RuntimeEnvironment.getApplication(), "swrememberPass", "phone123");
        // The flag must be true as well; together with the name and password under these keys, it
        // is what the login screen reads.
        SpUtils.put(RuntimeEnvironment.getApplication(), "swisrememberPass", true);
        host.launch();
        Activity login = host.click(host.find(str(R.string.protocol_and_privacy_btnok)));
        host.click(login.findViewById(R.id.tv_locate));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_country)).scrollToPosition(0);
        host.settle();
        host.click((View) host.find("China").getParent());
        host.click(host.find(str(R.string.ok)));
        host.click(login.findViewById(R.id.iv_agree));
        // An enabled btn_login shows the remembered credentials filled the form once the country
        // and agreement were set. ll_login_phone then signs in without any typing.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertEquals(sw_main.class, host.click(login.findViewById(R.id.ll_login_phone)).getClass());
    }

    @Test
    public void aWrongPasswordIsRefusedOnLogin() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        Activity top = host.signIn("ann@example.com", "wrong123");
        assertEquals(sw_login.class, top.getClass());
        // The toast text is compared literally, so this passes only with the English strings.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInWithThePhonesAccountEndsOnMain() {
        AppHost host = AppHost.boot();
        AppHost.google("bea@gmail.com");
        host.launch();
        Activity login = host.click(host.find(str(R.string.protocol_and_privacy_btnok)));
        // The agreement is ticked by setting the view's selected state directly instead of tapping
        // it.
        login.findViewById(R.id.iv_agree).setSelected(true);
        assertEquals(sw_main.class, host.click(login.findViewById(R.id.ll_login_google)).getClass());
        assertNotNull(CloudStore.get().account("bea@gmail.com"));
    }

    @Test
    public void aRestartWithTheSavedTokenGoesStraightToMain() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        host.signIn("ann@example.com", "secret12");
        // Launching again in the same host uses the token saved by the first sign-in and skips
        // both splash and login.
        assertEquals(sw_main.class, host.launch().getClass());
    }

    @Test
    public void loggingOutReturnsToLogin() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        Activity main = host.signIn("ann@example.com", "secret12");
        // nav_mine switches tabs inside sw_main; the header image on that tab then opens
        // sw_editinfo.
        host.click(main.findViewById(R.id.nav_mine));
        Activity info = host.click(main.findViewById(R.id.iv_header));
        assertEquals(sw_editinfo.class, info.getClass());
        host.click(info.findViewById(R.id.tv_logout));
        // Logout only asks for confirmation; the OK button in that dialog is what returns to
        // sw_login.
        assertEquals(sw_login.class, host.click(host.find(str(R.string.ok))).getClass());
    }

    @Test
    public void theResetPathChangesThePassword() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        host.launch();
        Activity login = host.click(host.find(str(R.string.protocol_and_privacy_btnok)));
        Activity forget = host.click(login.findViewById(R.id.tv_forget));
        // sw_setpassword logs in with the new password before it opens sw_main
        assertEquals(sw_main.class, codeThenPassword(host, forget, "ann@example.com", "newpass9").getClass());
        // The new password is checked on the server record, not just inferred from reaching
        // sw_main.
        assertTrue(CloudStore.get().account("ann@example.com").password.equals("newpass9"));
    }

    @Test
    public void aRingingDoorbellOpensTheCallScreen() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        // The doorbell is bound before sign-in, so it is already in the account's device list when
        // main starts listening.
        CloudStore.get().bind("ann@example.com", "VDLB1W000000001", System.currentTimeMillis());
        host.signIn("ann@example.com", "secret12");
        Activity top = null;
        // Rings up to 20 times, settling after each ring, because early rings can arrive before
        // the app is subscribed. The loop stops as soon as sw_device_call is on top.
        for (int i = 0; i < 20 && !(top instanceof sw_device_call); i++) {
            Camera.ring("VDLB1W000000001");
            top = host.settle();
        }
        assertEquals(sw_device_call.class, top.getClass());
        // The call screen receives the raw message in the mqttmsg extra, and that message names
        // the ringing device's uid.
        assertTrue(top.getIntent().getStringExtra("mqttmsg").contains("VDLB1W000000001"));
    }

    /** On sw_registorforget: the account, the slide, the logged code, then both passwords on sw_setpassword. */
    private static Activity codeThenPassword(AppHost host, Activity reg, String account, String password) {
        ((TextView) reg.findViewById(R.id.et_username)).setText(account);
        // A code is only requested after the slider is dragged. Settling lets the request finish
        // so CloudStore has logged the code read on the next line.
        slide(reg.findViewById(R.id.view_slider));
        host.settle();
        ((TextView) reg.findViewById(R.id.et_code)).setText(CloudStore.get().lastCode(account));
        // Entering the code is enough to advance; the settle returns the sw_setpassword screen
        // that opens.
        Activity set = host.settle();
        ((TextView) set.findViewById(R.id.et_password1)).setText(password);
        ((TextView) set.findViewById(R.id.et_password2)).setText(password);
        // Returns whatever is on top after submitting; both registration and reset are expected to
        // end on sw_main.
        return host.click(set.findViewById(R.id.btn_submit));
    }

    /** Drags the slider from its left end to the right end, as a finger does. */
    private static void slide(View slider) {
        // All three events share one down time so they form a single gesture, and the 50 ms steps
        // keep event times increasing.
        long t = SystemClock.uptimeMillis();
        // x is also derived from the height, so the touch lands half a height in from the left
        // edge. For example, a 40 px tall bar is pressed at (20, 20).
        float y = slider.getHeight() / 2f, x = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving to x = getWidth() reaches the right end, and the up event at the same point ends
        // the drag there.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }
}
