/*
 * Lets a RangeSource request be claimed once at a time: accept records the request's start as the
 * split offset, and take splits the source there and marks the handler unassigned again.
 */
package com.callevex.android.inner;

public final class SeekRangeHandler extends RequestHandler2 {

    public long seekOffset;
    public PendingJob pendingJob;

    @Override
    public final boolean accept(Request request) {
        RangeSource rangeSource = (RangeSource) request;
        long offset = seekOffset;
        // Only an unassigned handler (negative offset) can be taken.
        if (offset < 0) {
            long first = rangeSource.start;
            if (first < rangeSource.limit) {
                // Pulls limit down to start, e.g. start 40 and limit 100 become limit 40.
                rangeSource.limit = first;
            }
            seekOffset = first;
            return true;
        }
        return false;
    }

    @Override
    public final ResumeHandle[] take(Request request) {
        RangeSource rangeSource = (RangeSource) request;
        long offset = seekOffset;
        // Resetting to -1 lets the next accept succeed.
        seekOffset = -1;
        pendingJob = null;
        return rangeSource.split(offset);
    }
}
