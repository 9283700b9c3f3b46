/*
 * Iterable over chars starting at first with step 1, handing out a fresh CharRangeIterator on each
 * iterator() call.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class rs0 implements Iterable, KMappedMarker {
    public static final CharProgressionCompanion Companion = new CharProgressionCompanion();
    public final char first;
    public final int step;

    public rs0() {
        this.first = (char) UiUtils.previousAligned(1, 0, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.first, this.step);
    }
}
