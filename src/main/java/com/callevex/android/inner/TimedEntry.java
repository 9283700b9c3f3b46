/*
 * Groups a list of items under a timestamp and orders entries by that timestamp.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    public final ArrayList items;
    public long timestamp;

    public TimedEntry() {
        // The start value is Long.MIN_VALUE + 1, so entries whose timestamp was never set sort
        // before any entry given a real time.
        this.timestamp = -9223372036854775807L;
        this.items = new ArrayList();
    }

    @Override
    public final int compareTo(Object other) {
        TimedEntry entry2 = (TimedEntry) other;
        return Long.compare(this.timestamp, entry2.timestamp);
    }
}
