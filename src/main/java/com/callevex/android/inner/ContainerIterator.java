/*
 * Iterates one of three backing containers chosen by kind: the keys of a SparseMap (0), its values
 * (1), or the values array of an ArrayHolder (2). It walks positions 0..size-1, using a size
 * captured when the iterator is built. remove() deletes the position last returned by next(), then
 * steps index back and shrinks size so iteration continues from the same slot.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ContainerIterator implements Iterator, KMappedMarker {
    public Object source;
    public boolean canRemove;
    public int index;
    public int size;
    public int kind;


    /**
     * Both branches store the map, so kind alone decides whether next() yields keys or values.
     */
    public ContainerIterator(SparseMap map, int kind) {
        this(map.size());
        this.kind = kind;
        switch (this.kind) {
            case 1:
                this.source = map;
                break;
            default:
                this.source = map;
                break;
        }
    }

    public ContainerIterator(ArrayHolder table) {
        this(table.size);
        this.kind = 2;
        this.source = table;
    }

    /**
     * Sets only the position bound; the other constructors call it first and then set kind and
     * source.
     */
    public ContainerIterator(int count) {
        this.size = count;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = null;
        int idx = this.index;

        // Reads the element at the current index from the container that kind selects; index
        // advances only after the read.
        switch (this.kind) {
            case 0:
                result = ((SparseMap) this.source).keyAt(idx);
                break;
            case 1:
                result = ((SparseMap) this.source).valueAt(idx);
                break;
            default:
                Object[] values = ((ArrayHolder) this.source).values;
                result = values[idx];
                break;
        }

        this.index++;
        // canRemove permits exactly one remove() after each next(); remove() clears it again.
        this.canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        boolean flag = this.canRemove;
        if (!flag) {
            throw new IllegalStateException("Call next() before removing an element.");
        } else {
            // Example: after next() returned position 3, index is 4. remove() deletes position 3,
            // resets index to 3 and drops size by one, so the following next() reads position 3
            // again.
            int removeIdx = this.index - 1;
            this.index = removeIdx;

            switch (this.kind) {
                case 0:
                    ((SparseMap) this.source).removeAt(removeIdx);
                    break;
                case 1:
                    ((SparseMap) this.source).removeAt(removeIdx);
                    break;
                default:
                    ((ArrayHolder) this.source).removeAt(removeIdx);
                    break;
            }

            this.size--;
            this.canRemove = false;
        }
    }
}
