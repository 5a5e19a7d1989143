/*
 * Drives the whole app under Robolectric for the start and the job tests. phone or boot closes the
 * previous host's app, resets the cloud store, starts the server and sets the device state.
 * signIn, launch and start push activity controllers onto a stack. Every action then ends in
 * settle, which idles the main looper, starts the activities the app asked for, destroys finished
 * ones and returns the top one. find, scan and screenshot work on the top activity and the latest
 * shown dialog. Through the static last, one host at a time is live in the JVM.
 */
package com.valdavio.link;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.utils.DoubleUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import standin.cloud.CloudStore;
import standin.server.ApiServer;

/**
 * The phone's part for the start and the job tests: the stand-in server and broker, starting
 * activities the way the system does, running the main looper while background work answers,
 * and taking a picture of the screen.
 */
public class AppHost {
    /**
     * The back stack: index 0 is the first screen opened and the last entry is the one shown.
     * settle both pushes and removes entries.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** How long nothing may happen before the screen counts as settled. */
    private final long quietMs;

    /**
     * The application singleton, taken when the host is built; close uses it to disconnect MQTT.
     */
    private final ValdavioApplication app = ValdavioApplication.getInstance();

    private AppHost(long quietMs) {
        this.quietMs = quietMs;
    }

    /** The host of the previous test in this JVM, whose app is closed before the next one starts. */
    private static AppHost last;

    /** The phone for the start: a fresh cloud and a running server and broker. */
    public static AppHost phone() {
        // Closing the previous host first keeps its screens and MQTT connection from running into
        // this test.
        if (last != null) last.close();
        CloudStore.reset();
        ApiServer.start();
        // The phone has no Google account until google() sets one.
        ShadowCredentialManager.account = null;
        // A phone has an ANDROID_ID, which the app's MQTT client id ends with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c68");
        // The phone allows the app's notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The phone's media player knows the length of what the app plays.
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
        // The start waits for 3 seconds without change, which gives background work real time to
        // answer.
        return last = new AppHost(3000);
    }

    /**
     * The length of a media source, read from the media itself: a local playlist file's #EXTINF
     * entries, or an android.resource WAV's data size over its byte rate; null when unknown.
     */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        // DataSource keeps its path in a private field, which is read by reflection.
        String uri = ReflectionHelpers.getField(source, "dataSource");
        String raw = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        try {
            // A raw-resource URI ends in the numeric resource id, which is parsed to open the
            // resource.
            if (uri.startsWith(raw)) {
                // The canonical 44-byte WAV header holds the byte rate at offset 28 and the data
                // size at offset 40, both little-endian.
                byte[] header = new byte[44];
                try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().getResources()
                        .openRawResource(Integer.parseInt(uri.substring(raw.length()))))) {
                    in.readFully(header);
                }
                ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                // Example: 176400 data bytes at 88200 bytes per second gives 2000 ms. Multiplying
                // by 1000L before dividing keeps millisecond precision without int overflow.
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
            }
            double seconds = 0;
            // Any other URI is read as a local file path. Each "#EXTINF:<seconds>," line adds its
            // duration, so entries of 10.0 and 5.5 give 15500 ms.
            for (String line : Files.readAllLines(Paths.get(uri)))
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8, line.indexOf(',')));
            return new ShadowMediaPlayer.MediaInfo((int) (seconds * 1000), 50);
        } catch (IOException | RuntimeException e) {
            // An unreadable file, a non-numeric id or a malformed line all give null, the unknown
            // length.
            return null;
        }
    }

    /** Ends this phone's app: its screens are destroyed and its MQTT client disconnects. */
    private void close() {
        // Screens close newest first, the reverse of the order they opened in.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen of an earlier test that cannot close cleanly any more
            }
        }
        controllers.clear();
        app.disConnectMqtt();
    }

    /**
     * The phone for the tests: as for the start, but the app's server calls answer before the
     * main looper runs on, so each step settles at once.
     */
    public static AppHost boot() {
        // phone() stores a host in last, which the line below replaces, so the next close finds
        // this host's controllers.
        phone();
        // The phone's time zone is one where it is now about 13:00, so that the last hours'
        // recordings and alarms fall on the phone's today whatever the hour of the run.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 13 - System.currentTimeMillis() / 3600_000L % 24)));
        // The trampoline runs io() work at once on the calling thread, so server calls finish
        // before settle idles the looper again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The gallery keeps its last tap time in a static, which outlives an earlier test's
        // phone and clock and would make this phone's first tap count as a double tap.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // 300 ms without change is enough here, because io work no longer runs in the background.
        return last = new AppHost(300);
    }

    /** An account in the cloud, registered as the app's register screen does it. */
    public static void account(String account, String password) {
        CloudStore store = CloudStore.get();
        // The code that was sent is checked at once to get the ticket that register needs. The
        // password is passed twice to fill the confirmation.
        String ticket = store.checkCode("register", account, store.sendCode("register", account));
        store.register(ticket, account, password, password, "US");
    }

    /** The phone's Google account: the phone gets Google Play services, and its account service answers with it (null: none). */
    public static void google(String address) {
        // ApplicationInfo.enabled starts out true, so once this package is installed
        // SysUtils.isGooglePlayServices reports it as present.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ShadowCredentialManager.account = address;
    }

    /** From a fresh start: accepts the agreement and logs in on sw_login; returns sw_main. */
    public Activity signIn(String account, String password) {
        launch();
        // The agreement dialog's OK button is found by its localized text.
        click(find(RuntimeEnvironment.getApplication().getString(R.string.protocol_and_privacy_btnok)));
        Activity login = top();
        // The agree box is set to selected directly, without a click.
        login.findViewById(R.id.iv_agree).setSelected(true);
        ((TextView) login.findViewById(R.id.et_username)).setText(account);
        ((TextView) login.findViewById(R.id.et_pass)).setText(password);
        // click settles the app, so the screen returned is whatever is on top after the login
        // answer.
        return click(login.findViewById(R.id.btn_login));
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as a launcher does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // A null component makes this line throw NullPointerException, since the class name is
            // read from it.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, post-create, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            // settle may start more activities, so the activity returned is whatever ends up on
            // top.
            return settle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until nothing new happens for a while: each activity the app starts is
     * created and shown on top, finished ones are destroyed.
     */
    public Activity settle() {
        // Two limits end the loop: quietMs without any push or pop, or 20 s in all.
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Each round moves the looper's clock on 100 ms and runs the posted and delayed tasks
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = false;
            // Starts made from the application are taken first, then those from the top activity.
            // Only one intent is handled per round.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !controllers.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
            // Intents for other packages, such as a browser or settings, are already taken off the
            // queue and are simply dropped.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // The covered screen is paused and stopped, as the system does, before the new one
                // comes up.
                if (!controllers.isEmpty()) controllers.get(controllers.size() - 1).pause().stop();
                // start calls settle, so the nested run waits for quiet before this loop goes on.
                start(next);
                changed = true;
            }
            // Scanning from the top means a removal never shifts an index that has not been
            // checked yet.
            for (int i = controllers.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = controllers.get(i);
                if (c.get().isFinishing()) {
                    controllers.remove(i);
                    c.pause().stop().destroy();
                    // Only when the removed screen was the top and one remains below is that one
                    // restarted and resumed. Removing a covered screen leaves the top alone.
                    if (i == controllers.size() && i > 0) controllers.get(i - 1).restart().resume();
                    changed = true;
                }
            }
            if (changed) quietSince = System.currentTimeMillis();
            // Example: with quietMs 300, about three rounds of roughly 120 ms without change end
            // the loop.
            if (System.currentTimeMillis() - quietSince > quietMs) break;
            try {
                // Sleeping in real time lets the server and other background threads answer
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Returns null when every screen has finished.
        return controllers.isEmpty() ? null : top();
    }

    public Activity top() {
        // With no open screen this throws IndexOutOfBoundsException.
        return controllers.get(controllers.size() - 1).get();
    }

    /** Clicks the view and lets the app answer. */
    public Activity click(View view) {
        view.performClick();
        return settle();
    }

    /** The shown view (activity or top dialog) whose text is exactly the given one. */
    public View find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog lies over the activity, so it is searched first; if it has no match,
        // the activity is searched.
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(top().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text only present in hidden views
        // is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, so styled text matches on its
        // plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the scanner's decode result to the callback the screen registered, as DecoratedBarcodeView does. */
    public Activity scan(com.journeyapps.barcodescanner.DecoratedBarcodeView scanner, String text) {
        try {
            // The callback the screen set on the scanner is read from BarcodeView's private field.
            // It is called with a QR result that has no raw bytes, no points and no source image.
            java.lang.reflect.Field f = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
            f.setAccessible(true);
            ((com.journeyapps.barcodescanner.BarcodeCallback) f.get(scanner.getBarcodeView())).barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                    new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Saves the screen (the top activity and a dialog shown over it) as a PNG. */
    public File screenshot(String path) throws IOException {
        View decor = top().getWindow().getDecorView();
        // The bitmap is at least 1×1, because createBitmap rejects a zero size before layout has
        // happened.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            // The activity is dimmed, then the dialog's decor view is drawn centred over it, the
            // way a modal dialog appears.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File file = new File(path);
        // Creates the parent directory, such as target, when it does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
