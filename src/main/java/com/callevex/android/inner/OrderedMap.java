/*
 * A map that pairs a HashMap, used for every lookup, with an array of entries kept in insertion
 * order for access by index through valueAt. put appends a new key at index size() and updates an
 * existing key's entry in place, so putting a key again keeps its position. remove shifts later
 * entries left by one. The key, value and entry views come straight from the HashMap, so they
 * iterate in hash order, not insertion order.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class OrderedMap
        extends AbstractMap
        implements Cloneable, Serializable {
    public final HashMap map;
    /**
     * Only indices below size() hold live entries; the array can be longer than that.
     */
    public OrderedEntry[] entries;

    public OrderedMap() {
        entries = new OrderedEntry[4];
        map = new HashMap<>(4);
    }

    /**
     * With size 0 the array starts empty, and the first put grows it to one slot.
     */
    public OrderedMap(final int size) {
        entries = new OrderedEntry[size];
        map = new HashMap<>(size);
    }

    /**
     * n is the insertion position, where 0 is the oldest key still present.
     */
    public final Object valueAt(final int n) {
        return entries[n].value;
    }

    @Override
    public final void clear() {
        // Only the HashMap is emptied. The next put indexes by size(), now 0, so it overwrites the
        // first array slot.
        map.clear();
    }

    @Override
    public final Object clone() {
        // The copy is filled through put in this map's insertion order.
        final OrderedMap orderedMap = new OrderedMap(map.size());
        for (int size = map.size(), i = 0; i < size; ++i) {
            orderedMap.put(entries[i].key, entries[i].value);
        }
        return orderedMap;
    }

    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        return map.entrySet();
    }

    @Override
    public final Object get(Object key) {
        return map.get(key);
    }

    @Override
    public final boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public final Set keySet() {
        return map.keySet();
    }

    @Override
    public final Object put(Object key, Object item) {
        final HashMap map = this.map;
        // An existing key is found by a linear scan that compares hash codes first, then identity
        // or equals. Only its value is replaced.
        if (map.containsKey(key)) {
            for (int size = map.size(), i = 0; i < size; ++i) {
                final OrderedEntry entry = entries[i];
                final Object entryKey = entry.key;
                if (entryKey.hashCode() == key.hashCode() && (entryKey == key || entryKey.equals(key))) {
                    entry.value = item;
                    break;
                }
            }
        } else {
            // The new entry's index is size() read before map.put below adds the key.
            final int size2 = map.size();
            final OrderedEntry[] entries = this.entries;
            // A full array doubles in length, and Math.max covers a zero-length array. For
            // example, 4 full slots grow to 8, and 0 grows to 1.
            if (size2 == entries.length) {
                final OrderedEntry[] grown = new OrderedEntry[Math.max(1, size2 * 2)];
                System.arraycopy(entries, 0, grown, 0, size2);
                this.entries = grown;
            }
            this.entries[size2] = new OrderedEntry(key, item);
        }
        // Returns the previous value for the key, or null when the key was new, as HashMap.put
        // does.
        return map.put(key, item);
    }

    @Override
    public final void putAll(final Map map) {
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Object remove(final Object key) {
        final HashMap map = this.map;
        // Presence is checked before the removal, and the shifting below runs only when the key
        // was there.
        final boolean present = map.containsKey(key);
        final Object remove = map.remove(key);
        if (present) {
            final int size = map.size();
            int n = -1;
            // After the removal, size is one less than the entry count, so the scan runs to size +
            // 1. Example: with entries a, b, c, removing b leaves size 2, finds b at index 1 and
            // copies c down into index 1.
            for (int n2 = 0; n2 < size + 1; ++n2) {
                final Object entryKey = entries[n2].key;
                if (entryKey.hashCode() == key.hashCode() && (entryKey == key || entryKey.equals(key))) {
                    n = n2;
                    break;
                }
            }
            for (int i = n; i < size; ++i) {
                final OrderedEntry[] entries = this.entries;
                entries[i] = entries[i + 1];
            }
        }
        return remove;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final Collection values() {
        return map.values();
    }
}
