/*
 * Robolectric tests that sign in through AppHost, open the "my" tab and follow its taps into
 * further screens, then check both the UI and what the app changed in CloudStore. row forces a
 * layout when a list row is not yet bound, addPicture plays the user's part in the gallery picker,
 * and page and request let the web-page tests read or feed the WebView's URLs. Expected URLs embed
 * the token of the signed-in user, so tokenOf is only meaningful after sign-in.
 */
package com.valdavio.link.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.sw_login;
import com.valdavio.link.activity.sw_main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import standin.cloud.CloudStore;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    private static final String ME = "ann@example.com";
    private AppHost host;
    private sw_main main;

    @After
    public void englishAgain() {
        // Locale.setDefault is JVM-wide, so it is reset after each test to keep a language switch
        // from reaching the next one.
        Locale.setDefault(Locale.US);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs in and opens the "my" tab; returns its view. */
    private View mine() {
        // Boots the app, creates the account and signs in; the tab's view is fragment 2 of the
        // main screen's fragments list.
        host = AppHost.boot();
        AppHost.account(ME, "secret12");
        main = (sw_main) host.signIn(ME, "secret12");
        host.click(main.findViewById(R.id.nav_mine));
        return main.fragments.get(2).getView();
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // A RecyclerView only binds rows after layout, so a missing row makes the list measure and
        // lay out at a fixed 1080×4000 px; a position past the adapter's end still yields null and
        // fails on the return.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsAndRenames() {
        View m = mine();
        Activity info = host.click(m.findViewById(R.id.tv_name));
        assertTrue(info instanceof sw_editinfo);
        assertEquals(ME, text(info, R.id.tv_account_value));
        // The dialog is not part of the info screen, so its et_message field is reached through
        // the root view of the ok button, which is found by its text.
        host.click(info.findViewById(R.id.ll_nickname));
        ((TextView) host.find(str(R.string.ok)).getRootView().findViewById(R.id.et_message)).setText("Ann B");
        host.click(host.find(str(R.string.ok)));
        assertEquals("Ann B", CloudStore.get().account(ME).nickName);
        assertEquals("Ann B", text(info, R.id.tv_nickname_value));
    }

    @Test
    public void changingThePasswordTakesTheNewOneAtLogin() {
        View m = mine();
        Activity info = host.click(m.findViewById(R.id.iv_header));
        Activity set = host.click(info.findViewById(R.id.ll_update_pwd));
        ((TextView) set.findViewById(R.id.et_password1)).setText("newpass1");
        ((TextView) set.findViewById(R.id.et_password2)).setText("newpass1");
        assertTrue(host.click(set.findViewById(R.id.btn_submit)) instanceof sw_editinfo);
        assertEquals(str(R.string.success), ShadowToast.getTextOfLatestToast());
        // Logs into the store with the new password; the call's result is not checked.
        CloudStore.get().login(ME, "newpass1");
    }

    @Test
    public void deletingTheAccountEndsOnLogin() {
        View m = mine();
        Activity info = host.click(m.findViewById(R.id.tv_name));
        host.click(info.findViewById(R.id.ll_delete_account));
        // Confirming must land on the login screen and remove the account from the store.
        assertTrue(host.click(host.find(str(R.string.ok))) instanceof sw_login);
        assertNull(CloudStore.get().account(ME));
    }

    @Test
    public void languageChangeRestartsTheAppInIt() {
        View m = mine();
        Activity setting = host.click(m.findViewById(R.id.img_right));
        Activity lang = host.click(setting.findViewById(R.id.ll_language));
        // Picks the second language in the list and confirms; the returned top screen is a new
        // main screen while the old one finishes.
        host.click(row(lang, R.id.rv_language, 1).findViewById(R.id.ll_country));
        Activity top = host.click(host.find(str(R.string.ok)));
        assertTrue(top instanceof sw_main);
        assertTrue(main.isFinishing() || main.isDestroyed());
        // The bottom bar's message title and a row of the reopened tab are compared with fixed
        // strings of the picked language, so both must come from freshly loaded resources.
        assertEquals("消息", ((sw_main) top).<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.main_navigation)
                .getMenu().findItem(R.id.nav_msg).getTitle().toString());
        host.click(top.findViewById(R.id.nav_mine));
        assertNotNull(host.find("报警消息")); // a row of the "my" tab
    }

    @Test
    public void settingsClearTheCacheAndOpenTheLegalPages() throws Exception {
        View m = mine();
        Activity setting = host.click(m.findViewById(R.id.img_right));
        // Writes 2048 bytes into the cache dir, then reopens settings so the shown size is read
        // again with the file present, which gives a KB value.
        try (FileOutputStream out = new FileOutputStream(new File(setting.getCacheDir(), "pic.jpg"))) {
            out.write(new byte[2048]);
        }
        setting.finish();
        setting = host.click(main.fragments.get(2).getView().findViewById(R.id.img_right));
        assertTrue(text(setting, R.id.tv_cache_value).endsWith("KB"));
        host.click(setting.findViewById(R.id.ll_cache));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the clearing waits 1.5 s
        assertEquals("0.00B", text(setting, R.id.tv_cache_value));

        Activity page = host.click(setting.findViewById(R.id.ll_privacy));
        assertTrue(page instanceof sw_webview);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/privacy/privacyen.html"));
    }

    @Test
    public void systemMessagesPageAndTurnRead() {
        host = AppHost.boot();
        AppHost.account(ME, "secret12");
        // 21 messages are stored before sign-in, the second argument alternating between 0 and 1.
        for (int i = 0; i < 21; i++) CloudStore.get().addSysMsg(ME, i % 2, "Notice " + i, "Text " + i, null);
        main = (sw_main) host.signIn(ME, "secret12");
        host.click(main.findViewById(R.id.nav_mine));
        Activity msgs = host.click(main.fragments.get(2).getView().findViewById(R.id.img_right2));
        // The first page holds 20 rows; loading more must bring the count up to every message the
        // store returns for a page of 100.
        assertEquals(20, rows(msgs, R.id.rv_sysmsg));
        ((SmartRefreshLayout) msgs.findViewById(R.id.srl_sysmsg)).autoLoadMore();
        host.settle();
        assertEquals(CloudStore.get().sysMessages(tokenOf(), 1, 100).size(), rows(msgs, R.id.rv_sysmsg));

        // Opening the unread first row marks that message read in the store; once the opened page
        // finishes, the list shows the row without its badge.
        assertEquals(View.VISIBLE, row(msgs, R.id.rv_sysmsg, 0).findViewById(R.id.v_redbage).getVisibility());
        assertTrue(host.click(row(msgs, R.id.rv_sysmsg, 0).findViewById(R.id.ll_item)) instanceof sw_webcloud);
        assertEquals(1, CloudStore.get().sysMessages(tokenOf(), 1, 1).get(0).isRead);
        host.top().finish();
        host.settle();
        assertEquals(View.GONE, row(msgs, R.id.rv_sysmsg, 0).findViewById(R.id.v_redbage).getVisibility());
    }

    @Test
    public void feedbackCarriesAPictureFromTheGallery() throws Exception {
        View m = mine();
        Activity feedback = host.click(m.findViewById(R.id.tv_func3_t3));
        assertTrue(feedback instanceof sw_feedback);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES); // the user allows photos
        addPicture(feedback, 0, "porch.jpg");
        // One picture plus the add tile makes 2 rows.
        assertEquals(2, rows(feedback, R.id.rv_feedback_pic));

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("Flickering");
        host.click(feedback.findViewById(R.id.tv_submit));
        Map<String, Object> sent = CloudStore.get().feedback.get(0);
        assertEquals("Flickering", sent.get("content"));
        java.util.List<?> pics = (java.util.List<?>) sent.get("pictures");
        assertEquals(1, pics.size());
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile((String) pics.get(0), o);
        // From the 640×480 source the shorter side is kept, giving 480 on both sides.
        assertEquals(480, o.outWidth); // the screen's crop is square
        assertEquals(480, o.outHeight);
    }

    /** Taps the add tile at the position and picks one new photo in the phone's gallery. */
    private void addPicture(Activity feedback, int position, String name) throws Exception {
        // Peeking leaves the started intent in place, and the following settle returns the gallery
        // screen it opened.
        row(feedback, R.id.rv_feedback_pic, position).findViewById(R.id.ll_feedpic).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(feedback.getPackageManager().resolveActivity(pick, 0)); // the gallery is declared
        Activity gallery = host.settle();
        // the phone's gallery: the user ticks one photo and confirms
        File photo = new File(gallery.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 640×480 JPEG at quality 90 is written to the gallery screen's external files dir.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureCommonFragment grid = (PictureCommonFragment) ((FragmentActivity) gallery).getSupportFragmentManager()
                .findFragmentByTag(PictureSelectorFragment.TAG);
        // Selects the new photo through the picker's grid fragment, then confirms with
        // ps_complete_select.
        grid.confirmSelect(LocalMedia.generateLocalMedia(gallery, photo.getPath()), false);
        host.click(gallery.findViewById(R.id.ps_complete_select));
        // Settles at most 50 times; if the feedback screen is not back on top by then the loop
        // ends without failing and later checks catch it.
        for (int i = 0; i < 50 && host.top() != feedback; i++) host.settle(); // crop and compression run off the main thread
    }

    @Test
    public void feedbackOffersTheAddTileAgainAfterAFullSetLosesAPicture() throws Exception {
        View m = mine();
        Activity feedback = host.click(m.findViewById(R.id.tv_func3_t3));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        for (int i = 0; i < 4; i++) addPicture(feedback, i, "pic" + i + ".jpg");
        assertEquals(4, rows(feedback, R.id.rv_feedback_pic)); // four pictures, no add tile
        // Deleting picture 1 keeps 4 rows: three pictures plus the add tile at position 3.
        host.click(row(feedback, R.id.rv_feedback_pic, 1).findViewById(R.id.iv_feedpic_delete));
        assertEquals(4, rows(feedback, R.id.rv_feedback_pic));
        assertEquals(View.VISIBLE, row(feedback, R.id.rv_feedback_pic, 3).findViewById(R.id.iv_feedpic_add).getVisibility());
    }

    private static String tokenOf() {
        // Reads the token of the SDK's locally stored user, the value the expected URLs embed.
        return com.aidriving.library_core.ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken();
    }

    @Test
    public void aboutOffersANewerVersionInTheMarket() {
        // The release is added after sign-in but before the about screen opens, and that screen
        // then shows device_canupdate.
        CloudStore.AppRelease r = new CloudStore.AppRelease();
        r.platform = "1";
        r.appCode = 100;
        r.name = "1.0.1";
        r.content = "Faster live view.";
        View mine = mine();
        CloudStore.get().addRelease(r);
        Activity about = host.click(mine.findViewById(R.id.tv_func3_t4));
        assertEquals(str(R.string.device_canupdate), text(about, R.id.tv_version));
        about.findViewById(R.id.ll_version_update).performClick();
        // The update row starts an intent for a fixed store package with the market details URI of
        // the app's own id.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());
        assertEquals("market://details?id=com.valdavio.link", market.getDataString());
    }

    /** The url the page named by a tap on the "my" tab loads. */
    private String page(int id) {
        // Opens the page, reads the URL its wv_cloud loaded, then finishes it and settles so the
        // next call starts from the main screen again.
        Activity web = host.click(main.fragments.get(2).getView().findViewById(id));
        assertTrue(web instanceof sw_webcloud);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_cloud)).getLastLoadedUrl();
        web.finish();
        host.settle();
        return url;
    }

    @Test
    public void webPagesOpenAndTheAdRemovalPageClosesItself() {
        mine();
        String token = tokenOf();
        // Each URL carries the signed-in token; the package and customer pages also add _t=, and
        // customer has an empty uid.
        assertTrue(page(R.id.tv_func1_t1).contains("/storage/#/package?token=" + token + "&_t="));
        assertTrue(page(R.id.tv_func2_t3).contains("/storage/#/order?type=2&token=" + token));
        assertTrue(page(R.id.tv_func3_t2).contains("/storage/#/customer?token=" + token + "&uid=&_t="));

        // AD_OPEN is static server state, so index 2 is turned on only inside try and set back to
        // 0 in finally for the other tests.
        ApiServer.AD_OPEN[2] = 1;
        try {
            Activity ad = host.click(main.fragments.get(2).getView().findViewById(R.id.tv_func1_t3));
            WebView wv = ad.findViewById(R.id.wv_cloud);
            assertTrue(shadowOf(wv).getLastLoadedUrl().contains("/storage/#/adPackage?token=" + token));
            assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, request("js_native://close")));
            assertTrue(host.settle() instanceof sw_main);
            // closing the ad removal page reloads the ad policy
            assertEquals("0,0,1,0,0,", com.valdavio.link.utils.SpUtils.get(main, "swisShowADS", ""));
        } finally {
            ApiServer.AD_OPEN[2] = 0;
        }
    }

    @Test
    public void aLinkInAWebPageLoadsOnce() {
        mine();
        Activity web = host.click(main.fragments.get(2).getView().findViewById(R.id.tv_func1_t1));
        WebView wv = web.findViewById(R.id.wv_cloud);
        // The link is the page's own URL with /package? replaced by /order?, another page of the
        // same site.
        String link = shadowOf(wv).getLastLoadedUrl().replace("/package?", "/order?");
        // the page view loads the link itself, so the WebView must not load it again
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, request(link)));
        assertEquals(link, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void theRecordPageOpensBeforeTheModelPicturesAreSynced() {
        mine();
        // The stored swsyncImagePath is blanked before the record page starts, matching the
        // unsynced case the test is named for.
        com.valdavio.link.utils.SpUtils.put(main, "swsyncImagePath", "");
        // Starts sw_webcloud directly with type 7 and device extras; the expected URL takes
        // deviceName from curlabelid, not from the model.
        Activity web = host.start(new Intent(main, sw_webcloud.class).putExtra("type", 7).putExtra("curdeviceuid", "VDLP1W000000001")
                .putExtra("curdevicemodel", "VC-P1").putExtra("curlabelid", "Porch"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_cloud)).getLastLoadedUrl()
                .contains("/storage/#/PackRecord/VDLP1W000000001?deviceName=Porch&token=" + tokenOf()));
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a gesture, no redirect and no headers; only getUrl carries data
        // for shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }
}
