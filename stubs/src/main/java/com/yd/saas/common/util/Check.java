// Stand-in for the YD ad SDK's com.yd.saas.common.util.Check (not served).
package com.yd.saas.common.util;

import java.util.List;

public class Check {
    /** The first non-null element of the list, or null for a null/empty list. */
    public static <T> T findFirstNonNull(List<T> list) {
        if (list == null) return null;
        for (T t : list) if (t != null) return t;
        return null;
    }
}
