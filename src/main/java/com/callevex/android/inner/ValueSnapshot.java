/*
 * Copies a TimeInfo's position, speed and duration into final fields and compares snapshots by
 * value, so two snapshots of the same playback state are equal.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class ValueSnapshot {
    public final long timestamp;
    public final float ratio;
    public final long duration;

    public ValueSnapshot(TimeInfo progress) {
        this.timestamp = progress.positionUs;
        this.ratio = progress.speed;
        this.duration = progress.durationUs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueSnapshot)) {
            return false;
        }
        ValueSnapshot info = (ValueSnapshot) other;
        // All three fields must match exactly; for example, the same position and duration at
        // speed 1.0 and at speed 1.5 are unequal.
        return this.timestamp == info.timestamp &&
                this.ratio == info.ratio &&
                this.duration == info.duration;
    }

    public final int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(new Object[]{Long.valueOf(this.timestamp), Float.valueOf(this.ratio), Long.valueOf(this.duration)});
    }
}
