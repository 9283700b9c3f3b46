/*
 * Playback source that adds duration, state and seekTo to SeekableSource.
 */
package com.callevex.android.inner;

public interface PlaybackSource extends SeekableSource {
    long getDuration();

    int getState();

    long seekTo(long j);
}
