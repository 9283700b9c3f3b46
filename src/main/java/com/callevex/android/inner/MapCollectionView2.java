/*
 * Serves as a Set view over one of two map types, with each method choosing its behaviour by kind.
 * The view is the entry set or key set of a CompactHashTable, or the entry set of a
 * SortedArrayMap. Every operation reads and writes the backing map directly, so changes through
 * the view show in the map and the reverse. For kinds 0 and 1, when the table reports a delegate
 * map, calls go to that map's entrySet or keySet instead of the table's own arrays.
 */
package com.callevex.android.inner;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapCollectionView2 extends AbstractSet {
    // 0: entry view and 1: key view over a CompactHashTable; otherwise entry view over a SortedArrayMap
    public final int kind;
    public final AbstractMap backing;

    /**
     * i becomes kind without a range check. Every method except add treats values other than 0 and
     * 1 as a SortedArrayMap view.
     */
    public MapCollectionView2(AbstractMap abstractMap, int i) {
        super();
        this.kind = i;
        this.backing = abstractMap;
    }

    /**
     * Only kind 2 supports adding: a pair not yet present is stored with putEntry and true is
     * returned, while an entry already contained returns false. Other kinds fall to
     * AbstractCollection.add, which throws UnsupportedOperationException.
     */
    @Override
    public boolean add(Object o) {
        switch (this.kind) {
            case 2:
                Map.Entry entry = (Map.Entry) o;
                if (!contains(entry)) {
                    ((SortedArrayMap) this.backing).putEntry((Comparable) entry.getKey(), entry.getValue());
                    return true;
                } else {
                    return false;
                }
            default:
                return super.add(o);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((CompactHashTable) this.backing).clear();
                return;
            case 1:
                ((CompactHashTable) this.backing).clear();
                return;
            default:
                ((SortedArrayMap) this.backing).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                CompactHashTable table = ((CompactHashTable) this.backing);
                Map backingMap = table.delegateMap();
                if (backingMap != null) {
                    return backingMap.entrySet().contains(obj);
                } else if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Matches the key through findIndex, then compares the stored value with
                    // ValueUtils.areEqual. An entry with the right key but another value is
                    // therefore not contained.
                    int indexOrHunt = table.findIndex(entry.getKey());
                    if (indexOrHunt != -1 && ValueUtils.areEqual(table.valueArray()[indexOrHunt], entry.getValue())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case 1:
                return ((CompactHashTable) this.backing).containsKey(obj);
            default:
                // A non-entry argument fails here with ClassCastException, whereas kind 0 returns
                // false for it.
                Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) obj;
                // key holds the value mapped to the entry's key; it is matched against the entry's
                // value by identity or equals.
                Object key = ((SortedArrayMap) this.backing).get(entry.getKey());
                Object value = entry.getValue();
                if (key == value || (key != null && key.equals(value))) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                CompactHashTable table = (CompactHashTable) this.backing;
                Map backingMap = table.delegateMap();
                if (backingMap != null) {
                    return backingMap.entrySet().iterator();
                } else {
                    // The entry view passes 1 and the key view passes 0 to CompactTableIterator.
                    return new CompactTableIterator(table, 1);
                }
            case 1:
                CompactHashTable table2 = (CompactHashTable) this.backing;
                Map backingMap2 = table2.delegateMap();
                if (backingMap2 != null) {
                    return backingMap2.keySet().iterator();
                } else {
                    return new CompactTableIterator(table2, 0);
                }
            default:
                return new SortedEntryIterator((SortedArrayMap) this.backing);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                CompactHashTable table = (CompactHashTable) this.backing;
                Map backingMap = table.delegateMap();
                if (backingMap != null) {
                    return backingMap.entrySet().remove(obj);
                } else if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    if (table.needsAllocation()) {
                        return false;
                    } else {
                        int hash = table.hashMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object obj2 = table.hashTable;
                        Objects.requireNonNull(obj2);
                        // Removal needs both the key and the value to match. On a hit, the slot
                        // goes to relocateLast with the same hash mask, then count drops by one
                        // and modState rises by 32.
                        int indexOrMinusOne = AppUtils.findInHashTable(key, value, hash, obj2, table.entryArray(), table.keyArray(), table.valueArray());
                        if (indexOrMinusOne == -1) {
                            return false;
                        } else {
                            table.relocateLast(indexOrMinusOne, hash);
                            table.count = table.count - 1;
                            table.modState += 32;
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            case 1:
                CompactHashTable table2 = (CompactHashTable) this.backing;
                Map backingMap2 = table2.delegateMap();
                if (backingMap2 != null) {
                    return backingMap2.keySet().remove(obj);
                } else if (table2.removeKey(obj) != CompactHashTable.MISSING) {
                    return true;
                } else {
                    return false;
                }
            default:
                Map.Entry<Comparable, Object> entry2 = (Map.Entry<Comparable, Object>) obj;
                // The key is removed only if the whole entry matches, so an entry with a differing
                // value leaves the map unchanged.
                if (contains(entry2)) {
                    ((SortedArrayMap) this.backing).remove(entry2.getKey());
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final int size() {
        // Kinds 0 and 1 report the same count, since each key has exactly one entry.
        switch (this.kind) {
            case 0:
                return ((CompactHashTable) this.backing).size();
            case 1:
                return ((CompactHashTable) this.backing).size();
            default:
                return ((SortedArrayMap) this.backing).size();
        }
    }
}
