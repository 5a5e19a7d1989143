/*
 * Drives the device live view end to end in Robolectric and holds the helpers that the other
 * device tests import statically. signedIn boots AppHost, grants permissions, binds each uid in
 * CloudStore three hours back and brings it online through Camera before signing in; openLive then
 * opens a device from the list. idle, until, tap, entry and touch move the main looper and feed
 * clicks and touch events, while setting and device read back what the camera side stored. Each
 * test checks one group of controls by that stored state, by the app's files and gallery inserts,
 * or by the screen.
 */
package com.valdavio.link.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudStore;
import standin.cloud.Device;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class LiveViewJobsTest {
    /**
     * Uids used as keys in CloudStore, in Camera calls and in the per-device folders under
     * Constant.APP_PATH.
     */
    static final String P1 = "VDLP1W000000001", G2 = "VDLG2C000000001", B1 = "VDLB1W000000001";
    AppHost host;

    @After
    public void hangUpMqtt() { ValdavioApplication.getInstance().disConnectMqtt(); }

    /** Signs in with the cameras bound (three hours ago) and online; returns the host on sw_main. */
    static AppHost signedIn(String... uids) {
        AppHost host = AppHost.boot();
        // Permissions are granted up front, so talk, recording and gallery saves never stop at a
        // runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        AppHost.account("ann@example.com", "secret12");
        for (String uid : uids) {
            // Binding three hours back gives each camera three hours of history up to CloudStore's
            // now(), which the cloud tests need for today's recordings and alarms.
            CloudStore.get().bind("ann@example.com", uid, CloudStore.get().now() - 3 * 3600_000L);
            Camera.online(uid);
        }
        // The account and bindings must exist before signIn so the device list shows them.
        host.signIn("ann@example.com", "secret12");
        return host;
    }

    /** Opens the first camera's live view from the device list. */
    static AppHost openLive(String... uids) {
        AppHost host = signedIn(uids);
        // findViewById returns the first item_devlist row, so with several uids the first listed
        // device opens.
        host.click(host.top().findViewById(R.id.item_devlist));
        idle(host, 1000);
        return host;
    }

    static Activity idle(AppHost host, long ms) {
        // Advances the main looper's clock by ms, running every task due in that span, then lets
        // AppHost settle and returns its top activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return host.settle();
    }

    /** Waits (settling) until the condition holds, up to 10 s. */
    static void until(AppHost host, BooleanSupplier cond) {
        // The cap uses the wall clock, so it bounds real test time; each failed check advances 200
        // ms of looper time, and the final assert fails the test if the condition never held.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) idle(host, 200);
        assertTrue(cond.getAsBoolean());
    }

    static Object setting(String uid, String key) {
        // Holds the CloudStore monitor while reading, so the read can't interleave with code
        // synchronized on the same store.
        synchronized (CloudStore.get()) {
            return CloudStore.get().device(uid).settings.get(key);
        }
    }

    /** How many files of the camera's folder end with the suffix (other than the cover). */
    static int files(String uid, String suffix) {
        // cover.jpg is left out so counts track only saved snapshots and recordings; list gives
        // null when the folder doesn't exist yet, counted as 0.
        String[] l = new File(Constant.APP_PATH + uid).list((d, n) -> n.endsWith(suffix) && !n.equals("cover.jpg"));
        return l == null ? 0 : l.length;
    }

    static Device device(String uid) { return CloudStore.get().device(uid); }

    /** Clicks the view or the nearest parent that takes clicks. */
    static Activity tap(AppHost host, View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return host.click(v);
    }

    static Activity tapText(AppHost host, int text) {
        // The view is found by its localized label, then tap climbs to its clickable parent.
        return tap(host, host.find(RuntimeEnvironment.getApplication().getString(text)));
    }

    /** Clicks feature-bar entry i of the live view. */
    Activity entry(int i) {
        RecyclerView rv = host.top().findViewById(R.id.rv_preview_func);
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a
        // position with no bound holder; settle lets the layout bind it.
        rv.scrollToPosition(i);
        host.settle();
        return host.click(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    String entryText(int i) {
        RecyclerView rv = host.top().findViewById(R.id.rv_preview_func);
        rv.scrollToPosition(i);
        host.settle();
        // Same scroll and settle as entry, returning the tv_func label at position i.
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_func)).getText().toString();
    }

    static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // One event with down and event time both now; callers send DOWN, an optional MOVE, then
        // UP to form a gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    @Test
    public void streamShownThenStoppedOnLeave() {
        host = openLive(P1);
        Activity detail = host.top();
        assertEquals(sw_device_detail.class, detail.getClass());
        // A selected player_main is the check these tests use for a stream that is showing.
        assertTrue(detail.findViewById(R.id.player_main).isSelected());
        assertEquals(View.GONE, detail.findViewById(R.id.pb_loading).getVisibility());
        // The cover is written asynchronously, so the test polls for it.
        until(host, () -> new File(Constant.APP_PATH + P1 + "/cover.jpg").exists());
        host.click(detail.findViewById(R.id.img_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void togglesAreStoredOnTheCamera() {
        host = openLive(P1);
        entry(6);
        // Feature-bar entries map to camera settings by position, as the asserts show: 6 siren, 7
        // white light, 12 to 14 detection and indicator, 11 anti-flicker, 9 volume. A second click
        // on 6 flips the siren back to 0.
        assertEquals(1, setting(P1, "siren"));
        entry(7);
        assertEquals(1, setting(P1, "white_light"));
        entry(12);
        assertEquals(0, setting(P1, "motion_detect"));
        entry(13);
        assertEquals(0, setting(P1, "person_detect"));
        entry(14);
        assertEquals(0, setting(P1, "dev_indicator"));
        entry(6);
        assertEquals(0, setting(P1, "siren"));
        entry(11);
        tapText(host, R.string.device_flicker_50hz);
        assertEquals(50, setting(P1, "anti_flicker"));
        entry(9);
        SeekBar bar = dialog().findViewById(R.id.sld_set_value);
        // Touching a quarter of the way along sets the slider; the camera must store progress + 1,
        // and 50 must not be the result.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4f, bar.getHeight() / 2f);
        host.settle();
        assertEquals(bar.getProgress() + 1, setting(P1, "dev_volume"));
        assertNotEquals(50, setting(P1, "dev_volume"));
    }

    @Test
    public void ptzZoomAndFullscreen() {
        host = openLive(P1);
        Activity detail = host.top();
        View stick = detail.findViewById(R.id.v_joystick);
        // Holding the joystick at its top centre for 500 ms must leave ptz_tilt positive.
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, 0);
        idle(host, 500);
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, 0);
        host.settle();
        float tilt = ((Number) setting(P1, "ptz_tilt")).floatValue();
        assertTrue(tilt > 0);
        // Two zoom-in clicks move the dot indicator from 1 to index 3.
        host.click(detail.findViewById(R.id.iv_scale_plus_main));
        host.click(detail.findViewById(R.id.iv_scale_plus_main));
        assertEquals(3, ((com.valdavio.link.customView.View_dotsIndicator) detail.findViewById(R.id.v_dotindicator_main)).getDotSelectIndex());
        host.click(detail.findViewById(R.id.iv_main_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // Requesting landscape doesn't reconfigure here, so the test switches qualifiers and calls
        // onConfigurationChanged itself to reach the fullscreen layout.
        RuntimeEnvironment.setQualifiers("+land");
        detail.onConfigurationChanged(detail.getResources().getConfiguration());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_fullscreen_left).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        host.click(detail.findViewById(R.id.img_back_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
    }

    @Test
    public void talkSoundAndDefinition() {
        host = openLive(P1);
        Activity detail = host.top();
        entry(1);
        // Entry 1 starts talk: the talking overlay shows and the entry's label changes; clicking
        // the overlay ends it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_audioing).getVisibility());
        assertEquals(str(R.string.device_audio_ing), entryText(1));
        host.click(detail.findViewById(R.id.ll_audioing));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_audioing).getVisibility());
        entry(2);
        TextView sound = detail.findViewById(R.id.tv_audio_fullscreen);
        // Index 1 of getCompoundDrawables is the top drawable, so its source resource shows the
        // mute state flipping with each click on entry 2.
        assertEquals(R.mipmap.swvideo_mute_p, shadowOf(sound.getCompoundDrawables()[1]).getCreatedFromResId());
        entry(2);
        assertEquals(R.mipmap.swvideo_mute, shadowOf(sound.getCompoundDrawables()[1]).getCreatedFromResId());
        entry(3);
        // The definition entry sets change_resolution to 1, relabels to HD and must keep the
        // stream on.
        assertEquals(1, setting(P1, "change_resolution"));
        assertEquals(str(R.string.ipc_resolution_hd), entryText(3));
        TextView definition = ((RecyclerView) detail.findViewById(R.id.rv_preview_func)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_func);
        assertEquals(R.mipmap.swvideo_hd, shadowOf(definition.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(detail.findViewById(R.id.player_main).isSelected());
    }

    @Test
    public void snapshotAndRecordingAreSaved() {
        host = openLive(P1);
        // Baselines are counted first, so files already in the folder don't affect the checks.
        int jpg = files(P1, ".jpg"), mp4 = files(P1, ".mp4");
        entry(4);
        assertEquals(str(R.string.save_to_gallery), ShadowToast.getTextOfLatestToast());
        assertEquals(jpg + 1, files(P1, ".jpg"));
        entry(5);
        assertEquals(str(R.string.close_recording), entryText(5));
        // Seven seconds of looper time are recorded before the second click stops and saves.
        idle(host, 7000);
        entry(5);
        assertEquals(str(R.string.save_to_gallery), ShadowToast.getTextOfLatestToast());
        assertEquals(mp4 + 1, files(P1, ".mp4"));
        assertEquals(str(R.string.device_video), entryText(5));
    }

    @Test
    public void eachChannelOfAThreeChannelRecordingGoesToTheGallery() {
        String t3 = "VDLT3W000000001";
        host = openLive(t3);
        entry(5);
        idle(host, 7000);
        entry(5);
        Set<String> given = new HashSet<>();
        for (ShadowContentResolver.InsertStatement s : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements())
            given.add(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // Every .mp4 in the folder must have gone to MediaStore under its own display name, and no
        // other name may appear.
        assertEquals(Set.of(new File(Constant.APP_PATH + t3).list((d, n) -> n.endsWith(".mp4"))), given);
    }

    @Test
    public void sleepAndWake() {
        host = openLive(P1);
        Activity detail = host.top();
        entry(8);
        // Entry 8 puts the camera to sleep: devDormancy 1, the offline overlay shows and the
        // stream stops; btn_offline wakes it.
        assertEquals(1, device(P1).devDormancy);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_offline).getVisibility());
        assertFalse(detail.findViewById(R.id.player_main).isSelected());
        host.click(detail.findViewById(R.id.btn_offline));
        assertEquals(0, device(P1).devDormancy);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_offline).getVisibility());
        assertTrue(detail.findViewById(R.id.player_main).isSelected());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void presetsAddGoDelete() {
        host = openLive(P1);
        Activity detail = host.top();
        entry(15);
        host.click(dialog().findViewById(R.id.tv_add));
        ((TextView) dialog().findViewById(R.id.et_message)).setText("Door");
        host.click(dialog().findViewById(R.id.tv_positive));
        Map<Integer, ?> presets = (Map<Integer, ?>) setting(P1, "presets");
        // The first preset added gets key 1, and its name is read by reflection.
        assertEquals("Door", ReflectionHelpers.getField(presets.get(1), "name"));
        View stick = detail.findViewById(R.id.v_joystick);
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, 0);
        idle(host, 500);
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, 0);
        host.settle();
        assertTrue(((Number) setting(P1, "ptz_tilt")).floatValue() > 0);
        entry(15);
        RecyclerView list = dialog().findViewById(R.id.rv_preset);
        host.click(list.findViewHolderForAdapterPosition(0).itemView);
        // Going to the preset brings tilt back to 0, the tilt saved when it was added before the
        // joystick move.
        assertEquals(0f, ((Number) setting(P1, "ptz_tilt")).floatValue(), 0.01f);
        entry(15);
        list = dialog().findViewById(R.id.rv_preset);
        host.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        // The delete needs the confirmation's positive button before presets empties.
        host.click(dialog().findViewById(R.id.tv_positive));
        assertTrue(presets.isEmpty());
    }

    @Test
    public void switchDevice() {
        host = openLive(P1, G2);
        Activity detail = host.top();
        String shown = ((TextView) detail.findViewById(R.id.tv_lefttitle)).getText().toString();
        host.click(detail.findViewById(R.id.tv_change_device));
        RecyclerView list = dialog().findViewById(R.id.rv_device);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Clicks the first row whose check is unselected; with two devices that is the one not
            // shown.
            if (!row.findViewById(R.id.iv_check).isSelected()) { host.click(row); break; }
        }
        idle(host, 500);
        assertNotEquals(shown, ((TextView) detail.findViewById(R.id.tv_lefttitle)).getText().toString());
        assertTrue(detail.findViewById(R.id.player_main).isSelected());
    }

    /** Switches the live view to the device it does not show. */
    void showOtherDevice() {
        host.click(host.top().findViewById(R.id.tv_change_device));
        RecyclerView list = dialog().findViewById(R.id.rv_device);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (!row.findViewById(R.id.iv_check).isSelected()) { host.click(row); break; }
        }
        idle(host, 500);
    }

    @Test
    public void aSleepingDeviceSwitchedToCanBeWoken() {
        host = openLive(P1, G2);
        Activity detail = host.top();
        // Switches to the other device, sleeps it, then switches away and back so the sleeping
        // device is shown again from the list.
        showOtherDevice();
        entry(8);
        showOtherDevice();
        showOtherDevice();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_offline).getVisibility());
        host.click(detail.findViewById(R.id.btn_offline));
        // Both must be awake: the one never slept and the one woken here.
        assertEquals(0, device(P1).devDormancy);
        assertEquals(0, device(G2).devDormancy);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_offline).getVisibility());
    }

    @Test
    public void batteryChargingScreenOffAndOfflineFromTheCamera() {
        host = openLive(B1);
        Activity detail = host.top();
        assertTrue(detail.findViewById(R.id.player_main).isSelected());
        entry(10);
        // On B1, entry 10 sets screen_status to 0.
        assertEquals(0, setting(B1, "screen_status"));
        View battery = detail.findViewById(R.id.v_battery);
        Camera.battery(B1, 42);
        // Battery and charging state are pushed from the camera, so each is polled through the
        // battery view's private fields.
        until(host, () -> (int) ReflectionHelpers.getField(battery, "progress") == 42);
        Camera.charging(B1, true);
        until(host, () -> (boolean) ReflectionHelpers.getField(battery, "charging"));
        Camera.offline(B1);
        // The camera going offline must close the live view.
        until(host, detail::isFinishing);
    }
}
