/*
 * Robolectric tests of the SD-card playback screen, reached from cloud playback of camera P1. What
 * the screen asked of the device is read back by reflection from the SDK's session for P1, so each
 * check pairs the UI state with the session state. Idling, touches, polling and file counts come
 * from the static helpers of LiveViewJobsTest.
 */
package com.valdavio.link.activity.device;

import static com.valdavio.link.activity.device.LiveViewJobsTest.P1;
import static com.valdavio.link.activity.device.LiveViewJobsTest.files;
import static com.valdavio.link.activity.device.LiveViewJobsTest.idle;
import static com.valdavio.link.activity.device.LiveViewJobsTest.str;
import static com.valdavio.link.activity.device.LiveViewJobsTest.touch;
import static com.valdavio.link.activity.device.LiveViewJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.ZtAppSdk;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.customView.timershaft.View_timeline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdPlaybackJobsTest {
    AppHost host;

    @After
    public void hangUpMqtt() { ValdavioApplication.getInstance().disConnectMqtt(); }

    /** From the device list to cloud playback, then its SD-card button. */
    static AppHost openSd() {
        // Cloud playback of P1 comes first; its tv_right then opens the SD screen, and the 1000 ms
        // idle lets that screen load before the host is returned.
        AppHost host = CloudPlaybackJobsTest.openCloud(P1, 0);
        host.click(host.top().findViewById(R.id.tv_right));
        idle(host, 1000);
        return host;
    }

    /** A field of the camera stand-in's session with the phone. */
    static <T> T session(String field) {
        // The SDK singleton's private controls map is keyed by device uid; the cast to T is
        // unchecked, so a wrong expected type only fails where the caller uses the value.
        Map<String, ?> controls = ReflectionHelpers.getField(ZtAppSdk.getInstance(), "controls");
        return ReflectionHelpers.getField(controls.get(P1), field);
    }

    /** Drags the timeline so that its cursor moves by the given seconds. */
    static long drag(AppHost host, View_timeline timeline, long seconds) {
        // Treats the view's width as four hours: dx = seconds × width / 14400, so on a 1080 px
        // timeline a 1800 s shift is a 135 px move to the left of the centre.
        float x = timeline.getWidth() / 2f, dx = seconds * timeline.getWidth() / (4 * 3600f);
        touch(timeline, MotionEvent.ACTION_DOWN, x, 10);
        touch(timeline, MotionEvent.ACTION_MOVE, x - 40, 10);
        touch(timeline, MotionEvent.ACTION_MOVE, x - dx, 10);
        touch(timeline, MotionEvent.ACTION_UP, x - dx, 10);
        // Settling lets the timeline update before its current second is read and returned.
        host.settle();
        return timeline.getmCurrentSecond();
    }

    @Test
    public void cardFoundAndTheDayPlays() {
        host = openSd();
        Activity sd = host.top();
        assertEquals(sw_tf_vedio.class, sd.getClass());
        assertEquals(View.VISIBLE, sd.findViewById(R.id.ll_hastf).getVisibility());
        assertTrue(sd.findViewById(R.id.player_main).isSelected());
        // Over 100 time-shaft items means the day's card recordings were listed, and a rec_
        // vodPath means the session was asked to play one of them.
        assertTrue(((View_timeline) sd.findViewById(R.id.tb_timeline)).getmTimeShaftItems().size() > 100);
        assertTrue(((String) session("vodPath")).startsWith("rec_"));
        RecyclerView days = sd.findViewById(R.id.rv_date);
        // Tapping the first day of the date list brings the str_notime_playresoure toast.
        host.click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_selectdate));
        assertEquals(str(R.string.str_notime_playresoure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekPauseSpeedAndMute() {
        host = openSd();
        Activity sd = host.top();
        View_timeline timeline = sd.findViewById(R.id.tb_timeline);
        long at = drag(host, timeline, 1800);
        idle(host, 2000);
        // The cursor must still be within 10 s of the drag's result 2000 ms later, so playback
        // went on from the sought point.
        assertTrue(Math.abs(timeline.getmCurrentSecond() - at) < 10);
        host.click(sd.findViewById(R.id.img_player_status));
        assertTrue((boolean) session("vodPaused"));
        assertFalse(sd.findViewById(R.id.img_player_status).isSelected());
        host.click(sd.findViewById(R.id.img_player_status));
        assertFalse((boolean) session("vodPaused"));
        host.click(sd.findViewById(R.id.img_player_speed));
        assertEquals("2x", ((TextView) sd.findViewById(R.id.img_player_speed)).getText().toString());
        assertEquals(2f, (float) session("vodSpeed"), 0f);
        // The starting sound state is read first, so the check holds whether audio began on or
        // off.
        boolean sound = sd.findViewById(R.id.img_player_voice).isSelected();
        host.click(sd.findViewById(R.id.img_player_voice));
        assertEquals(!sound, sd.findViewById(R.id.img_player_voice).isSelected());
        assertEquals(!sound, (boolean) session("audioOn"));
    }

    @Test
    public void aDayPickedWhileAnotherLoadsIsRefused() {
        host = openSd();
        CloudPlaybackJobsTest.todayPickedWhileAnotherDayLoads(host, host.top());
    }

    /** Leaving the screen while a recording plays and coming back goes on with that recording. */
    @Test
    public void playbackGoesOnAfterTheScreenComesBack() {
        host = openSd();
        drag(host, host.top().findViewById(R.id.tb_timeline), 1800);
        idle(host, 2000);
        String path = session("vodPath");
        // The host's last controller is the SD screen; pausing, stopping, restarting and resuming
        // it walks it off screen and back without recreating it.
        List<ActivityController<?>> screens = ReflectionHelpers.getField(host, "controllers");
        ActivityController<?> sd = screens.get(screens.size() - 1);
        sd.pause().stop();
        host.settle();
        sd.restart().resume();
        host.settle();
        assertEquals(path, session("vodPath"));
        assertFalse((boolean) session("vodPaused"));
    }

    @Test
    public void snapshotAndDownloadSaved() {
        host = openSd();
        Activity sd = host.top();
        // Counts the snapshots and SD clips already saved, so each check looks for exactly one
        // file more.
        int jpg = files(P1, ".jpg"), clips = files(P1, "_sd.mp4");
        host.click(sd.findViewById(R.id.img_player_photo));
        assertEquals(str(R.string.save_to_gallery), ShadowToast.getTextOfLatestToast());
        assertEquals(jpg + 1, files(P1, ".jpg"));
        View_timeline timeline = sd.findViewById(R.id.tb_timeline);
        drag(host, timeline, 3600);
        idle(host, 1000);
        // Taps download, drags 300 s and taps again; the wait below ends once the saved toast
        // shows and a new _sd.mp4 file exists.
        host.click(sd.findViewById(R.id.img_player_download));
        drag(host, timeline, 300);
        host.click(sd.findViewById(R.id.img_player_download));
        until(host, () -> str(R.string.save_to_gallery).equals(ShadowToast.getTextOfLatestToast()) && files(P1, "_sd.mp4") > clips);
    }
}
