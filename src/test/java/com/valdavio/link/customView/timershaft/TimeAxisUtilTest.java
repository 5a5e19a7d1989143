/*
 * Pins down how TimeAxisUtil places a time among recording regions. It checks membership with
 * isInVideoArea and isInCloudVideoArea, then the index searches for the region containing or
 * nearest a time, the next region after it, and the last region before it. Every region is built
 * from two Calendar times on one fixed day.
 */
package com.valdavio.link.customView.timershaft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeAxisUtilTest {

    /** Regions 10:00-10:10, 11:00-11:30 and 12:00-12:05 of one day, in that order. */
    private static final ArrayList<TimeLineRegionItem> REGIONS = new ArrayList<>(List.of(
            region(10, 0, 10, 10), region(11, 0, 11, 30), region(12, 0, 12, 5)));

    private static Calendar at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes the millisecond field, so equal hours and minutes always give
        // equal millisecond values.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, hour, minute, 0);
        return c;
    }

    private static TimeLineRegionItem region(int h1, int m1, int h2, int m2) {
        return new TimeLineRegionItem(at(h1, m1).getTimeInMillis(), at(h2, m2).getTimeInMillis(), 10);
    }

    @Test
    public void inAreaCoversStartUpToEnd() {
        assertTrue(TimeAxisUtil.isInVideoArea(REGIONS, at(10, 0)));
        assertTrue(TimeAxisUtil.isInCloudVideoArea(REGIONS, at(11, 29)));
        // A region covers its start but not its end, so 10:10, the end of region 0, falls outside
        // it.
        assertFalse(TimeAxisUtil.isInVideoArea(REGIONS, at(10, 10)));
        assertFalse(TimeAxisUtil.isInCloudVideoArea(REGIONS, at(9, 0)));
        assertFalse(TimeAxisUtil.isInVideoArea(new ArrayList<>(), at(10, 5)));
    }

    @Test
    public void nearestIsTheContainingOrClosestRegion() {
        assertEquals(1, TimeAxisUtil.getNearPosition(REGIONS, at(11, 15)));
        // 10:20 is 10 minutes after region 0 ends and 40 minutes before region 1 starts, so region
        // 0 is nearer. At 10:50 the gaps are 40 and 10 minutes, giving 1.
        assertEquals(0, TimeAxisUtil.getNearPosition(REGIONS, at(10, 20)));
        assertEquals(1, TimeAxisUtil.getNearPosition(REGIONS, at(10, 50)));
        // After the last region the answer is that region's index, 2. An empty list gives -1.
        assertEquals(2, TimeAxisUtil.getNearPosition(REGIONS, at(23, 0)));
        assertEquals(-1, TimeAxisUtil.getNearPosition(new ArrayList<>(), at(10, 0)));
    }

    @Test
    public void afterIsTheNextRegionOrTheListSize() {
        assertEquals(0, TimeAxisUtil.getAfterNearPosition(REGIONS, at(8, 0)));
        assertEquals(1, TimeAxisUtil.getAfterNearPosition(REGIONS, at(10, 30)));
        // 11:30 is region 1's end, which lies outside it, so the next region is 2. Past all
        // regions, the list size 3 comes back.
        assertEquals(2, TimeAxisUtil.getAfterNearPosition(REGIONS, at(11, 30)));
        assertEquals(3, TimeAxisUtil.getAfterNearPosition(REGIONS, at(12, 30)));
    }

    @Test
    public void beforeLooksBackFromTheTime() {
        assertEquals(1, TimeAxisUtil.getBeforeNearPosition(REGIONS, at(11, 15)));
        assertEquals(0, TimeAxisUtil.getBeforeNearPosition(REGIONS, at(10, 30)));
        assertEquals(-1, TimeAxisUtil.getBeforeNearPosition(REGIONS, at(9, 59)));
        // The _new variant skips the region that contains the time. At 11:15 region 1 has not
        // ended, so it answers 0. At 10:05 no region has ended yet, so it answers -1.
        assertEquals(0, TimeAxisUtil.getBeforeNearPosition_new(REGIONS, at(11, 15)));
        assertEquals(1, TimeAxisUtil.getBeforeNearPosition_new(REGIONS, at(11, 45)));
        assertEquals(2, TimeAxisUtil.getBeforeNearPosition_new(REGIONS, at(20, 0)));
        assertEquals(-1, TimeAxisUtil.getBeforeNearPosition_new(REGIONS, at(10, 5)));
    }
}
