/*
 * Checks that safeParseInt reads an int from text and returns the caller's default whenever it
 * cannot.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertUtilsTest {

    @Test
    public void safeParseIntFallsBackToTheDefault() {
        assertEquals(42, ConvertUtils.safeParseInt("42", 0));
        // Surrounding spaces are trimmed before parsing.
        assertEquals(-7, ConvertUtils.safeParseInt(" -7 ", 0));
        assertEquals(5, ConvertUtils.safeParseInt(null, 5));
        assertEquals(5, ConvertUtils.safeParseInt("", 5));
        assertEquals(5, ConvertUtils.safeParseInt("1.5", 5));
        assertEquals(5, ConvertUtils.safeParseInt("abc", 5));
        // A value past the int range falls back like any bad text.
        assertEquals(5, ConvertUtils.safeParseInt("99999999999", 5));
    }
}
