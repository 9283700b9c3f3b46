/*
 * Exposes an ObjectArrayList as a java.util.List by forwarding its operations to the backing list
 * and by reading and writing that list's elements array and size field directly. Index-based get,
 * set and remove check the index against this view before touching the array. Iterators and
 * subList are built over this view, so they use the same backing storage.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObjectListView2 implements List, MutableListMarker {
    /**
     * The backing list is shared, not copied, so changes made through this view show up in the
     * backing list and the reverse.
     */
    public final ObjectArrayList backing;

    @Override
    public final boolean add(Object element) {
        this.backing.append(element);
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        ObjectArrayList list = this.backing;
        // Inserting at the current size appends the whole collection at the end.
        return list.insertAllCollection(list.size, elements);
    }

    @Override
    public final ListIterator listIterator() {
        return new SubListIterator(0, this);
    }

    @Override
    public final boolean remove(Object element) {
        return this.backing.removeElement(element);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArrayKt.toArray(this);
    }

    @Override
    public final void add(int index, Object element) {
        this.backing.insert(index, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new SubListIterator(index, this);
    }

    @Override
    public final Object remove(int index) {
        // The index is checked against this view before removeAt is called.
        ColorKt.checkIndex(index, this);
        return this.backing.removeAt(index);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArrayKt.toTypedArray(this, array);
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        return this.backing.insertAllCollection(index, elements);
    }

    public ObjectListView2(ObjectArrayList backing) {
        this.backing = backing;
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.backing.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        ObjectArrayList list = this.backing;
        // An empty argument falls through the loop and returns true.
        for (Object element : elements) {
            if (!list.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        ColorKt.checkIndex(index, this);
        // The index is checked before the raw array slot is read.
        return this.backing.elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return this.backing.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SubListIterator(0, this);
    }

    @Override
    public final int lastIndexOf(Object element) {
        ObjectArrayList list = this.backing;
        // Scans from size - 1 down to 0 and returns the first match found; for example, [a, b, a]
        // gives 2 for a. An empty list returns -1.
        int index = list.size;
        if (index > 0) {
            index--;
            Object[] elements = list.elements;
            do {
                if (Intrinsics.areEqual(element, elements[index])) {
                    return index;
                }
            } while (--index >= 0);
        }

        return -1;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        ObjectArrayList list = this.backing;
        // An empty argument returns false without touching the list. Otherwise each entry removes
        // every matching item, and the result is true only if the size changed.
        if (!elements.isEmpty()) {
            int size = list.size;
            for (Object element : elements) {
                // Repeats removeElement until it reports false, so every copy of an entry is
                // removed.
                while (list.removeElement(element)) {
                }
            }
            if (size != list.size) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        ObjectArrayList list = this.backing;
        int size = list.size;

        // Walks from the end so that removeAt shifts only elements already visited. For example,
        // with size 3, removing index 2 and then index 0 leaves the remaining indexes valid.
        for (int index = size - 1; index > -1; --index) {
            if (!elements.contains(list.elements[index])) {
                list.removeAt(index);
            }
        }

        // Returns true only if at least one element was removed.
        return size != list.size;
    }

    @Override
    public final Object set(int index, Object element) {
        ColorKt.checkIndex(index, this);
        Object[] elements = this.backing.elements;
        // Overwrites the slot in place and returns the old value; the size is unchanged.
        Object previous = elements[index];
        elements[index] = element;
        return previous;
    }

    @Override
    public final int size() {
        return this.backing.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The range is validated before the sublist view is created over this list.
        ColorKt.checkRange(this, fromIndex, toIndex);
        return new SubListView(this, fromIndex, toIndex);
    }
}
