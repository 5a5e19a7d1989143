/*
 * Exercises cloud playback: opening it from the device list and checking that recorded days, the
 * timeline, events, seeking, speed and clip downloads match what CloudStore holds. openCloud can
 * plant a motion alarm a given time before CloudStore's now() and then opens the screen.
 * secondOfDay turns epoch milliseconds into the timeline's seconds of the day. pickDay and
 * todayPickedWhileAnotherDayLoads drive the calendar dialog and the day strip without settling
 * between picks, which the race test needs. Clip tests take the greatest-named *_cloud.mp4 under
 * Constant.APP_PATH plus the uid and judge its byte length against the seconds played.
 */
package com.valdavio.link.activity.device;

import static com.valdavio.link.activity.device.LiveViewJobsTest.P1;
import static com.valdavio.link.activity.device.LiveViewJobsTest.idle;
import static com.valdavio.link.activity.device.LiveViewJobsTest.signedIn;
import static com.valdavio.link.activity.device.LiveViewJobsTest.str;
import static com.valdavio.link.activity.device.LiveViewJobsTest.tap;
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

import com.aidriving.library_player.NiceVideoPlayer;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.customView.timershaft.TimeLineRegionItem;
import com.valdavio.link.customView.timershaft.View_timeline;
import com.valdavio.link.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.LongSupplier;

import standin.cloud.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackJobsTest {
    AppHost host;

    @After
    public void hangUpMqtt() { ValdavioApplication.getInstance().disConnectMqtt(); }

    /** Signs in and opens the camera's cloud playback from the device list. */
    static AppHost openCloud(String uid, long alarmAgoMs) {
        AppHost host = signedIn(uid);
        // The alarm is added before the screen opens so the event list can load it; an age of zero
        // or less adds none. Its time is measured from CloudStore's now(), so 2 h gives now() −
        // 7,200,000 ms.
        if (alarmAgoMs > 0) CloudStore.get().addAlarm(uid, "motionDetect", "motion", "pic/x.jpg", CloudStore.get().now() - alarmAgoMs);
        // tap climbs to the nearest clickable parent, so this works even when ll_cloud_vedio
        // itself has no listener.
        tap(host, host.top().findViewById(R.id.ll_cloud_vedio));
        idle(host, 1000);
        return host;
    }

    static long secondOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // Local-time seconds since midnight, compared directly with getmCurrentSecond; for example
        // 14:05:09 gives 14*3600 + 5*60 + 9 = 50709.
        return c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /** Opens the screen's calendar and taps the day ("yyyy-MM-dd") at once, not letting the app go on. */
    static void pickDay(AppHost host, Activity screen, String date) {
        screen.findViewById(R.id.iv_calender).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_days);
        // The dialog's grid may not have laid out any cells yet; one settle lets it bind them, and
        // if there are still none the loop is skipped and the AssertionError is thrown.
        if (grid.getChildCount() == 0) host.settle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Matches on day of month alone: the last two characters, say "07", parse to 7 and
            // compare with a cell reading "7". The first matching cell wins.
            if (((TextView) cell.findViewById(R.id.tv_day)).getText().toString().equals(String.valueOf(Integer.parseInt(date.substring(8))))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("No cell for " + date);
    }

    /**
     * Picks another day and, while it loads, today: first on the day strip, then in the calendar.
     * Each time the other day's (empty) result shows and today can then be picked and plays.
     */
    static void todayPickedWhileAnotherDayLoads(AppHost host, Activity screen) {
        View_timeline timeline = screen.findViewById(R.id.tb_timeline);
        RecyclerView days = screen.findViewById(R.id.rv_date);
        View first = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_selectdate);
        // Position 6 is taken as today and 0 as a day without recordings, the same two cells
        // aDayPlaysWithItsDaysMarked checks by red dot.
        View today = days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ll_selectdate);
        // Neither click settles, so today is clicked while the first day's query is still pending.
        first.performClick();
        today.performClick();
        host.settle();
        // An empty timeline shows the first day's result was kept and the second pick had no
        // effect.
        assertTrue(timeline.getmTimeShaftItems().isEmpty());
        // host.click settles, so with nothing pending this pick of today goes through and fills
        // the timeline.
        host.click(days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ll_selectdate));
        assertFalse(timeline.getmTimeShaftItems().isEmpty());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String now = day.format(c.getTime());
        // Uses the 1st of this month, or the 2nd when today is the 1st, so the other day always
        // differs from today and stays in the current month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        pickDay(host, screen, day.format(c.getTime()));
        pickDay(host, screen, now);
        host.settle();
        assertTrue(timeline.getmTimeShaftItems().isEmpty());
        // Picked again after settling, today is accepted, so the refusal lasted only while the
        // other day was loading.
        pickDay(host, screen, now);
        host.settle();
        assertFalse(timeline.getmTimeShaftItems().isEmpty());
    }

    @Test
    public void aDayPlaysWithItsDaysMarked() {
        host = openCloud(P1, 0);
        Activity cloud = host.top();
        assertEquals(sw_cloud_vedio.class, cloud.getClass());
        // Just opening the screen must start playback, with no day picked first.
        assertTrue(((NiceVideoPlayer) cloud.findViewById(R.id.player_main)).isPlaying());
        assertTrue(((View_timeline) cloud.findViewById(R.id.tb_timeline)).getmTimeShaftItems().size() > 0);
        RecyclerView days = cloud.findViewById(R.id.rv_date);
        // Only today's strip cell has the red dot, since signedIn bound the camera three hours
        // before now.
        assertEquals(View.VISIBLE, days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.v_reddot).getVisibility());
        assertEquals(View.GONE, days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_reddot).getVisibility());
        host.click(cloud.findViewById(R.id.iv_calender));
        RecyclerView month = ShadowDialog.getLatestDialog().findViewById(R.id.rv_days);
        int dots = 0;
        // Counts cells with a visible v_dot in the month grid; at least today must be marked.
        for (int i = 0; i < month.getChildCount(); i++)
            if (month.getChildAt(i).findViewById(R.id.v_dot).getVisibility() == View.VISIBLE) dots++;
        assertTrue(dots >= 1);
        ShadowDialog.getLatestDialog().dismiss();
        // Picking a day with no recordings shows the no-resource toast and clears the timeline
        // rather than keeping today's items.
        host.click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_selectdate));
        assertEquals(str(R.string.str_notime_playresoure), ShadowToast.getTextOfLatestToast());
        assertTrue(((View_timeline) cloud.findViewById(R.id.tb_timeline)).getmTimeShaftItems().isEmpty());
    }

    @Test
    public void aDayPickedWhileAnotherLoadsIsRefused() {
        host = openCloud(P1, 0);
        todayPickedWhileAnotherDayLoads(host, host.top());
    }

    @Test
    public void eventSeekPauseAndSpeed() {
        // Two hours back keeps the alarm inside the three hours of history that signedIn's bind
        // time gives.
        long alarmAgo = 2 * 3600_000L;
        host = openCloud(P1, alarmAgo);
        Activity cloud = host.top();
        View_timeline timeline = cloud.findViewById(R.id.tb_timeline);
        NiceVideoPlayer player = cloud.findViewById(R.id.player_main);
        RecyclerView events = cloud.findViewById(R.id.rv_event);
        View row = events.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(str(R.string.device_alarm_move), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        host.click(row.findViewById(R.id.ll_item));
        idle(host, 2000);
        long want = secondOfDay(CloudStore.get().device(P1).alarms.get(0).alarmTime);
        // The 15 s slack covers the 2 s of playback idled after the seek plus any start offset.
        assertTrue(Math.abs(timeline.getmCurrentSecond() - want) < 15);
        // Dragging right by 60 px moves the playhead back in time; the assert below needs the drag
        // to cover more than 60 s, that is, more than 1 s per pixel.
        touch(timeline, MotionEvent.ACTION_DOWN, timeline.getWidth() / 2f, 10);
        touch(timeline, MotionEvent.ACTION_MOVE, timeline.getWidth() / 2f + 60, 10);
        touch(timeline, MotionEvent.ACTION_UP, timeline.getWidth() / 2f + 60, 10);
        long dragged = timeline.getmCurrentSecond();
        assertTrue(dragged < want - 60);
        idle(host, 2000);
        // After 2 s, playback must carry on near the dragged point rather than jump back to the
        // event.
        assertTrue(Math.abs(timeline.getmCurrentSecond() - dragged) < 15);
        host.click(cloud.findViewById(R.id.img_player_status));
        assertTrue(player.isPaused());
        host.click(cloud.findViewById(R.id.img_player_status));
        assertTrue(player.isPlaying());
        host.click(cloud.findViewById(R.id.img_player_speed));
        assertEquals("2x", ((TextView) cloud.findViewById(R.id.img_player_speed)).getText().toString());
        // speed is a private field of the player, read by reflection to show the 2x label really
        // reached playback.
        assertEquals(2f, (float) ReflectionHelpers.getField(player, "speed"), 0f);
    }

    @Test
    public void threeChannelsPlayAndSeekTogether() {
        // This uid has main, sub1 and sub2 players, and all three must start on opening.
        host = openCloud("VDLT3W000000001", 0);
        Activity cloud = host.top();
        View_timeline timeline = cloud.findViewById(R.id.tb_timeline);
        NiceVideoPlayer main = cloud.findViewById(R.id.player_main), sub1 = cloud.findViewById(R.id.player_sub1), sub2 = cloud.findViewById(R.id.player_sub2);
        assertTrue(sub1.isPlaying() && sub2.isPlaying());
        // Three seconds of play, then dragging left by 20 px moves forward, so main must end past
        // 5000 ms.
        idle(host, 3000);
        touch(timeline, MotionEvent.ACTION_DOWN, timeline.getWidth() / 2f, 10);
        touch(timeline, MotionEvent.ACTION_MOVE, timeline.getWidth() / 2f - 20, 10);
        touch(timeline, MotionEvent.ACTION_UP, timeline.getWidth() / 2f - 20, 10);
        idle(host, 500);
        assertTrue(main.getCurrentPosition() > 5000);
        // Both sub players must follow the seek to within 1.5 s of main.
        assertEquals(main.getCurrentPosition(), sub1.getCurrentPosition(), 1500);
        assertEquals(main.getCurrentPosition(), sub2.getCurrentPosition(), 1500);
    }

    /** A clip chosen from 12-30 s into a 60 s recording file starts there (to the 4 s step), not at the file's start. */
    @Test
    public void clipStartsAtTheChosenSecond() {
        host = openCloud(P1, 0);
        Activity cloud = host.top();
        View_timeline timeline = cloud.findViewById(R.id.tb_timeline);
        long bind = LiveViewJobsTest.device(P1).bindTime, fileMs = CloudStore.get().fileMs;
        // Seconds into the current recording file: the playhead's ms of day minus the bind's ms of
        // day, wrapped by floorMod into one file. For example, fileMs 60000, bind at second 36000
        // with bind % 1000 of 0, and playhead 36130 give 130000 mod 60000 = 10000, so 10 s in.
        LongSupplier into = () -> Math.floorMod(timeline.getmCurrentSecond() * 1000 - secondOfDay(bind) * 1000 - bind % 1000, fileMs) / 1000;
        // Waits up to 60 one-second idles for the playhead to land 12–30 s into a file, so the
        // clip starts mid-file.
        for (int i = 0; i < 60 && (into.getAsLong() < 12 || into.getAsLong() > 30); i++) idle(host, 1000);
        long start = timeline.getmCurrentSecond();
        host.click(cloud.findViewById(R.id.img_player_download));
        // About 16 s of clip between the two download clicks; secs is measured on the timeline
        // rather than assumed.
        idle(host, 16000);
        long secs = timeline.getmCurrentSecond() - start;
        host.click(cloud.findViewById(R.id.img_player_download));
        until(host, () -> str(R.string.save_to_gallery).equals(ShadowToast.getTextOfLatestToast()));
        File[] clips = new File(Constant.APP_PATH + P1).listFiles((d, n) -> n.endsWith("_cloud.mp4"));
        // Takes the greatest file name among the *_cloud.mp4 files as the clip just saved.
        long size = Collections.max(Arrays.asList(clips), Comparator.comparing(File::getName)).length();
        // The bounds allow 125000 bytes per clip second plus up to 4 s for the step; secs 16
        // allows 2,000,000 to 2,500,000 bytes. A clip cut from the file's start would carry the
        // 12–30 s before it and overshoot.
        assertTrue(size + " bytes for " + secs + " s", size >= secs * 125000 && size <= (secs + 4) * 125000);
    }

    /** A clip from 100 s before the last recording's end to 30 s after it takes all of the last file, not 30 s of it. */
    @Test
    public void clipEndingPastTheLastFileTakesAllOfIt() {
        host = openCloud(P1, 0);
        Activity cloud = host.top();
        View_timeline timeline = cloud.findViewById(R.id.tb_timeline);
        // Pausing first keeps the playhead where setPlayCalendarDirect puts it between the two
        // download clicks.
        host.click(cloud.findViewById(R.id.img_player_status));
        ArrayList<TimeLineRegionItem> items = timeline.getmTimeShaftItems();
        long last = items.get(items.size() - 1).getEndTime();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(last - 100_000);
        // The clip starts 100 s before the last timeline item's end and ends 30 s past it, where
        // there is no recording.
        timeline.setPlayCalendarDirect(at);
        host.click(cloud.findViewById(R.id.img_player_download));
        at.setTimeInMillis(last + 30_000);
        timeline.setPlayCalendarDirect(at);
        host.click(cloud.findViewById(R.id.img_player_download));
        until(host, () -> str(R.string.save_to_gallery).equals(ShadowToast.getTextOfLatestToast()));
        File[] clips = new File(Constant.APP_PATH + P1).listFiles((d, n) -> n.endsWith("_cloud.mp4"));
        long size = Collections.max(Arrays.asList(clips), Comparator.comparing(File::getName)).length();
        // 40-44 s (the 4 s step) of the file before the last one, then the last file's 60 s
        assertTrue(size + " bytes", size >= 99 * 125000L && size <= 105 * 125000L);
    }
}
