/*
 * Wraps a map in a read-only view and compares instances by map contents, with one shared empty
 * instance.
 */
package com.callevex.android.inner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EmptyMap {
    /**
     * Built once in the static block from a fresh empty HashMap.
     */
    public static final EmptyMap EMPTY;
    public final Map map;

    static {
        EMPTY = new EmptyMap(new HashMap());
    }

    public EmptyMap(HashMap map) {
        // Only a read-only view is kept, so later changes made through the caller's HashMap still
        // show through it.
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyMap)) {
            return false;
        }
        EmptyMap emptyMap = (EmptyMap) obj;
        // Two instances with equal entries are equal and share a hash code.
        return this.map.equals(emptyMap.map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
