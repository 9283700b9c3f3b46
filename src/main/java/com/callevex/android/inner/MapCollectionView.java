/*
 * A live set view over a PersistentHashMapBuilder that shows either its entries (mode 0) or its
 * keys (any other mode). Size, clear and removal go straight to the builder, so changes made
 * through the view change the map. Adding is unsupported in both modes.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends MutableSetBase {
    /**
     * Selects the behaviour in every switch below: 0 for entries, anything else for keys.
     */
    public final int mode;
    public final PersistentHashMapBuilder map;

    public MapCollectionView(int mode, PersistentHashMapBuilder map) {
        super(0);
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final int getSize() {
        // Both views have exactly one element per map entry, so both modes return the builder's
        // size.
        switch (this.mode) {
            case 0:
                PersistentHashMapBuilder map = this.map;
                map.getClass();
                return map.size;
            default:
                PersistentHashMapBuilder map2 = this.map;
                map2.getClass();
                return map2.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast still runs, so a non-entry argument fails with ClassCastException
                // before reaching the UnsupportedOperationException.
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                boolean z = false;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                PersistentHashMapBuilder persistentHashMapBuilder = this.map;
                Object obj2 = persistentHashMapBuilder.get(key);
                // A non-null stored value must equal the entry's value. A null result from get is
                // ambiguous, so an entry with a null value matches only if the key is actually
                // present. For example, with key k mapped to null, the view contains (k, null) but
                // not (j, null) for an absent key j.
                if (obj2 != null) {
                    return obj2.equals(entry.getValue());
                }
                if (entry.getValue() == null && persistentHashMapBuilder.containsKey(entry.getKey())) {
                    z = true;
                }
                return z;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                PersistentHashMapBuilder map = this.map;
                return new MapEntryIterator(map);
            default:
                // Key iteration walks the trie with eight TrieNodeKeyCursor instances handed to
                // MapKeyIterator.
                TrieNodeCursor[] cursors = new TrieNodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new TrieNodeKeyCursor(1);
                }
                PersistentHashMapBuilder persistentHashMapBuilder = this.map;
                return new MapKeyIterator(persistentHashMapBuilder, cursors);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                PersistentHashMapBuilder persistentHashMapBuilder = this.map;
                return persistentHashMapBuilder.remove(key, value);
            default:
                boolean z2 = false;
                PersistentHashMapBuilder persistentHashMapBuilder2 = this.map;
                // The result comes from containsKey rather than from remove, so a key mapped to
                // null still reports true.
                if (persistentHashMapBuilder2.containsKey(obj)) {
                    persistentHashMapBuilder2.remove(obj);
                    z2 = true;
                }
                return z2;
        }
    }
}
