/*
 * Raw Comparator that sorts Record objects by ascending time; a non-Record argument throws
 * ClassCastException.
 */
package com.valdavio.link.utils;

import com.aidriving.library_core.manager.deviceControl.model.Record;

import java.util.Comparator;

public class CompareUtil implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Record first = (Record) o1;
            Record second = (Record) o2;
            return first.time.compareTo(second.time);

        }
}
