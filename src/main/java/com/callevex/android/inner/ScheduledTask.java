/*
 * Orders tasks for sorting. Tasks without flag 4 come before those with it, then tasks sort by
 * ascending time, with sortKey breaking ties. Results are reduced to -1, 0 or 1 by sign; for
 * example, times 100 and 250 give -150, so this task sorts first.
 */
package com.callevex.android.inner;

public final class ScheduledTask extends TimedTask implements Comparable {
    public long sortKey;

    public ScheduledTask(int i) {
        super(i);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ScheduledTask other = (ScheduledTask) obj;
        if (hasFlag(4) != other.hasFlag(4)) {
            return hasFlag(4) ? 1 : -1;
        }
        long j = this.time - other.time;
        if (j == 0) {
            j = this.sortKey - other.sortKey;
            if (j == 0) {
                return 0;
            }
        }
        if (j > 0) {
            return 1;
        }
        return -1;
    }
}
