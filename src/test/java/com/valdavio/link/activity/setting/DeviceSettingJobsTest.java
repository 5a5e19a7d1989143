/*
 * Robolectric tests of the device settings screen, plus the helpers the other setting tests import
 * from it. openSettings binds a uid to a fresh account and reaches its settings through the first
 * home row's popup menu, and openPage goes one row further. click, pick and later act on the
 * current top screen, while device and setting read back what the store recorded. Delayed steps in
 * the app run on the main looper's clock, which later advances.
 */
package com.valdavio.link.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.cloud.CloudStore;
import standin.cloud.Device;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingJobsTest {
    static final String CAM = "VDLP1W000000001", BELL = "VDLB1W000000001";

    /** Signs in as the owner of uid and opens its settings from the home row's menu. */
    static Activity openSettings(AppHost host, String uid) {
        AppHost.account("ann@example.com", "secret12");
        // Binds the uid to the account at the current time before sign-in, so it is on the home
        // list.
        CloudStore.get().bind("ann@example.com", uid, System.currentTimeMillis());
        return fromHome(host, host.signIn("ann@example.com", "secret12"));
    }

    static Activity fromHome(AppHost host, Activity main) {
        RecyclerView list = main.findViewById(R.id.rv_device);
        // Uses child 0 of the home list, the row of the single device these tests bind; the
        // settings entry is then found in the latest popup window's content.
        host.click(list.getChildAt(0).findViewById(R.id.iv_list_more));
        return host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_setting));
    }

    /** Opens the settings of uid, then the page behind the row. */
    static Activity openPage(AppHost host, String uid, int row) {
        return host.click(openSettings(host, uid).findViewById(row));
    }

    static Activity click(AppHost host, int id) { return host.click(host.top().findViewById(id)); }

    /** Taps the shown row (dialog first) whose text is that string. */
    static Activity pick(AppHost host, String text) {
        // host.find may return a label inside a row, so parents are climbed until one has a click
        // listener; if none has, the cast fails once the parent is no longer a View.
        View v = host.find(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return host.click(v);
    }

    static Activity pick(AppHost host, int textId) { return pick(host, text(textId)); }

    /** Lets ms of the app's time pass (delayed steps), then settles. */
    static Activity later(AppHost host, long ms) {
        // Advances the main looper by ms so posted delayed steps run, then settles and returns the
        // top screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return host.settle();
    }

    static int homeCount(Activity main) { return ((RecyclerView) main.findViewById(R.id.rv_device)).getAdapter().getItemCount(); }

    static String text(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    static String shown(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static Device device(String uid) { return CloudStore.get().device(uid); }

    static Object setting(String uid, String key) {
        // Reads under the store's monitor, so the read is ordered with code that changes settings
        // while holding that lock; a missing key yields null.
        synchronized (CloudStore.get()) { return device(uid).settings.get(key); }
    }

    static Activity back(AppHost host) { return click(host, R.id.img_back); }

    @Test
    public void overviewShowsTheDeviceAndOpensItsPages() {
        AppHost host = AppHost.boot();
        Activity set = openSettings(host, CAM);
        assertEquals("Indoor camera", shown(set, R.id.tv_devname));
        assertEquals(CAM, shown(set, R.id.tv_devuid));
        assertEquals(text(R.string.str_deletedev), shown(set, R.id.tv_delete));
        assertEquals(View.GONE, set.findViewById(R.id.ll_basic_power).getVisibility());
        int[] rows = {R.id.ll_info, R.id.ll_basic_set, R.id.ll_basic_alarm, R.id.ll_basic_storage};
        Class<?>[] pages = {sw_device_setting_info.class, sw_device_setting_basic.class, sw_device_setting_alarm.class, sw_device_setting_storage.class};
        // Each row opens its page, and back returns to the settings screen.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i], click(host, rows[i]).getClass());
            assertTrue(back(host) instanceof sw_device_setting);
        }
    }

    @Test
    public void cameraBatteryAndOfflineReachTheSettings() {
        AppHost host = AppHost.boot();
        Activity set = openSettings(host, BELL);
        String battery = RuntimeEnvironment.getApplication().getString(R.string.devset_powervalue, "42%");
        // The camera reports 42 and 500 ms pass, at most 20 times, until the label matches; the
        // next loop reports offline the same way until the screen finishes, so neither wait can
        // hang.
        for (int i = 0; i < 20 && !battery.equals(shown(set, R.id.tv_powervalue)); i++) {
            Camera.battery(BELL, 42);
            later(host, 500);
        }
        assertEquals(battery, shown(set, R.id.tv_powervalue));
        for (int i = 0; i < 20 && !set.isFinishing(); i++) {
            Camera.offline(BELL);
            later(host, 500);
        }
        assertTrue(set.isFinishing());
    }

    @Test
    public void restartRebootsTheCameraAndCloses() {
        AppHost host = AppHost.boot();
        openSettings(host, CAM);
        click(host, R.id.ll_device_restart);
        pick(host, R.string.ok);
        // After confirming, 500 ms bring the app back to the main screen and the store holds a
        // Long reboot_time.
        assertTrue(later(host, 500) instanceof sw_main);
        assertTrue(setting(CAM, "reboot_time") instanceof Long);
    }

    @Test
    public void deleteUnbindsAndTheDeviceLeavesHome() {
        AppHost host = AppHost.boot();
        openSettings(host, CAM);
        click(host, R.id.tv_delete);
        pick(host, R.string.ok);
        assertNull(device(CAM).owner);
        assertEquals(0, homeCount(later(host, 500)));
    }

    @Test
    public void stopSharingRemovesTheSharedDevice() {
        AppHost host = AppHost.boot();
        AppHost.account("bob@example.com", "secret12");
        AppHost.account("ann@example.com", "secret12");
        CloudStore.get().bind("bob@example.com", CAM, System.currentTimeMillis());
        // The other account owns CAM and shares it with the one that signs in, so the delete row
        // reads as stop sharing.
        CloudStore.get().addShare(CloudStore.get().login("ann@example.com", "secret12"), CAM, 1);
        Activity set = fromHome(host, host.signIn("ann@example.com", "secret12"));
        assertEquals(text(R.string.str_nosharedev), shown(set, R.id.tv_delete));
        click(host, R.id.tv_delete);
        pick(host, R.string.ok);
        assertTrue(device(CAM).shares.isEmpty());
        assertEquals(0, homeCount(later(host, 500)));
    }

    @Test
    public void screenOffTimeIsSetOnTheCamera() {
        AppHost host = AppHost.boot();
        openSettings(host, BELL);
        click(host, R.id.ll_basic_screenoff);
        Activity set = pick(host, "2 minutes");
        // The "2 minutes" choice is stored as 120 seconds.
        assertEquals(120, setting(BELL, "off_screen_cd"));
        assertEquals("2 minutes", shown(set, R.id.tv_screenoff_value));
    }

    @Test
    public void renameIsSeenBackOnTheHomeList() {
        AppHost host = AppHost.boot();
        openPage(host, CAM, R.id.ll_info);
        // Opens the name dialog; its field is then found by the current name and overwritten.
        click(host, R.id.ll_device_name);
        ((TextView) host.find("Indoor camera")).setText("Porch");
        Activity info = pick(host, R.string.ok);
        assertEquals("Porch", shown(info, R.id.tv_name_value));
        assertEquals("Porch", device(CAM).name);
        // Two backs return through settings to the main screen, whose first row must show the new
        // name.
        back(host);
        Activity main = back(host);
        assertEquals("Porch", shown(((RecyclerView) main.findViewById(R.id.rv_device)).getChildAt(0), R.id.tv_list_devname));
    }

    static String shown(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void copyUidPutsItOnTheClipboard() {
        AppHost host = AppHost.boot();
        openPage(host, CAM, R.id.ll_info);
        click(host, R.id.ll_device_uid);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CAM, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.Copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareUpdateInstallsTheNewVersion() {
        AppHost host = AppHost.boot();
        Activity info = openPage(host, CAM, R.id.ll_info);
        // The info page shows the red badge before the update; the tap starts it, and 6000 ms of
        // app time let it finish with a success toast and the badge hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.v_redbage).getVisibility());
        assertEquals("2.1.0", shown(info, R.id.tv_version_value));
        click(host, R.id.ll_device_version);
        later(host, 6000);
        assertEquals("2.1.0", device(CAM).version);
        assertEquals(text(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, info.findViewById(R.id.v_redbage).getVisibility());
    }

    @Test
    public void updateAfterAFailedOneIsFollowedToTheEnd() {
        AppHost host = AppHost.boot();
        openSettings(host, CAM);
        // updateStatus 3 is set before the info page opens, so the page starts from that state and
        // the update must still run through.
        device(CAM).updateStatus = 3;
        Activity info = click(host, R.id.ll_info);
        click(host, R.id.ll_device_version);
        later(host, 6000);
        assertEquals("2.1.0", device(CAM).version);
        assertEquals(View.GONE, info.findViewById(R.id.v_redbage).getVisibility());
    }

    @Test
    public void wakeUpsEndWithAScreenRecreatedWhileOneIsAnswered() {
        AppHost host = AppHost.boot();
        AppHost.account("ann@example.com", "secret12");
        CloudStore.get().bind("ann@example.com", BELL, System.currentTimeMillis());
        Activity main = host.signIn("ann@example.com", "secret12");
        // The TestScheduler replaces the computation scheduler, so timed Rx steps run only when
        // advanceTimeBy moves it; clearing the handler in finally gives later tests the default
        // again.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Activity set = fromHome(host, main);
            // The next wake-up is due as the screen is recreated; its answer comes after.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            set.recreate();
            host.settle();
            back(host);
            // Back home, no settings screen is open: the camera falls asleep and stays so.
            CloudStore.get().setStatus(BELL, CloudStore.ASLEEP);
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            host.settle();
            assertEquals(CloudStore.ASLEEP, device(BELL).ddnsStatus);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void lowPowerCameraPowerModeAndAutoWakeUp() {
        AppHost host = AppHost.boot();
        Activity set = openSettings(host, BELL);
        // BELL's settings row starts on power mode 2.
        assertEquals(text(R.string.set_basic_power_mode2), shown(set, R.id.tv_basic_power_value));
        click(host, R.id.ll_basic_power);
        click(host, R.id.ll_power_mode);
        Activity power = pick(host, R.string.set_basic_power_mode1);
        // Picking mode 1 stores battery_model 2.
        assertEquals(2, setting(BELL, "battery_model"));
        host.click(power.findViewById(R.id.swb_wakeup));
        // The wake-up switch writes false under the uid followed by swAUTOMATIC_WAKE_UP; the read
        // defaults to true, so a missing key fails the check.
        assertEquals(false, SpUtils.get(power, BELL + "swAUTOMATIC_WAKE_UP", true));
        assertEquals(text(R.string.set_basic_power_mode1), shown(back(host), R.id.tv_basic_power_value));
    }
}
