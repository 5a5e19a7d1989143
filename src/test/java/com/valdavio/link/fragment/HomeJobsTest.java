/*
 * Drives the signed-in home screen through AppHost against the device list in CloudStore. home
 * seeds Ann's account and bound devices and signs in, and row finds a list row by its displayed
 * name. popup reads the latest popup, and back returns from a pushed screen. The tests cover the
 * empty state, row contents, list and grid layouts with pull-to-refresh, the row popup, the links
 * from a row to other screens, an ad entry in the list, and leaving the mine tab with a request
 * still queued. Every check reads views or activity intents after host.settle has run the queued
 * work.
 */
package com.valdavio.link.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.ZtAppSdk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.adddev.sw_device_add;
import com.valdavio.link.activity.device.sw_cloud_vedio;
import com.valdavio.link.activity.device.sw_device_detail;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.activity.setting.sw_device_setting;
import com.valdavio.link.activity.setting.sw_device_share;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.utils.Constant;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import standin.cloud.CloudStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeJobsTest {
    private static final String ANN = "ann@example.com", PW = "secret12";
    private static final String P1 = "VDLP1W000000001", P2 = "VDLP1W000000002", P3 = "VDLP1W000000003", B1 = "VDLB1W000000002", G2 = "VDLG2C000000001";

    /** Signs Ann in with the given devices bound to her (named by their uid), oldest first. */
    private static Activity home(AppHost host, String... uids) {
        // The account is created only when missing, so a test that made it earlier can still call
        // home.
        if (CloudStore.get().account(ANN) == null) AppHost.account(ANN, PW);
        CloudStore s = CloudStore.get();
        // Bind times start a minute back and rise by 1000 ms per device. The first uid gets now -
        // 59,000 ms and the next now - 58,000 ms, keeping the given order.
        long t = System.currentTimeMillis() - 60_000;
        for (String uid : uids) {
            s.bind(ANN, uid, t += 1000);
            // Naming each device after its uid lets row find it by that uid.
            synchronized (s) { s.device(uid).name = uid; }
        }
        return host.signIn(ANN, PW);
    }

    private static View row(Activity main, String name) {
        RecyclerView rv = main.findViewById(R.id.rv_device);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (name.contentEquals(((TextView) r.findViewById(R.id.tv_list_devname)).getText())) return r;
        }
        // A missing row fails the test with the name it looked for, rather than with a null view
        // further on.
        throw new AssertionError("no row " + name);
    }

    private static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    @Test
    public void emptyListOffersAddTipsThatOpenAddDevice() {
        AppHost host = AppHost.boot();
        Activity main = home(host);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_device).getVisibility());
        host.click(main.findViewById(R.id.ll_toadd));
        // The add link shows a tips dialog, and only that dialog's OK opens the add-device screen.
        assertTrue(host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)) instanceof sw_device_add);
    }

    @Test
    public void rowsShowNameStatusSignalBatteryAndCover() throws Exception {
        AppHost host = AppHost.boot();
        // A JPEG cover is written under P1's folder before sign-in, so the row's preview is loaded
        // from it instead of the default frame.
        File cover = new File(Constant.APP_PATH + P1 + "/cover.jpg");
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity main = home(host, P1, P3, B1);
        View online = row(main, P1), offline = row(main, P3), bell = row(main, B1);
        assertEquals(View.GONE, online.findViewById(R.id.tv_status).getVisibility());
        // P1's row hides the status text and shows the wifi4 signal icon.
        assertEquals(R.mipmap.sw_wifi4, shadowOf(((ImageView) online.findViewById(R.id.iv_wifi)).getDrawable()).getCreatedFromResId());
        assertNotEquals(R.mipmap.swdefault_frame, shadowOf(((ImageView) online.findViewById(R.id.iv_list_preview)).getDrawable()).getCreatedFromResId());
        // P3's row shows the offline text and hides the signal block.
        assertEquals(str(R.string.device_offline), ((TextView) offline.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, offline.findViewById(R.id.ll_single).getVisibility());
        // the sleeping doorbell is woken by the list and shows its battery
        assertEquals(View.VISIBLE, bell.findViewById(R.id.v_battery).getVisibility());
        assertEquals(View.GONE, bell.findViewById(R.id.tv_status).getVisibility());
        // After the list has loaded, the store records the bell as online.
        assertEquals(CloudStore.ONLINE, CloudStore.get().device(B1).ddnsStatus);
    }

    @Test
    public void listGridSwitchAndPullToRefresh() {
        AppHost host = AppHost.boot();
        Activity main = home(host, P1);
        RecyclerView rv = main.findViewById(R.id.rv_device);
        // Each tap on the style button swaps the layout manager, and the grid cell shows the name
        // in its own text view.
        host.click(main.findViewById(R.id.tv_lsitstyle));
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_gridstyle).getVisibility());
        assertEquals(P1, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_grid_devname)).getText().toString());
        host.click(main.findViewById(R.id.tv_lsitstyle));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_liststyle).getVisibility());

        // P2 is bound in the store without the screen knowing, so only the refresh can bring it
        // into the list.
        CloudStore.get().bind(ANN, P2, System.currentTimeMillis());
        ((SmartRefreshLayout) main.findViewById(R.id.srl_device)).autoRefresh();
        // Two seconds of looper time let the refresh and its load run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.settle();
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void rowPopupOpensSettingsAndShareButNotShareOfASharedDevice() {
        AppHost host = AppHost.boot();
        AppHost.account("bob@example.com", PW);
        AppHost.account(ANN, PW);
        CloudStore s = CloudStore.get();
        s.bind("bob@example.com", P2, System.currentTimeMillis() - 100_000);
        // Bob owns P2 and shares it with Ann at purview 0. home then adds P1, so Ann's list holds
        // her own device and the shared one.
        s.addShare(s.login(ANN, PW), P2, 0);
        Activity main = home(host, P1);
        host.click(row(main, P1).findViewById(R.id.iv_list_more));
        assertTrue(host.click(popup().findViewById(R.id.tv_setting)) instanceof sw_device_setting);
        back(host);
        host.click(row(main, P1).findViewById(R.id.iv_list_more));
        assertTrue(host.click(popup().findViewById(R.id.tv_share)) instanceof sw_device_share);
        back(host);
        // The shared device is not renamed here and shows as "Indoor camera". Its row carries the
        // share mark.
        assertEquals(View.VISIBLE, row(main, "Indoor camera").findViewById(R.id.iv_share).getVisibility());
        host.click(row(main, "Indoor camera").findViewById(R.id.iv_list_more));
        // Choosing Share on a shared device stays on sw_main and shows the no-permission toast.
        assertTrue(host.click(popup().findViewById(R.id.tv_share)) == main);
        assertEquals(str(R.string.no_operator_permission), ShadowToast.getTextOfLatestToast());
    }

    private static View popup() {
        // Popups sit outside the activity's views, so the latest one is read from the application
        // shadow.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    @Test
    public void rowOpensLiveViewCloudVideo4gRechargeAndCloudOffer() {
        AppHost host = AppHost.boot();
        Activity main = home(host, P1, G2);
        // Tapping the row body opens the live screen, and P1, bound first, is passed as list
        // position 1.
        Activity detail = host.click(row(main, P1).findViewById(R.id.item_devlist));
        assertTrue(detail instanceof sw_device_detail);
        assertEquals(1, detail.getIntent().getIntExtra("curdevlistposition", -1));
        back(host);
        assertTrue(host.click(row(main, P1).findViewById(R.id.ll_cloud_vedio)) instanceof sw_cloud_vedio);
        back(host);
        // The 4G recharge entry is hidden on P1 and shown on G2.
        assertEquals(View.GONE, row(main, P1).findViewById(R.id.ll_4g_charg).getVisibility());
        Activity web = host.click(row(main, G2).findViewById(R.id.ll_4g_charg));
        // The web screen gets type 3, and under the curdeviceuid key it receives a web address
        // rather than a uid.
        assertEquals(3, web.getIntent().getIntExtra("type", 0));
        assertTrue(web.getIntent().getStringExtra("curdeviceuid").matches("https?://.*89860000000000000001"));
        back(host);
        // The cloud banner on the home screen opens the cloud web page with type 6.
        web = host.click(main.findViewById(R.id.ll_cloud));
        assertTrue(web instanceof sw_webcloud);
        assertEquals(6, web.getIntent().getIntExtra("type", 0));
    }

    private static void back(AppHost host) {
        // Finishing the top activity and settling brings the previous one back to the front.
        host.top().finish();
        host.settle();
    }

    @Test
    public void videoAdRowIsBoundAgainAfterLoadMore() {
        AppHost host = AppHost.boot();
        Activity main = home(host, P1);
        // The ad hands out this plain view as its media, so the view's parent shows where the list
        // placed it.
        View media = new View(main);
        // a self-rendered video ad (type 3) as the ad service hands it to the list
        NativeAd ad = (NativeAd) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NativeAd.class, NativeMaterial.class},
                (p, m, a) -> switch (m.getName()) {
                    case "isNativeExpress" -> false;
                    case "getAdType" -> 3;
                    case "getAdMediaView" -> media;
                    case "getAdMaterial" -> p;
                    default -> null;
                });
        ((swhomeFragment) ((sw_main) main).fragments.get(0)).devList.add(1, ad);
        RecyclerView rv = main.findViewById(R.id.rv_device);
        rv.getAdapter().notifyDataSetChanged();
        host.settle();
        assertEquals(R.id.media_container, ((View) media.getParent()).getId());
        // autoLoadMore returns true once a load starts. After it finishes, the media view must sit
        // in media_container again, and the list still holds only P1 and the ad.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.srl_device)).autoLoadMore());
        host.settle();
        assertEquals(R.id.media_container, ((View) media.getParent()).getId());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    // The "mine" tab

    @Test
    public void mineTabClosedBeforeItsUserInfoFails() {
        AppHost host = AppHost.boot();
        Activity main = home(host);
        // The mine tab is opened and its img_right2 button tapped, leaving another screen on top
        // of sw_main.
        host.click(main.findViewById(R.id.nav_mine));
        host.click(main.findViewById(R.id.img_right2));
        // the login expires; the user goes back and at once leaves the app
        CloudStore.get().refreshToken(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken());
        host.top().finish();
        main.finish();
        // Both activities finish before settle runs the queued work, so any handling of a failed
        // request meets finished screens. The test passes if that raises nothing and sw_main ends
        // destroyed.
        host.settle();
        assertTrue(main.isDestroyed());
    }
}
