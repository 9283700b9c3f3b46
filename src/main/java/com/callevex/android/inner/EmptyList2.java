/*
 * Shared zero-size list. get returns null for any index instead of throwing, put always throws
 * IllegalStateException, and each iterator call returns a new EmptyIterator2.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class EmptyList2 extends AbstractIndexedList {
    public static final EmptyList2 INSTANCE = new EmptyList2();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void put(int i, ListItem2 item) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int i) {
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new EmptyIterator2();
    }
}
