/*
 * Listener with two callbacks, a tick carrying a long and an event, both doing nothing by default.
 */
package com.callevex.android.inner;

public interface PlaybackListener extends Marker7 {
    default void onTick(long j) {
    }

    default void onEvent(PlaybackEvent eventTime) {
    }
}
