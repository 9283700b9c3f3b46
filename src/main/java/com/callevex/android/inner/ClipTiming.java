/*
 * Immutable timing and playback settings for a clip: start, end and duration in milliseconds, plus
 * speed and volume. Instances are made from a ClipTimingBuilder, and buildUpon hands back a
 * builder holding the same five values for editing.
 */
package com.callevex.android.inner;

/**
 * 一旦创建, ClipTiming 就是不可变的.
 */
public final class ClipTiming {

    public final long startMs;

    public final long endMs;

    public final long durationMs;

    public final float speed;

    public final float volume;

    static {
        new ClipTimingBuilder().build();
        KeyUtils.keyFor(0);
        KeyUtils.keyFor(1);
        KeyUtils.keyFor(2);
        KeyUtils.keyFor(3);
        KeyUtils.keyFor(4);
    }

    public ClipTiming(ClipTimingBuilder builder) {
        this.startMs = builder.startMs;
        this.endMs = builder.endMs;
        this.durationMs = builder.durationMs;
        this.speed = builder.speed;
        this.volume = builder.volume;
    }

    /**
     * Returns a {@link ClipTimingBuilder} initialized with the values of this instance.
     */
    public ClipTimingBuilder buildUpon() {
        // Copies all five fields, so an unchanged builder carries exactly this instance's values.
        ClipTimingBuilder builder = new ClipTimingBuilder(0);
        builder.startMs = startMs;
        builder.endMs = endMs;
        builder.durationMs = durationMs;
        builder.speed = speed;
        builder.volume = volume;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClipTiming)) return false;
        ClipTiming that = (ClipTiming) o;
        return startMs == that.startMs
                && endMs == that.endMs
                && durationMs == that.durationMs
                && speed == that.speed
                && volume == that.volume;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash; each long is folded by XORing its high 32 bits into
        // its low 32 bits.
        int result = (int) (startMs ^ (startMs >>> 32));
        result = 31 * result + (int) (endMs ^ (endMs >>> 32));
        result = 31 * result + (int) ( durationMs >>> 32 ^  durationMs);
        // -0.0f compares equal to +0.0f both here and under the == used by equals, so both hash to
        // 0 and equal instances keep equal hashes.
        result = 31 * result + (speed != +0.0f ? Float.floatToIntBits(speed) : 0);
        result = 31 * result + (volume != +0.0f ? Float.floatToIntBits(volume) : 0);
        return result;
    }
}
