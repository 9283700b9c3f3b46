/*
 * Stands in for a media period that does not exist yet and then forwards calls to it. prepare
 * records the callback and createPeriod builds the real period from mediaSource; whichever of the
 * two runs second starts preparing it, at pendingSeekUs when set, else at startPositionUs. Prepare
 * and update events from the real period are re-sent with this wrapper as their source. Most other
 * calls go straight to period and need createPeriod to have run first.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class DeferredMediaPeriod implements ChannelHost, PeriodCallback {
    public final Allocator allocator;
    /**
     * Null until prepare runs; onPrepared and onUpdate rely on it being set by then.
     */
    public PeriodCallback callback;
    public final MediaPeriodId id;
    public MediaSource mediaSource;
    public ChannelHost period;
    // -9223372036854775807L marks a position that is not set
    public long pendingSeekUs = -9223372036854775807L;
    public final long startPositionUs;

    public DeferredMediaPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
    }

    public final void createPeriod(MediaPeriodId id) {
        long positionUs = this.pendingSeekUs;
        if (positionUs == -9223372036854775807L) {
            positionUs = this.startPositionUs;
        }
        MediaSource mediaSource = this.mediaSource;
        // mediaSource must be assigned before createPeriod, or this throws NullPointerException.
        Objects.requireNonNull(mediaSource);
        ChannelHost createPeriod = mediaSource.createPeriod(id, this.allocator, positionUs);
        this.period = createPeriod;
        // If prepare already ran, preparing happens now; otherwise prepare does it when it is
        // called.
        if (this.callback != null) {
            createPeriod.prepare(this, positionUs);
        }
    }

    @Override
    public final long seekToUs(long positionUs, SeekParameters seekParameters) {
        return this.period.seekToUs(positionUs, seekParameters);
    }

    @Override
    public final long getDuration() {
        return this.period.getDuration();
    }

    @Override
    public final boolean accepts(ValueSnapshot loadable) {
        ChannelHost mediaPeriod = this.period;
        // Reports false instead of failing while no period has been created; isPlaying does the
        // same.
        return mediaPeriod != null && mediaPeriod.accepts(loadable);
    }

    @Override
    public final void onUpdate(PlaybackControl source) {
        this.callback.onUpdate(this);
    }

    @Override
    public final void maybeThrowPrepareError() {
        ChannelHost mediaPeriod = this.period;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long j = this.pendingSeekUs;
        // A pending seek overrides the position only when the caller still asks for
        // startPositionUs: start 0, pending 5,000,000 and a request for 0 selects at 5,000,000,
        // while a request for 2,000,000 is kept.
        if (j != -9223372036854775807L && positionUs == this.startPositionUs) {
            positionUs = j;
        }
        // Cleared on every call, so a stored seek affects only the first track selection.
        this.pendingSeekUs = -9223372036854775807L;
        return this.period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs) {
        return this.period.getAdjustedSeekPositionUs(positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.period.discardBuffer(positionUs);
    }

    @Override
    public final boolean isPlaying() {
        ChannelHost mediaPeriod = this.period;
        return mediaPeriod != null && mediaPeriod.isPlaying();
    }

    @Override
    public final void onPrepared(ChannelHost period) {
        // Passes this wrapper, not the inner period, so the listener sees the object it prepared.
        this.callback.onPrepared(this);
    }

    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        ChannelHost mediaPeriod = this.period;
        if (mediaPeriod != null) {
            long j = this.pendingSeekUs;
            if (j == -9223372036854775807L) {
                j = this.startPositionUs;
            }
            mediaPeriod.prepare(this, j);
        }
    }

    @Override
    public final long getBufferedPositionUs() {
        return this.period.getBufferedPositionUs();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.period.getTrackGroups();
    }

    @Override
    public final long getOffset() {
        return this.period.getOffset();
    }

    @Override
    public final void setOffset(long offset) {
        this.period.setOffset(offset);
    }
}
