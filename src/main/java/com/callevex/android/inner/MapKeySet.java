/*
 * Presents the keys of a SparseMap as a java.util.Set view. Lookups, removals and clear() go
 * straight to the map, so a change made through the set changes the map and the reverse, while add
 * and addAll always throw UnsupportedOperationException.
 */
package com.callevex.android.inner;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {

    public final SparseMap map;

    public MapKeySet(SparseMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return SparseMap.equalsSetHelper(this, obj);
    }

    @Override
    public final int hashCode() {
        // Sums the hash codes of all keys, counting a null key as 0, so the result does not depend
        // on key order, as Set.hashCode requires.
        SparseState store = this.map;
        int index = store.size() - 1;
        int hashResult = 0;
        for (; index >= 0; index--) {
            Object obj = store.keyAt(index);
            hashResult += obj == null ? 0 : obj.hashCode();
        }
        return hashResult;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ContainerIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        SparseState store = this.map;
        // Removes by the key's index; a key that is not found gives a negative index and returns
        // false.
        int indexOfKey = store.indexOfKey(obj);
        if (indexOfKey >= 0) {
            store.removeAt(indexOfKey);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return map.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return map.retainAll(collection);
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final Object[] toArray() {
        SparseState store = this.map;
        int p = store.size();
        Object[] array = new Object[p];
        for (int i = 0; i < p; i++) {
            array[i] = store.keyAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] oArr) {
        SparseState store = this.map;
        int p = store.size();
        // An array that is too small is replaced by a new one of the same component type and
        // exactly size length; for example, 3 keys into a String[1] return a fresh String[3].
        if (oArr.length < p) {
            oArr = (Object[]) Array.newInstance(oArr.getClass().getComponentType(), p);
        }
        for (int i = 0; i < p; i++) {
            oArr[i] = store.keyAt(i);
        }
        // When the array is longer, only the slot right after the last key is set to null to mark
        // the end; for example, 2 keys in a length-5 array give key0, key1, null, and slots 3 and
        // 4 keep what they held.
        if (oArr.length > p) {
            oArr[p] = null;
        }
        return oArr;
    }
}
