/*
 * Iterable view that stores a sequence, a start index, a matcher and a union factory, and passes
 * all four to a new ReadOnlyIterator2 on every iterator() call.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class IterableSequence implements Iterable, IterableMarker {
    public final SourceSequence sequence;
    public final int startIndex;
    private final Matcher2 matcher;
    public final UnionFactory unionFactory;

    public IterableSequence(SourceSequence sequence, int startIndex, Matcher2 iterator, UnionFactory unionFactory) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.matcher = iterator;
        this.unionFactory = unionFactory;
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator2(this.sequence, this.startIndex, this.matcher, this.unionFactory);
    }
}
