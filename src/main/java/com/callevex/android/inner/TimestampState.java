/*
 * A mutable timing record holding three fixed long times, plus a start flag, a frame timer and the
 * time of the last update.
 */
package com.callevex.android.inner;

public final class TimestampState {
    public static final TimestampState UNSET;

    static {
        // UNSET and a fresh lastUpdateUs both use Long.MIN_VALUE + 1 as their unset value.
        long duration = -9223372036854775807L;
        TimestampState unset = new TimestampState(duration, duration, duration);
        UNSET = unset;
    }

    public final long anchorUs;
    public final long baseUs;
    public final long durationUs;
    public boolean started;
    public final FrameTimer timer = new FrameTimer(6, false);
    public long lastUpdateUs;

    public TimestampState(long anchorUs, long baseUs, long durationUs) {
        this.anchorUs = anchorUs;
        this.baseUs = baseUs;
        this.durationUs = durationUs;
        this.lastUpdateUs = -9223372036854775807L;
    }
}
