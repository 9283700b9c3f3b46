/*
 * Declares four abstract operations, accepts, prepare, canRemove and getCode, with no default
 * bodies.
 */
package com.callevex.android.inner;

public interface PlaybackSink {

    boolean accepts(BaseEntry record);

    void prepare(cs3 node, long snappedTime, PropertyIndex propertyIndex, boolean force, boolean matchesFilter);

    boolean canRemove(cs3 lineBreaker);

    int getCode();
}
