/*
 * Iterable task whose iterator is an IndexedIterator over this instance, plus a static offset
 * formula.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class IndexedSequence extends ContextualTaskBase implements Iterable {
    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this, 4);
    }

    public IndexedSequence(TaskContext context, TaskInput input) {
        super(context, input);
    }

    /**
     * Linear in index: 0 gives 6, and 2 gives 30.
     */
    public static int computeOffset(int index)
    {
        return index * 12 + 6;
    }
}
