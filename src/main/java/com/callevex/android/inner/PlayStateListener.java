package com.callevex.android.inner;

/**
 * Told when the audio timeline starts or stops playing.
 */
public interface PlayStateListener {
    void playStateChange(boolean isVideoPlaying);
}
