/*
 * Drives the messages screens through AppHost on Robolectric. Each test boots the host, records
 * alarms for device uids with Camera, binds those uids to a new account and signs in. It then taps
 * real views and checks the alarm list's row counts and the alarm records CloudStore keeps.
 * messagesTab reaches the tab and sub finds the child fragment that holds the list. row lays a
 * RecyclerView out so its holders exist, and pause advances the main looper's clock so time-gated
 * controls accept the next tap. Alarms are recorded before sign-in, so the first load already
 * holds them.
 */
package com.valdavio.link.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdavio.link.AppHost;
import com.valdavio.link.R;
import com.valdavio.link.activity.sw_device_message;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.activity.sw_msg_detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import standin.cloud.CloudStore;
import standin.server.Camera;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Two uids that some tests bind together; which one ends up first in the tab's device list is
     * read back from devList, not assumed.
     */
    static final String CAM = "VDLP1W000000001", BELL = "VDLB1W000000001";

    /** Signs in as an account owning the given devices (first bound first) and opens the messages tab. */
    private static swmsgFragment messagesTab(AppHost host, String... uids) {
        // The account must exist before bind can attach devices to it.
        AppHost.account("ann@example.com", "secret12");
        // Bind times start one minute back and rise by 1 ms per uid, so each device gets a
        // distinct time in the order given, e.g. CAM at now-60000 and BELL at now-59999.
        for (int i = 0; i < uids.length; i++) CloudStore.get().bind("ann@example.com", uids[i], System.currentTimeMillis() - 60000 + i);
        // signIn gives back the activity it lands on; the cast fails if that is not sw_main.
        sw_main main = (sw_main) host.signIn("ann@example.com", "secret12");
        host.click(main.findViewById(R.id.nav_msg));
        // Index 1 of sw_main's fragments is taken to be the tab the nav_msg tap opened; another
        // order would fail the cast.
        return (swmsgFragment) main.fragments.get(1);
    }

    static swmsgSubFragment sub(Fragment parent) {
        // The alarm list lives in a child fragment placed in ll_msgdata, not in the tab's own
        // view.
        return (swmsgSubFragment) parent.getChildFragmentManager().findFragmentById(R.id.ll_msgdata);
    }

    /** The view of a list row (lays the list out first when it has no rows yet). */
    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // Holders exist only for laid-out rows, so a list without one gets an exact 1080x4000
        // pass; a position beyond what that area fits still has no holder and throws at the
        // return.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(View root, int listId) {
        // Counts the adapter's items, so it needs no layout and includes rows off screen, e.g. all
        // 22 alarms after the second page.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    static void pause() {
        // Moves the main looper's clock two seconds, running every post delayed within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void alarms(String uid, int n) throws InterruptedException {
        // Each call records one alarm (21 calls plus one person alarm give 22 rows later); the 2
        // ms sleep spaces their wall-clock times apart.
        for (int i = 0; i < n; i++) {
            Camera.motion(uid);
            Thread.sleep(2);
        }
    }

    @Test
    public void messagesTabShowsThePickedDevicesAlarms() throws Exception {
        AppHost host = AppHost.boot();
        // BELL gets one person alarm and CAM two motion alarms, so whichever device is picked
        // decides whether the list has 1 or 2 rows.
        Camera.person(BELL);
        alarms(CAM, 2);
        swmsgFragment tab = messagesTab(host, CAM, BELL);
        View v = tab.getView();
        String first = tab.devList.get(0).getName(), second = tab.devList.get(1).getName();
        assertEquals(first, ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(tab.devList.get(0).getUid().equals(CAM) ? 2 : 1, rows(sub(tab).getView(), R.id.rv_msg));

        // Tapping the title opens popWindow with the device list; its row 1 is the second entry of
        // devList.
        host.click(v.findViewById(R.id.tv_title));
        host.click(row(tab.popWindow.getContentView(), R.id.rv_msg_devlist, 1).findViewById(R.id.ll_msgdev));
        assertEquals(second, ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(tab.devList.get(1).getUid().equals(CAM) ? 2 : 1, rows(sub(tab).getView(), R.id.rv_msg));
    }

    @Test
    public void alarmListFiltersByDayAndTypeAndPages() throws Exception {
        AppHost host = AppHost.boot();
        // 21 motion alarms plus 1 person alarm make 22 for today, more than the first page of 20.
        alarms(CAM, 21);
        Camera.person(CAM);
        View s = sub(messagesTab(host, CAM)).getView();
        assertEquals(20, rows(s, R.id.rv_msg));
        // paging: pulling up past the end loads the next page, then reports that nothing is left
        ((SmartRefreshLayout) s.findViewById(R.id.srl_msg)).autoLoadMore();
        host.settle();
        assertEquals(22, rows(s, R.id.rv_msg));
        pause(); // the footer closes first
        // autoLoadMore reports whether a load started, so asserting it checks that the pause let
        // the second load begin.
        assertTrue(((SmartRefreshLayout) s.findViewById(R.id.srl_msg)).autoLoadMore());
        host.settle();
        // With all 22 shown the next page is empty, and the user is told so by toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_more_messagedata), ShadowToast.getTextOfLatestToast());

        pause();
        // Type row 1 narrows the 22 alarms to the single person alarm.
        host.click(row(s, R.id.rv_type, 1).findViewById(R.id.ll_type)); // people
        assertEquals(1, rows(s, R.id.rv_msg));
        pause(); // the date strip takes taps again 1 s after a load
        // Strip position 5 is the day before position 6, which other tests treat as today; nothing
        // was recorded then, so the empty-state view shows.
        host.click(row(s, R.id.rv_date, 5).findViewById(R.id.ll_selectdate)); // yesterday
        assertEquals(0, rows(s, R.id.rv_msg));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_nodata).getVisibility());

        pause(); // the last refresh closes first
        host.click(s.findViewById(R.id.iv_calender));
        Calendar today = Calendar.getInstance();
        // On the 1st the test first taps tv_next, found through the root of the '>' view, before
        // looking for today's number.
        if (today.get(Calendar.DAY_OF_MONTH) == 1) host.click(host.find(">").getRootView().findViewById(R.id.tv_next));
        host.click((View) host.find(String.valueOf(today.get(Calendar.DAY_OF_MONTH))).getParent()); // the day's cell
        // Back on today the list shows 1 row, not 22, so the people filter chosen earlier survives
        // the change of day.
        assertEquals(1, rows(s, R.id.rv_msg));
    }

    @Test
    public void editModeSelectsAllAndDeletes() throws Exception {
        AppHost host = AppHost.boot();
        alarms(CAM, 3);
        swmsgFragment tab = messagesTab(host, CAM);
        View s = sub(tab).getView();
        // The edit toggle sits on the tab while the edit bar ll_edit is in the child fragment.
        host.click(tab.getView().findViewById(R.id.iv_edit));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_edit).getVisibility());
        host.click(s.findViewById(R.id.tv_select_all));
        host.click(s.findViewById(R.id.tv_message_delete));
        // Delete asks for confirmation; the dialog's button is found by the ok string.
        host.click(host.find(RuntimeEnvironment.getApplication().getString(R.string.ok)));
        assertEquals(0, rows(s, R.id.rv_msg));
        // Deleting removes the alarms from CloudStore, not just from the list.
        assertTrue(CloudStore.get().device(CAM).alarms.isEmpty());
        // a new alarm after all were deleted shows up on the next refresh
        Camera.motion(CAM);
        // Leaving edit mode and pausing lets autoRefresh start; its true result shows a refresh
        // began.
        host.click(tab.getView().findViewById(R.id.tv_cancel_edit));
        pause();
        assertTrue(((SmartRefreshLayout) s.findViewById(R.id.srl_msg)).autoRefresh());
        host.settle();
        assertEquals(1, rows(s, R.id.rv_msg));
        // The list view is visible again after the empty state that followed the delete.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rv_msg).getVisibility());
    }

    @Test
    public void openingAnAlarmMarksItRead() throws Exception {
        AppHost host = AppHost.boot();
        alarms(CAM, 2);
        View s = sub(messagesTab(host, CAM)).getView();
        // v_redbage shows on an alarm not yet read.
        assertEquals(View.VISIBLE, row(s, R.id.rv_msg, 1).findViewById(R.id.v_redbage).getVisibility());
        Activity detail = host.click(row(s, R.id.rv_msg, 1).findViewById(R.id.ll_item));
        assertTrue(detail instanceof sw_msg_detail);
        // Tapping list row 1 marks stored alarm 0, so the list shows alarms in reverse of
        // CloudStore's order; alarm 1 stays unread.
        assertEquals(1, CloudStore.get().device(CAM).alarms.get(0).flagRead);
        assertEquals(0, CloudStore.get().device(CAM).alarms.get(1).flagRead);
        detail.finish();
        host.settle();
        // After the detail screen closes and the looper settles, row 1 loses its badge, so the
        // list reflects the read flag on return.
        assertEquals(View.GONE, row(s, R.id.rv_msg, 1).findViewById(R.id.v_redbage).getVisibility());
    }

    @Test
    public void liveViewOpensTheDeviceMessages() throws Exception {
        AppHost host = AppHost.boot();
        alarms(CAM, 2);
        // The account is set up by hand rather than through messagesTab, so no tab is switched and
        // rv_device on the main screen is used.
        AppHost.account("ann@example.com", "secret12");
        CloudStore.get().bind("ann@example.com", CAM, System.currentTimeMillis() - 60000);
        Activity main = host.signIn("ann@example.com", "secret12");
        // Row 0's item opens the device's live view, reached as host.top().
        host.click(row(main.findViewById(android.R.id.content), R.id.rv_device, 0).findViewById(R.id.item_devlist));
        Activity messages = host.click(host.top().findViewById(R.id.tv_device_message));
        assertTrue(messages instanceof sw_device_message);
        // sw_device_message holds the same list in its own ll_msgdata, showing both CAM alarms.
        assertEquals(2, rows(messages.findViewById(R.id.ll_msgdata), R.id.rv_msg));
    }

    @Test
    public void dayPickedInTheCalendarMovesTheStripHighlight() throws Exception {
        AppHost host = AppHost.boot();
        alarms(CAM, 1);
        View s = sub(messagesTab(host, CAM)).getView();
        pause();
        host.click(s.findViewById(R.id.iv_calender));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Picks the day before today, or the 2nd when today is the 1st since there is no day 0;
        // neither day has alarms.
        host.click((View) host.find(String.valueOf(today == 1 ? 2 : today - 1)).getParent());
        assertEquals(0, rows(s, R.id.rv_msg));
        pause();
        // Strip position 6 is today; choosing it after a calendar pick brings back the one alarm.
        host.click(row(s, R.id.rv_date, 6).findViewById(R.id.ll_selectdate)); // back to today
        assertEquals(1, rows(s, R.id.rv_msg));
    }

    @Test
    public void editModeKeepsTheListsDay() throws Exception {
        AppHost host = AppHost.boot();
        alarms(CAM, 1);
        swmsgFragment tab = messagesTab(host, CAM);
        View s = sub(tab).getView();
        pause();
        host.click(tab.getView().findViewById(R.id.iv_edit));
        // This tap on position 5 comes while edit mode is on.
        host.click(row(s, R.id.rv_date, 5).findViewById(R.id.ll_selectdate)); // yesterday
        host.click(tab.getView().findViewById(R.id.tv_cancel_edit));
        // After leaving edit mode position 6 is still selected and the one alarm still listed, so
        // the tap made during edit did not change the list's day.
        assertTrue(row(s, R.id.rv_date, 6).findViewById(R.id.ll_selectdate).isSelected());
        assertEquals(1, rows(s, R.id.rv_msg));
    }
}
