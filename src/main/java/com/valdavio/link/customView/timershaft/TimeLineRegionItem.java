/*
 * Pairs fixed bounds and type with a mutable flag and sub-region list. The axis view reads the
 * flag and the list together and draws sub-regions only when the flag is set and the list is not
 * null.
 */
package com.valdavio.link.customView.timershaft;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One recorded region of the time axis, in epoch milliseconds. type is the recording's type
 * (cloud: 1 move, 2 people, others plain; SD card uses 10). A cloud region can carry the
 * sub-regions (events) it is made of.
 */
public class TimeLineRegionItem {
    /**
     * Epoch milliseconds; TimeAxisUtil treats startTime as inside and endTime as outside the
     * region.
     */
    private final long startTime;
    private final long endTime;
    private final int type;
    private boolean hasSubRegion;
    /**
     * Null until set; the setter keeps the caller's list object, so later changes to that list
     * show here.
     */
    private ArrayList<TimeLineRegionItem> subTimeRegionList;

    public TimeLineRegionItem(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    /** A new Calendar each call, so callers may change it. */
    public Calendar getStartCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        return c;
    }

    /**
     * Also a new instance on each call.
     */
    public Calendar getEndCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(endTime);
        return c;
    }

    public boolean isHasSubRegion() {
        return hasSubRegion;
    }

    public void setHasSubRegion(boolean hasSubRegion) {
        this.hasSubRegion = hasSubRegion;
    }

    public ArrayList<TimeLineRegionItem> getSubTimeRegionList() {
        return subTimeRegionList;
    }

    public void setSubTimeRegionList(ArrayList<TimeLineRegionItem> subTimeRegionList) {
        this.subTimeRegionList = subTimeRegionList;
    }
}
