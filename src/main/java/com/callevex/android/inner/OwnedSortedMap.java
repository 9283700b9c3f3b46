/*
 * Sorted-map view that keeps a SupplierBackedMultimap owner alongside its backing SortedMap.
 * comparator, firstKey and lastKey go straight to the backing map. headMap, subMap and tailMap
 * wrap the backing map's range view in a new OwnedSortedMap with the same owner. keySet returns a
 * SortedKeySetView that is built on first use and then reused.
 */
package com.callevex.android.inner;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class OwnedSortedMap extends AsMapView implements SortedMap {
    /**
     * Null until the first keySet call fills it.
     */
    public SortedSet keySetCache;
    public final SupplierBackedMultimap owner;

    public OwnedSortedMap(SupplierBackedMultimap supplierBackedMultimap, SortedMap sortedMap) {
        super(supplierBackedMultimap, sortedMap);
        this.owner = supplierBackedMultimap;
    }

    /**
     * The first call builds the set through createKeySet and stores it, and later calls return
     * that same instance, so an override of createKeySet decides what gets cached.
     */
    public SortedSet cachedKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet == null) {
            sortedSet = createKeySet();
            this.keySetCache = sortedSet;
        }
        return sortedSet;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return backingSortedMap().comparator();
    }

    public SortedSet createKeySet() {
        return new SortedKeySetView(this.owner, backingSortedMap());
    }

    public SortedMap backingSortedMap() {
        // The cast requires the inherited backingMap to hold a SortedMap.
        return (SortedMap) this.backingMap;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        // On an empty backing map this throws NoSuchElementException, as the SortedMap contract
        // requires; lastKey behaves the same way.
        return backingSortedMap().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object obj) {
        // Each range call makes a fresh view with its own empty key-set cache.
        return new OwnedSortedMap(this.owner, backingSortedMap().headMap(obj));
    }

    @Override // com.callevex.android.inner.AsMapView, java.util.SortedMap
    public Set keySet() {
        return cachedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return backingSortedMap().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object obj, Object obj2) {
        return new OwnedSortedMap(this.owner, backingSortedMap().subMap(obj, obj2));
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object obj) {
        return new OwnedSortedMap(this.owner, backingSortedMap().tailMap(obj));
    }
}
