/*
 * Read-only set of a FrozenMap's entries, backed by an array. Its size is the stored count.
 * Iteration and copying go through the list from createAsList, a MapEntryList over this set.
 * Membership is checked against the map, not the array.
 */
package com.callevex.android.inner;

import java.util.Map;

public final class ImmutableEntrySet extends FrozenSet {
    public final transient Object[] entries;
    public final transient FrozenMap map;
    public final transient int entryCount;

    public ImmutableEntrySet(FrozenMap frozenMap, Object[] objArr, int entryCount) {
        this.map = frozenMap;
        this.entries = objArr;
        this.entryCount = entryCount;
    }

    @Override
    public final int copyTo(int offset, Object[] objArr) {
        // Delegates to the list view, so the copy order matches iteration order.
        return asList().copyTo(offset, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals the map's value for its
            // key. For example, (k, v) is found when map.get(k) equals v. Entries with null values
            // and objects that are not Map.Entry never match.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        // Starts a list iterator at index 0, which walks the entries in the list's order.
        return asList().listIterator(0);
    }

    @Override
    public final FrozenList createAsList() {
        return new MapEntryList(this);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
