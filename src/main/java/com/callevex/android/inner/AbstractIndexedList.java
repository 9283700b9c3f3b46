package com.callevex.android.inner;

import java.util.Iterator;

/**
 * Subclasses supply indexed reads, writes of SlotValue items, an iterator, and size.
 */
public abstract class AbstractIndexedList implements Iterable, MutableEntry {
    public abstract Object get(int index);

    @Override
    public abstract Iterator iterator();

    public abstract void setItem(int index, SlotValue item);

    public abstract int size();
}
