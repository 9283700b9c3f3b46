/*
 * A sequence that holds a source sequence, a predicate and a boolean flag, and hands all iteration
 * to a SequenceIterator built over this instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public final class FilteringSequence implements ItemSequence {
    public final ItemSequence source;
    public final boolean matching;
    public final Callback1 predicate;

    public FilteringSequence(ItemSequence sequence, boolean sendWhen, Callback1 predicate) {
        // Only the source sequence is null-checked; the predicate is stored as given.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = sequence;
        this.matching = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new SequenceIterator that reads this object's fields.
        return new SequenceIterator(this);
    }
}
