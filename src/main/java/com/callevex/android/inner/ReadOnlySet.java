/*
 * Collection view over an insertion-ordered `LinkedHashSet` that refuses some bulk changes. `add`,
 * `remove`, `removeAll`, `retainAll` and `clear` pass through to the set, but `addAll` and
 * `removeIf` throw. Iteration follows insertion order, and duplicates are dropped by the set.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.function.Predicate;

public final class ReadOnlySet implements Collection, KMappedMarker {
    /**
     * Backing store, so iteration and `toArray` list elements in the order they were first added.
     */
    public final LinkedHashSet set = new LinkedHashSet();

    /**
     * Returns false for a duplicate, leaving the set unchanged.
     */
    @Override
    public final boolean add(Object obj) {
        return set.add(obj);
    }

    /**
     * Throws even for an empty collection.
     */
    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        set.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return set.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return set.containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        return set.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return set.iterator();
    }

    @Override
    public final boolean remove(Object obj) {
        return set.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return set.removeAll(collection);
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return set.retainAll(collection);
    }

    @Override
    public final int size() {
        return set.size();
    }

    /**
     * Both overloads use the Kotlin helpers, which iterate this collection in insertion order.
     */
    @Override
    public final Object[] toArray() {
        return CollectionToArrayKt.toArrayImpl(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArrayKt.toTypedArrayImpl(this, objArr);
    }
}
