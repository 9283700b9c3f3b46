/*
 * Wraps a collection as a one-argument predicate or action selected by kind. Kinds 0 and 2 test
 * membership, kind 1 tests a map entry's view key, and other kinds trim a list.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import android.view.View;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FilterPredicate extends Lambda implements Action1 {
    public final int kind;
    public final Collection collection;

    public FilterPredicate(int kind, Collection collection) {
        super(1);
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object element) {
        int kind = this.kind;
        Collection collection = this.collection;
        switch (kind) {
            case 0:
                return collection.contains(element);
            case 1:
                Map.Entry entry = (Map.Entry) element;
                // Only the entry's value is used: it must be a View, and its key from ViewKeys is
                // looked up in the collection.
                return CollectionUtils.contains((Iterable) collection, ViewKeys.keyOf((View) entry.getValue()));
            case 2:
                return collection.contains(element);
            default:
                // retainAll changes the given list in place, dropping elements not in the
                // collection, and returns true only if it removed any.
                return Boolean.valueOf(((List) element).retainAll(collection));
        }
    }
}
