/*
 * Static linear scans over an unsorted region list, each reading the calendar once as epoch
 * milliseconds and comparing it with the regions' bounds. They return indexes so the caller can
 * index the same list. A null list or calendar gives false or -1, except getAfterNearPosition,
 * which gives 0.
 */
package com.valdavio.link.customView.timershaft;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lookups of a time among the regions of the time axis. A region covers [start, end): its end
 * instant belongs to the gap (or to the next region). Results are indexes into the given list,
 * which need not be sorted.
 */
public class TimeAxisUtil {
    /**
     * Only static lookups, so no instances.
     */
    private TimeAxisUtil() {
    }

    private static boolean contains(TimeLineRegionItem item, long t) {
        // For a region from 1000 to 2000, time 1999 is inside and 2000 is not.
        return item.getStartTime() <= t && t < item.getEndTime();
    }

    /** Whether some cloud region contains the time. */
    public static boolean isInCloudVideoArea(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        // The same check as for SD-card regions: cloud and card regions are tested alike.
        return isInVideoArea(items, calendar);
    }

    /** Whether some region (SD-card record) contains the time. */
    public static boolean isInVideoArea(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        if (items == null || calendar == null) return false;
        long t = calendar.getTimeInMillis();
        for (TimeLineRegionItem item : items) {
            if (contains(item, t)) return true;
        }
        return false;
    }

    /**
     * The region closest to the time: the one containing it, else the one at the smallest
     * distance from it (to its start if the time is before, to its end if after). -1 for no regions.
     */
    public static int getNearPosition(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        if (items == null || calendar == null) return -1;
        long t = calendar.getTimeInMillis(), best = Long.MAX_VALUE;
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            TimeLineRegionItem item = items.get(i);
            // Distance 0 inside, otherwise the gap to the nearer edge. For example, with t=500 and
            // regions [1000,2000) and [0,400), the distances are 500 and 100, so index 1 wins.
            // Ties keep the lower index because the test is a strict <.
            long d = contains(item, t) ? 0 : (t < item.getStartTime() ? item.getStartTime() - t : t - item.getEndTime());
            if (d < best) {
                best = d;
                pos = i;
            }
        }
        return pos;
    }

    /**
     * The first region starting after the time (the next one to play). When none starts later,
     * items.size() is returned: sw_cloud_vedio takes a position not below the list size as "no
     * more recordings" and indexes the list with anything smaller.
     */
    public static int getAfterNearPosition(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        if (items == null || calendar == null) return 0;
        long t = calendar.getTimeInMillis();
        // items.size() doubles as the "none found yet" marker inside the loop and as the result
        // when nothing starts later.
        int pos = items.size();
        for (int i = 0; i < items.size(); i++) {
            long s = items.get(i).getStartTime();
            // Keeps the smallest start strictly greater than t; a region starting exactly at t is
            // not "after". Ties keep the lower index.
            if (s > t && (pos == items.size() || s < items.get(pos).getStartTime())) pos = i;
        }
        return pos;
    }

    /** The latest region starting at or before the time (the one containing it when inside one); -1 if none. */
    public static int getBeforeNearPosition(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        if (items == null || calendar == null) return -1;
        long t = calendar.getTimeInMillis();
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            long s = items.get(i).getStartTime();
            // A start equal to t counts, so a region starting at t is chosen over earlier ones.
            if (s <= t && (pos < 0 || s > items.get(pos).getStartTime())) pos = i;
        }
        return pos;
    }

    /** The region that ended last at or before the time (wholly before it); -1 if none. */
    public static int getBeforeNearPosition_new(ArrayList<TimeLineRegionItem> items, Calendar calendar) {
        if (items == null || calendar == null) return -1;
        long t = calendar.getTimeInMillis();
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            long e = items.get(i).getEndTime();
            // An end equal to t counts, because the end instant is outside the region.
            if (e <= t && (pos < 0 || e > items.get(pos).getEndTime())) pos = i;
        }
        return pos;
    }
}
