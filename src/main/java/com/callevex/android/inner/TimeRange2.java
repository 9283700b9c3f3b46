/*
 * Holds a mutable start and end time, and the no-argument constructor sets both to Long.MIN_VALUE
 * + 1.
 */
package com.callevex.android.inner;

public final class TimeRange2 {
    public long startTime;
    public long endTime;

    public TimeRange2() {
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }

    /**
     * flags is not used.
     */
    public TimeRange2(long startTime, long endTime, int flags) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeRange2(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves both times at zero, unlike the no-argument constructor.
     */
    public TimeRange2(int i) {}
}
