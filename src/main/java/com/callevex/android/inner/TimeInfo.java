/*
 * Holds position, speed and duration; the no-arg constructor sets both longs to
 * -9223372036854775807 and speed to -3.4028235E38, while the int constructor leaves all three at
 * zero.
 */
package com.callevex.android.inner;

public final class TimeInfo {
    public long positionUs;
    public float speed;
    public long durationUs;

    public TimeInfo() {
        float f = -3.4028235E38f;
        this.positionUs = -9223372036854775807L;
        this.speed = f;
        this.durationUs = -9223372036854775807L;
    }

    public TimeInfo(int i) {}
}
