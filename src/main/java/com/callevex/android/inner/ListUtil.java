package com.callevex.android.inner;

import java.util.List;

/**
 * Element access counted from the end of a list.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** The n-th element from the end (1 is the last); throws when the list is shorter. */
    public static Object getFromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }
}
