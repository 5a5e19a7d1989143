/*
 * Checks the SysUtils time helpers: timestampToYMDHM formats millis by a mode number and
 * YMDHMTotimestamp parses them back. convertSecond renders a count of seconds as a clock.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SysUtilsTest {

    private TimeZone saved;

    @Before
    public void utc() {
        // The expected strings hold only in UTC, so the default zone is pinned here and put back
        // after each test.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void timestampFormatsAndTheirReverse() {
        long t = 1700000000000L; // 2023-11-14 22:13:20 UTC
        // Mode 4 gives the date alone, 7 adds hours and minutes, 8 adds seconds.
        assertEquals("2023-11-14", SysUtils.timestampToYMDHM(t, 4));
        assertEquals("2023-11-14 22:13", SysUtils.timestampToYMDHM(t, 7));
        assertEquals("2023-11-14 22:13:20", SysUtils.timestampToYMDHM(t, 8));
        // Mode 8 round-trips exactly because t has no millis beyond whole seconds.
        assertEquals(t, SysUtils.YMDHMTotimestamp(SysUtils.timestampToYMDHM(t, 8), 8));
        // Midnight of the same day: 22:13:20 is 80,000 s, so 1700000000000 - 80,000,000 =
        // 1699920000000.
        assertEquals(1699920000000L, SysUtils.YMDHMTotimestamp(SysUtils.timestampToYMDHM(t, 4) + " 00:00:00", 8));
        // Text that does not parse gives 0.
        assertEquals(0L, SysUtils.YMDHMTotimestamp("not a date", 8));
    }

    @Test
    public void convertSecondModes() {
        // Mode m prints mm:ss, e.g. 125 s = 2 min 5 s gives 02:05.
        assertEquals("00:00", SysUtils.convertSecond(0, "m"));
        assertEquals("02:05", SysUtils.convertSecond(125, "m"));
        assertEquals("00:00:00", SysUtils.convertSecond(0, "s"));
        // Mode s prints hh:mm:ss: 3661 = 3600 + 60 + 1, and 86399 is the last second of a day.
        assertEquals("01:01:01", SysUtils.convertSecond(3661, "s"));
        assertEquals("23:59:59", SysUtils.convertSecond(86399, "s"));
    }
}
