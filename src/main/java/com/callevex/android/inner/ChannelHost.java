/*
 * Declares the media-period operations beyond PlaybackControl: preparing with a callback,
 * selecting tracks into sample streams, seeking (including adjusted seek positions), discarding
 * buffer, and reporting buffered position, track groups and preparation errors.
 */
package com.callevex.android.inner;

public interface ChannelHost extends PlaybackControl {
    long seekToUs(long j);

    long getBufferedPositionUs();

    TrackGroupArray getTrackGroups();

    void maybeThrowPrepareError();

    void discardBuffer(long j);

    void prepare(PeriodCallback periodCallback, long j);

    long getAdjustedSeekPositionUs(long j, SeekParameters seekParameters);

    long selectTracks(TrackSelection[] trackSelectionArr, boolean[] zArr, SampleStream[] sampleStreamArr, boolean[] zArr2, long j);
}
