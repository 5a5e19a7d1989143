/*
 * Checks what sw_main does once signed in. It offers an app update from CloudStore's releases and
 * opens with a short stored advert list. It also registers the push client, shows the device's
 * alarm plan and takes battery reports from Camera through the broker. State is seeded in
 * CloudStore and SpUtils before signIn or launch, because main reads it while starting.
 */
package com.valdavio.link.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.fragment.swhomeFragment;
import com.valdavio.link.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.cloud.CloudStore;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private static final String ME = "ann@example.com";

    @Test
    public void aNewerVersionInTheStoreOffersTheUpdate() {
        AppHost host = AppHost.boot();
        AppHost.account(ME, "secret12");
        CloudStore.AppRelease r = new CloudStore.AppRelease();
        // Platform "1" with appCode 100 is a release main treats as newer than the installed
        // build. Its content text is what the update dialog shows and is used below to find it.
        r.platform = "1";
        r.appCode = 100;
        r.name = "1.0.1";
        r.content = "Faster live view.";
        CloudStore.get().addRelease(r);
        host.signIn(ME, "secret12");
        // Only the dialog's text is known, so the update button is reached through that text's
        // root view.
        host.find("Faster live view.").getRootView().findViewById(R.id.tv_update).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The update opens this package's market page in the store app whose package name is
        // asserted here.
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());
        assertEquals("market://details?id=com.valdavio.link", market.getDataString());
    }

    @Test
    public void anOlderReleaseIsNotOfferedOverTheInstalledOne() {
        AppHost host = AppHost.boot();
        AppHost.account(ME, "secret12");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.10.0";
        CloudStore.AppRelease r = new CloudStore.AppRelease();
        r.platform = "1";
        r.appCode = 100;
        r.name = "1.9.10";
        r.isUpdate = 1;
        r.content = "An older build.";
        CloudStore.get().addRelease(r);
        host.signIn(ME, "secret12");
        // find returns null when no view shows this text, so no update dialog appeared even with
        // isUpdate set.
        assertNull(host.find("An older build."));
    }

    @Test
    public void aShortAdvertListStillOpensTheMainScreen() {
        AppHost host = AppHost.boot();
        AppHost.account(ME, "secret12");
        host.signIn(ME, "secret12");
        CloudStore.get().bind(ME, "VDLP1W000000001", System.currentTimeMillis());
        // the server's advert list held one entry when the app last stored it
        SpUtils.put(RuntimeEnvironment.getApplication(), "swisShowADS", "0,");
        // Relaunching reads the stored list; "0," holds a single entry, and main must still open
        // with it.
        Activity main = host.launch();
        assertEquals(sw_main.class, main.getClass());
        // the device list and the mine tab, which read the third entry, open as well
        host.click(main.findViewById(R.id.nav_mine));
        // Index 2 is the mine tab, and a non-null view means its fragment was created.
        assertNotNull(((sw_main) main).fragments.get(2).getView());
    }

    @Test
    public void mainReportsThePushClientAndStoresTheAlarmDays() {
        AppHost host = AppHost.boot();
        AppHost.account(ME, "secret12");
        CloudStore.get().bind(ME, "VDLP1W000000001", System.currentTimeMillis());
        // The stored push token is what main reports, so it has to be in place before signIn.
        SpUtils.put(RuntimeEnvironment.getApplication(), "swPushToken", "push-1");
        sw_main main = (sw_main) host.signIn(ME, "secret12");
        // Only one client is registered in this test, so the first entry is the one main sent.
        Map<String, Object> client = CloudStore.get().pushClients.values().iterator().next();
        assertEquals("push-1", client.get("cid"));
        assertEquals(true, client.get("online"));
        // the device's 7-day plan is what the messages tab offers
        host.click(main.findViewById(R.id.nav_msg));
        // The alarm text sits in a child fragment of the messages tab, hosted in ll_msgdata.
        View sub = main.fragments.get(1).getChildFragmentManager().findFragmentById(R.id.ll_msgdata).getView();
        // str_alarm_sys_days formatted with "7" gives the expected text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_alarm_sys_days, "7"),
                ((TextView) sub.findViewById(R.id.tv_msgad1)).getText().toString());
    }

    @Test
    public void mainConnectsToTheBrokerAndHearsTheCameras() throws Exception {
        AppHost host = AppHost.boot();
        AppHost.account(ME, "secret12");
        CloudStore.get().bind(ME, "VDLB1W000000001", System.currentTimeMillis());
        sw_main main = (sw_main) host.signIn(ME, "secret12");
        swhomeFragment home = (swhomeFragment) main.fragments.get(0);
        // Allows up to 50 rounds of 100 ms, about five seconds, for the broker connection and
        // subscription. The loop ends once the first device reports 42.
        for (int i = 0; i < 50 && !"42".equals(String.valueOf(home.getDevList().get(0).getBatteryLevel())); i++) {
            // The report is resent each round so that one sent before the subscription is not the
            // only one.
            Camera.battery("VDLB1W000000001", 42);
            Thread.sleep(100);
            host.settle();
        }
        assertEquals("42", String.valueOf(home.getDevList().get(0).getBatteryLevel()));
    }
}
