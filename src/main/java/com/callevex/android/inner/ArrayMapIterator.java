/*
 * Iterates an ArrayMap by slot index. kind selects what next returns: 0 gives entry objects, 1
 * gives keys, and any other value gives values. Every next checks for concurrent modification,
 * bounds-checks cursor against the map's size, records the index in lastReturned and then calls
 * skipInvalid before returning.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayMapIterator extends TagIterator implements Iterator, KMappedMarker {
    /**
     * 0 yields MapEntry objects, 1 yields keys, anything else yields values.
     */
    public final int kind;

    public ArrayMapIterator(ArrayMap collection, int kind) {
        super(0);
        this.kind = kind;
        Intrinsics.checkNotNullParameter(collection, "map");
        this.collection = collection;
        // -1 means no element has been returned yet.
        this.lastReturned = -1;
        // The map's modCount is snapshotted so that checkForComodification can detect changes made
        // to the map outside this iterator.
        this.expectedModCount = collection.modCount;
        // Called once here so the starting cursor is positioned the same way next leaves it after
        // each step.
        skipInvalid();
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (kind) {
            case 0: {
                checkForComodification();
                int i = this.cursor;
                ArrayMap arrayMap = (ArrayMap) this.collection;
                if (i >= arrayMap.size) {
                    throw new NoSuchElementException();
                }
                this.cursor = i + 1;
                this.lastReturned = i;
                // Each entry is built from the map and the slot index i.
                MapEntry mapEntry = new MapEntry(arrayMap, i);
                skipInvalid();
                return mapEntry;
            }
            case 1: {
                checkForComodification();
                int i2 = this.cursor;
                ArrayMap arrayMap2 = (ArrayMap) this.collection;
                if (i2 >= arrayMap2.size) {
                    throw new NoSuchElementException();
                }
                this.cursor = i2 + 1;
                this.lastReturned = i2;
                Object obj = arrayMap2.keys[i2];
                skipInvalid();
                return obj;
            }
            default: {
                checkForComodification();
                int i3 = this.cursor;
                ArrayMap arrayMap3 = (ArrayMap) this.collection;
                if (i3 >= arrayMap3.size) {
                    throw new NoSuchElementException();
                }
                this.cursor = i3 + 1;
                this.lastReturned = i3;
                Object[] objArr = arrayMap3.values;
                // Throws if the map has no values array at this point.
                Intrinsics.checkNotNull(objArr);
                Object obj2 = objArr[this.lastReturned];
                skipInvalid();
                return obj2;
            }
        }
    }
}
