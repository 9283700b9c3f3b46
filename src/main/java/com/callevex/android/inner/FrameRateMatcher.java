/*
 * Timestamps arrive one at a time through addFrame. The first sets the start time and the second
 * fixes the reference duration. Each later timestamp's gap is compared against that reference and
 * recorded in a ring of 15 slots indexed by frame count. isStable is true only after more than 15
 * frames with no flagged slot. reset zeroes the counts and clears the ring, so the next frame
 * starts the measurement over.
 */
package com.callevex.android.inner;

import java.util.Arrays;

// Tracks whether frame durations stay within 1000000 of the first measured duration.
public final class FrameRateMatcher {

    /**
     * mismatchCount always equals the number of true entries, because each flip of a slot adjusts
     * the count exactly once.
     */
    public final boolean[] mismatches = new boolean[15];
    public int mismatchCount;
    public long frameCount;
    public long matchingFrameCount;
    public long lastTimestamp;
    public long startTime;
    public long matchingDurationSum;
    public long firstDuration;

    public final boolean isStable() {
        return this.frameCount > 15 && this.mismatchCount == 0;
    }

    public final void addFrame(long timestamp) {
        long count = this.frameCount;
        if (count == 0) {
            this.startTime = timestamp;
        } else if (count == 1) {
            long duration = timestamp - this.startTime;
            this.firstDuration = duration;
            this.matchingDurationSum = duration;
            this.matchingFrameCount = 1;
        } else {
            long delta = timestamp - this.lastTimestamp;
            // Example: the 17th call sees count 16, so it uses slot 1, and that slot's flag stands
            // until the call 15 frames later overwrites it.
            int slot = (int) (count % 15);
            if (Math.abs(delta - this.firstDuration) <= 1000000) {
                this.matchingFrameCount++;
                this.matchingDurationSum += delta;
                boolean[] recent = this.mismatches;
                if (recent[slot]) {
                    recent[slot] = false;
                    this.mismatchCount--;
                }
            } else {
                boolean[] recent = this.mismatches;
                if (!recent[slot]) {
                    recent[slot] = true;
                    this.mismatchCount++;
                }
            }
        }
        this.frameCount++;
        this.lastTimestamp = timestamp;
    }

    public final void reset() {
        this.frameCount = 0;
        this.matchingFrameCount = 0;
        this.matchingDurationSum = 0;
        this.mismatchCount = 0;
        Arrays.fill(this.mismatches, false);
    }
}
