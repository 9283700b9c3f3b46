/*
 * Holds playback-clock fields in microseconds along with speed bounds. updateAdjustedTime derives
 * one adjusted time from the target, pending, min and max values, and resets the derived fields
 * only when that result changes.
 */
package com.callevex.android.inner;

public final class MediaClockState {

    /**
     * Every time field starts with this value, and each is compared against it before use.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public long targetUs;
    public long pendingUs;
    public long minUs;
    public long maxUs;
    public float minSpeed;
    public float maxSpeed;
    public float currentSpeed;
    public long lastSyncUs;
    public long lastAdjustedUs;
    public long anchorUs;
    public long lastOffsetUs;
    public long lastPositionUs;

    public final long startUs;
    public final long durationUs;

    public MediaClockState(long startUs, long durationUs) {
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.targetUs = TIME_UNSET;
        this.pendingUs = TIME_UNSET;
        this.minUs = TIME_UNSET;
        this.maxUs = TIME_UNSET;
        this.minSpeed = 0.97f;
        this.maxSpeed = 1.03f;
        this.currentSpeed = 1.0f;
        this.lastSyncUs = TIME_UNSET;
        this.lastAdjustedUs = TIME_UNSET;
        this.anchorUs = TIME_UNSET;
        this.lastOffsetUs = TIME_UNSET;
        this.lastPositionUs = TIME_UNSET;
    }

    public final void updateAdjustedTime() {
        long adjustedTimeUs = TIME_UNSET;
        if (targetUs != TIME_UNSET) {
            if (pendingUs != TIME_UNSET) {
                adjustedTimeUs = pendingUs;
            } else {
                // With no pending value, the target is clamped to whichever bounds are set: a
                // target of 5000 with only min 6000 set gives 6000, and with only max 3000 set
                // gives 3000.
                long base = targetUs;
                if (minUs != TIME_UNSET && base < minUs) {
                    base = minUs;
                }

                adjustedTimeUs = maxUs == TIME_UNSET || base <= maxUs ? base : maxUs;
            }
        }

        // An unchanged result returns early, so the anchor and the cached offset, position and
        // sync values are kept.
        if (lastAdjustedUs == adjustedTimeUs) {
            return;
        }

        lastAdjustedUs = adjustedTimeUs;
        anchorUs = adjustedTimeUs;
        lastOffsetUs = TIME_UNSET;
        lastPositionUs = TIME_UNSET;
        lastSyncUs = TIME_UNSET;
    }
}
