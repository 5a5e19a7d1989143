/*
 * Drives the app's video-call screen in Robolectric against the B1 camera, checking both the UI
 * and the fields the SDK keeps for that camera's call. A call starts either from the live view's
 * feature bar or from a ring that Camera raises, and ends by a button or from the camera side.
 * session reads B1's entry in the SDK's private controls map by reflection, so tests can see
 * callState, talkOn, reverseVideo and the other fields the call changes. Booting, signing in and
 * looper idling come from LiveViewJobsTest, and hangUpMqtt runs after each test to drop the MQTT
 * link and the swapped Rx scheduler.
 */
package com.valdavio.link.activity.device;

import static com.valdavio.link.activity.device.LiveViewJobsTest.B1;
import static com.valdavio.link.activity.device.LiveViewJobsTest.idle;
import static com.valdavio.link.activity.device.LiveViewJobsTest.openLive;
import static com.valdavio.link.activity.device.LiveViewJobsTest.signedIn;
import static com.valdavio.link.activity.device.LiveViewJobsTest.tapText;
import static com.valdavio.link.activity.device.LiveViewJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.ZtAppSdk;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    AppHost host;

    @After
    public void hangUpMqtt() {
        ValdavioApplication.getInstance().disConnectMqtt();
        // Undoes the TestScheduler hook set in placeholderFramesStopWhenTheCallEnds; passing null
        // restores RxJava's default computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** A field of the doorbell stand-in's session with the phone. */
    static <T> T session(String field) {
        // Reads the SDK singleton's private controls map, then the named field of B1's entry. The
        // generic return lets callers cast straight to int, boolean or long, and a missing entry
        // or misspelled field makes the test fail.
        Map<String, ?> controls = ReflectionHelpers.getField(ZtAppSdk.getInstance(), "controls");
        return ReflectionHelpers.getField(controls.get(B1), field);
    }

    @Test
    public void videoCallFromLiveView() {
        host = openLive(B1);
        RecyclerView rv = host.top().findViewById(R.id.rv_preview_func);
        // Feature-bar item 1 has to be clicked before the video-call label is on screen for
        // tapText to find.
        host.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Activity call = tapText(host, R.string.device_call_vedio);
        assertEquals(sw_device_call.class, call.getClass());
        // One second of looper time lets the call reach the camera before the session fields are
        // read.
        idle(host, 1000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_outgo).getVisibility());
        assertEquals(1, (int) session("callState"));
        assertTrue((boolean) session("reverseVideo"));
        assertTrue((long) session("reverseFrames") > 0);
        assertTrue((boolean) session("talkOn"));
        // The mic starts on (talkOn true), so one click leaves the button unselected and talk off.
        host.click(call.findViewById(R.id.tv_call_mic));
        assertFalse(call.findViewById(R.id.tv_call_mic).isSelected());
        assertFalse((boolean) session("talkOn"));
        // The starting states of speaker and camera aren't fixed here, so the test records each
        // one and expects only a flip.
        boolean speaker = call.findViewById(R.id.tv_call_speaker).isSelected();
        host.click(call.findViewById(R.id.tv_call_speaker));
        assertEquals(!speaker, (boolean) session("audioOn"));
        boolean camera = call.findViewById(R.id.tv_call_camera).isSelected();
        host.click(call.findViewById(R.id.tv_call_camera));
        assertEquals(!camera, call.findViewById(R.id.tv_call_camera).isSelected());
        host.click(call.findViewById(R.id.tv_call_end));
        assertTrue(call.isFinishing());
        assertEquals(0, (int) session("callState"));
        assertFalse((boolean) session("reverseVideo"));
    }

    @Test
    public void incomingCallAnsweredThenRejected() {
        host = signedIn(B1);
        idle(host, 1000);
        Camera.ring(B1);
        // The ring arrives asynchronously, so the test polls until the call screen is on top
        // rather than idling a fixed time.
        until(host, () -> host.top() instanceof sw_device_call);
        Activity call = host.top();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_income).getVisibility());
        host.click(call.findViewById(R.id.iv_income_answer));
        idle(host, 1000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_outgo).getVisibility());
        assertTrue((boolean) session("reverseVideo"));
        Camera.hangUp(B1);
        until(host, call::isFinishing);
        Camera.ring(B1);
        // Comparing with call makes sure a new call screen opened, not the finishing first one
        // still on top.
        until(host, () -> host.top() instanceof sw_device_call && host.top() != call);
        Activity second = host.top();
        host.click(second.findViewById(R.id.iv_income_hangup));
        assertTrue(second.isFinishing());
        assertEquals(0, (int) session("callState"));
    }

    /** Starts a video call from the doorbell's live view; returns the call screen. */
    Activity callFromLiveView() {
        host = openLive(B1);
        RecyclerView rv = host.top().findViewById(R.id.rv_preview_func);
        host.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Activity call = tapText(host, R.string.device_call_vedio);
        idle(host, 1000);
        return call;
    }

    @Test
    public void callClosedByTheCameraLeavesMicAndVolumeAsTheyWere() {
        // Volume is set to a known 5 beforehand so the check after the call can tell whether the
        // call left it changed.
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Activity call = callFromLiveView();
        host.click(call.findViewById(R.id.tv_call_mic));
        assertTrue(audio.isMicrophoneMute());
        // The camera going offline ends the call from the far side, which must still undo the mute
        // the mic click set.
        Camera.offline(B1);
        until(host, call::isDestroyed);
        assertFalse(audio.isMicrophoneMute());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void placeholderFramesStopWhenTheCallEnds() {
        Activity call = callFromLiveView();
        TestScheduler clock = new TestScheduler();
        // The hook goes in after the call is up, so only computation timers scheduled from here
        // run on the manual clock, and advanceTimeBy drives them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        host.click(call.findViewById(R.id.tv_call_camera));
        assertFalse(call.findViewById(R.id.tv_call_camera).isSelected());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(host, 100);
        // Frames sent are counted as log lines under msg_VideoCall; after the end click, three
        // more clock seconds must add none.
        int sent = ShadowLog.getLogsForTag("msg_VideoCall").size();
        assertTrue(sent > 0);
        host.click(call.findViewById(R.id.tv_call_end));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle(host, 100);
        assertEquals(sent, ShadowLog.getLogsForTag("msg_VideoCall").size());
    }
}
