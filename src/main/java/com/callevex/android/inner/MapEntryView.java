/*
 * Map entry bound to a CompactMap key that reads and writes through the map instead of keeping its
 * own value. Each access first defers to the map's delegate map when one exists. Otherwise it
 * refreshes the cached index, because the key may have moved, and then uses the map's parallel key
 * and value arrays.
 */
package com.callevex.android.inner;

import java.util.Map;

public final class MapEntryView extends BaseMapEntry {
    public final CompactMap map;
    public final Object key;
    /**
     * Cached position of the key in the map's arrays; -1 means the last lookup did not find the
     * key.
     */
    public int index;

    /**
     * The key is fixed from keyArray at construction, so i must be a valid index at that moment.
     */
    public MapEntryView(CompactMap compactMap, int i) {
        super(0);
        this.map = compactMap;
        Object sentinel = CompactMap.SENTINEL;
        this.key = compactMap.keyArray()[i];
        this.index = i;
    }

    // re-locates the key when entries have moved since this view was created
    public final void refreshIndex() {
        int currentIndex = this.index;
        Object currentKey = this.key;
        CompactMap owner = this.map;
        if (currentIndex != -1) {
            int size = owner.size();
            int i2 = this.index;
            // Fast path: the index is kept when it is still in range and that slot holds the same
            // key. For example, if the entry was made at index 3 and the map has shrunk to 3
            // entries, the size check fails and indexOf searches again.
            if (i2 < size && ObjectUtils.equal(currentKey, owner.keyArray()[i2])) {
                return;
            }
        }
        Object sentinel = CompactMap.SENTINEL;
        // Gives -1 if the key is no longer in the map.
        this.index = owner.indexOf(currentKey);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        // A key that has been removed reads as null instead of throwing.
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return this.map.valueArray()[i];
    }

    @Override
    public final Object setValue(Object obj) {
        Map delegate = this.map.delegateOrNull();
        Object currentKey = this.key;
        if (delegate != null) {
            return delegate.put(currentKey, obj);
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            // When the key is missing, the value is put back into the map and null is returned as
            // the previous value.
            this.map.put(currentKey, obj);
            return null;
        }
        Object previous = this.map.valueArray()[i];
        CompactMap owner = this.map;
        int i2 = this.index;
        Object[] values = owner.valueArray();
        values[i2] = obj;
        return previous;
    }
}
