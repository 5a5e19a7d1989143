/*
 * Checks getMD5Signature against a fixed hex digest.
 */
package com.valdavio.link.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MD5UtilsTest {

    @Test
    public void signsSortedPairsWithTheKey() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", "abc");
        // Numbers join as their plain text, so the Long has no suffix.
        params.put("time", 1700000000000L);
        params.put("pageNum", 20);
        params.put("msg", "hello");
        // md5("msg=hello&pageNum=20&time=1700000000000&uid=abc&key=valdavio-key")
        assertEquals("9bac31fd225392f1bde9ce0ef1518602", MD5Utils.getMD5Signature(params, "valdavio-key"));

        Map<String, Object> unsorted = new HashMap<>(params);
        // The same digest from a HashMap with an extra null value shows the signer sorts keys
        // itself and skips null entries.
        unsorted.put("skipped", null);
        assertEquals("9bac31fd225392f1bde9ce0ef1518602", MD5Utils.getMD5Signature(unsorted, "valdavio-key"));
    }
}
