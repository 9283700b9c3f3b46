/*
 * Keeps rd6 entries in a HashMap: a reads only that map, while b removes the key from both the
 * base and the map.
 */
package com.callevex.android.inner;

import java.util.HashMap;

public final class KeyedRegistry extends ud6 {
    public final HashMap entries = new HashMap<>();

    @Override
    public final rd6 a(Object obj) {
        return (rd6) this.entries.get(obj);
    }

    @Override
    public final Object b(Object obj) {
        Object removed = super.b(obj);
        this.entries.remove(obj);
        return removed;
    }
}
