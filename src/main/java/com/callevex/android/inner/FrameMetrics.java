/*
 * Mutable holder of an offset, a speed and a length; the no-argument constructor leaves all three
 * at zero.
 */
package com.callevex.android.inner;

public final class FrameMetrics {
    public float speed;
    public int offset;
    public int length;

    public FrameMetrics() {
    }

    public FrameMetrics(int offset, float speed, int length) {
        this.speed = speed;
        this.offset = offset;
        this.length = length;
    }
}
