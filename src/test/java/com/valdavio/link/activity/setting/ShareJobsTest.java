/*
 * Follows device sharing across two accounts in one app instance. setUp seeds CloudStore with two
 * accounts and one named device that Ann owns. shareScreen walks from the home row's popup to the
 * share page, and switchTo swaps the signed-in account through the login screen. The QR test reads
 * the owner's code off the rendered bitmap and feeds it to the second account's scanner. The other
 * tests check that an expired code is refused and that an owner can remove a share, verifying both
 * the screen and the store's share map.
 */
package com.valdavio.link.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.adddev.sw_device_add;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStore;

/**
 * The tall screen keeps the home list's rows laid out, so rows looked up by their name text exist
 * as views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShareJobsTest {
    private static final String ANN = "ann@example.com", BOB = "bob@example.com", PW = "secret12", P1 = "VDLP1W000000001";

    /** Ann owns P1 (named "Hall"), Bob has an account; the phone allows the camera. */
    private static void setUp() {
        // Granting the camera permission up front lets the add-device scanner open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.account(ANN, PW);
        AppHost.account(BOB, PW);
        CloudStore s = CloudStore.get();
        s.bind(ANN, P1, System.currentTimeMillis());
        // The name is written while holding the store's lock, as every other direct read of the
        // store's devices in these tests is.
        synchronized (s) { s.device(P1).name = "Hall"; }
    }

    /** From the home list: the row's popup, Share. */
    private static Activity shareScreen(AppHost host, Activity main) {
        // The row is found by its name text, and its root view holds the more button that opens
        // the popup.
        host.click(host.find("Hall").getRootView().findViewById(R.id.iv_list_more));
        // The popup is not part of the activity's view tree, so it is read from Robolectric's
        // record of the last popup shown.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share);
        return host.click(share);
    }

    /** Logs out as a token error does and logs in as the other account on sw_login; returns sw_main. */
    private static Activity switchTo(AppHost host, String account) {
        ((BaseActivity<?>) host.top()).receviceLogout();
        Activity login = host.settle();
        // The agreement box is marked selected directly, which sets its state without a click that
        // could toggle it.
        login.findViewById(R.id.iv_agree).setSelected(true);
        ((TextView) login.findViewById(R.id.et_username)).setText(account);
        ((TextView) login.findViewById(R.id.et_pass)).setText(PW);
        return host.click(login.findViewById(R.id.btn_login));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownersShareQrIsAcceptedByTheSecondAccount() throws Exception {
        AppHost host = AppHost.boot();
        setUp();
        Activity share = shareScreen(host, host.signIn(ANN, PW));
        assertTrue(share instanceof sw_device_share);
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        // The ARGB pixels are copied into one array, one row at a time with a stride equal to the
        // width, for the luminance source.
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The decoded text is passed as the failure message, so a wrong payload gets printed. It
        // must be a share payload that names P1.
        assertTrue(code, code.startsWith("share{") && code.contains(P1));

        Activity main = switchTo(host, BOB);
        assertTrue(main instanceof sw_main);
        host.click(main.findViewById(R.id.tv_add));
        // The add button first shows a dialog, and its OK opens the add-device screen with the
        // scanner.
        Activity add = host.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.scan(add.findViewById(R.id.qrview_scanner), code);
        // Idling the main looper for a second lets delayed work after the scan run before the
        // screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Accepting the code returns to the same sw_main instance rather than a new one.
        assertTrue(host.settle() == main);
        // The Hall row now carries the shared-device mark, and the store lists Bob among the
        // device's shares.
        assertEquals(View.VISIBLE, host.find("Hall").getRootView().findViewById(R.id.iv_share).getVisibility());
        synchronized (CloudStore.get()) { assertTrue(CloudStore.get().device(P1).shares.containsKey(BOB)); }
    }

    @Test
    public void anExpiredShareQrIsRefused() {
        AppHost host = AppHost.boot();
        setUp();
        host.signIn(BOB, PW);
        Activity add = host.start(new Intent(RuntimeEnvironment.getApplication(), sw_device_add.class));
        // The payload time lies 49 hours back, 49 × 3,600,000 = 176,400,000 ms, which the app must
        // refuse.
        long old = System.currentTimeMillis() - 49 * 3600_000L;
        // The hand-built payload has the same share{...} form as the owner's code. Because it is
        // refused, the scan leaves the add screen on top.
        assertTrue(host.scan(add.findViewById(R.id.qrview_scanner), "share{\"uid\":\"" + P1 + "\",\"time\":" + old + ",\"purview\":0}") == add);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_code_invalid), ShadowToast.getTextOfLatestToast());
        synchronized (CloudStore.get()) { assertTrue(CloudStore.get().device(P1).shares.isEmpty()); }
    }

    @Test
    public void ownerRemovesASharedUser() {
        AppHost host = AppHost.boot();
        setUp();
        // Bob's share, with purview 1, is created in the store before Ann signs in, so her share
        // page lists it when it first loads.
        CloudStore.get().addShare(CloudStore.get().login(BOB, PW), P1, 1);
        Activity share = shareScreen(host, host.signIn(ANN, PW));
        RecyclerView list = share.findViewById(R.id.rv_share);
        assertEquals(1, list.getChildCount());
        assertEquals(BOB, ((TextView) list.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
        // Deleting asks for confirmation, and the dialog's button is found by the OK string.
        host.click(list.getChildAt(0).findViewById(R.id.iv_delete));
        host.click(host.find(RuntimeEnvironment.getApplication().getString(R.string.ok)));
        assertEquals(0, list.getChildCount());
        // Once the last share is gone the list header hides too, and the store's share map is
        // empty.
        assertEquals(View.GONE, share.findViewById(R.id.tv_sharelist).getVisibility());
        synchronized (CloudStore.get()) { assertTrue(CloudStore.get().device(P1).shares.isEmpty()); }
    }
}
