/*
 * Declares an abstract indexed, iterable list: subclasses supply element reads, writes of
 * SlotValue items, iteration and the size.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class AbstractIndexedList implements Iterable, KMappedMarker {
    public abstract Object get(int index);

    @Override
    public abstract Iterator iterator();

    public abstract void setItem(int index, SlotValue item);

    public abstract int size();
}
