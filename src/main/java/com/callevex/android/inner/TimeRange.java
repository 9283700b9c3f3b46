/*
 * An immutable triple of a range source with start and end times. Nothing checks that the start
 * comes before the end.
 */
package com.callevex.android.inner;

public final class TimeRange {
    public final RangeSource source;
    public final long startTime;
    public final long endTime;

    public TimeRange(final RangeSource source, final long startTime, final long endTime) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
