/*
 * Provides a read-only List view over a LazyTextArrayList. Reads go straight to the source, so
 * later changes to the source show through. add and set fall to AbstractList defaults that throw
 * UnsupportedOperationException, and addByteString throws as well.
 */
package com.callevex.android.inner;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements LazyTextList, RandomAccess {
    public final LazyTextArrayList source;

    public ReadOnlyStringList(LazyTextArrayList list) {
        source = list;
    }

    @Override
    public final List asUnmodifiableList() {
        // Wraps the source's backing list with Collections.unmodifiableList, which gives a live
        // view rather than a copy.
        return Collections.unmodifiableList(source.list);
    }

    @Override
    public final ImmutableBytes getByteString(int i) {
        return source.getByteString(i);
    }

    @Override
    public final Object get(int i) {
        // The cast requires the source to yield a String at i; any other element throws
        // ClassCastException.
        return (String) source.get(i);
    }

    @Override
    public final void addByteString(ByteStringChunk l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ReadOnlyStringList getUnmodifiableView() {
        // The list is already read-only, so it serves as its own unmodifiable view.
        return this;
    }

    @Override
    public final Iterator iterator() {
        StringIteratorWrapper stringIteratorWrapper = new StringIteratorWrapper();
        stringIteratorWrapper.delegate = source.iterator();
        return stringIteratorWrapper;
    }

    @Override
    public final ListIterator listIterator(int i) {
        StringListIteratorWrapper stringListIteratorWrapper = new StringListIteratorWrapper();
        stringListIteratorWrapper.delegate = source.listIterator(i);
        return stringListIteratorWrapper;
    }

    @Override
    public final int size() {
        return source.size();
    }
}
