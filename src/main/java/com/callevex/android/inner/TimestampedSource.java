/*
 * Contract for a source that exposes a timestamp and a settable PlaybackParameters target.
 */
package com.callevex.android.inner;

public interface TimestampedSource {

    long getTimestamp();

    /**
     * Returns false unless an implementer overrides it.
     */
    default boolean hasPendingChange() {
        return false;
    }

    void setTarget(PlaybackParameters param);

    PlaybackParameters getTarget();
}
