/*
 * Detects playback that has reached or passed the expected end of the current period or ad and
 * reports a timeout if it stays there for intervalMs. scheduleCheck reads the timeline, indices
 * and position from the player and then does one of three things: it arms a delayed message 3, it
 * reports an ExoPlaybackException through the listener's owner, or it cancels the pending message.
 * Fields kept between calls let repeated calls tell a continuing stall from a new one.
 */
package com.callevex.android.inner;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Reports a timeout error when playback stays at or past the expected end position
 * for longer than the given interval.
 */
public final class PlaybackProgressChecker {
    public final PlaybackComponents player;
    public final int intervalMs;
    /**
     * True while a stall at the end is being timed; cleared whenever playback is not playing or
     * has not reached the end.
     */
    public boolean scheduled;
    public long lastCheckTimeMs;
    public Object lastPeriodUid;
    public int lastWindowIndex;
    public int lastPeriodIndex;

    public PlaybackProgressChecker(PlaybackComponents player, int intervalMs) {
        this.player = player;
        this.intervalMs = intervalMs;
    }

    public final void scheduleCheck() {
        PlaybackComponents player = this.player;
        final TimelinePeriod period = player.period;
        final MessagePool messagePool = player.messagePool;
        final ActionParams params = player.params;
        final Timeline timeline = params.getCurrentTimeline();
        // An empty timeline has no periods, so the uid is null and the position cannot be made
        // relative to a period.
        final Object currentPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(params.getCurrentPeriodIndex());
        final int currentWindowIndex = params.getCurrentAdGroupIndex();
        final int currentPeriodIndex = params.getCurrentAdIndexInAdGroup();
        long currentPlaybackPositionMs = params.getCurrentPosition();
        long expectedPositionMs;
        // With getCurrentAdGroupIndex at -1, the window position minus the period offset is
        // compared to the period duration, e.g. offset 2000 ms, position 12000 ms, duration 10000
        // ms gives 10000 >= 10000, which counts as reaching the end.
        if (currentPeriodUid != null && currentWindowIndex == -1) {
            timeline.getPeriodByUid(currentPeriodUid, period);
            currentPlaybackPositionMs -= Constants.usToMs(period.positionInWindowUs);
            expectedPositionMs = Constants.usToMs(period.durationUs);
        } else if (currentWindowIndex != -1) {
            expectedPositionMs = params.getDuration();
        } else {
            // This sentinel means the end is unknown, and it turns off both the timeout and the
            // reschedule below.
            expectedPositionMs = -9223372036854775807L;
        }

        final boolean isPlaying = params.isPlaying();
        final boolean scheduleCheck = isPlaying && expectedPositionMs != -9223372036854775807L && currentPlaybackPositionMs >= expectedPositionMs;
        if (scheduleCheck) {
            // getClass only forces a null check on the clock; the time comes from SystemClock
            // directly.
            player.clock.getClass();
            long nowMs = SystemClock.elapsedRealtime();

            // A new stall, or a changed uid or index since the last one, restarts the timer; the
            // same stall only checks the elapsed time.
            if (!scheduled
                    || !Objects.equals(currentPeriodUid, lastPeriodUid)
                    || currentWindowIndex != lastWindowIndex
                    || currentPeriodIndex != lastPeriodIndex) {

                this.scheduled = true;
                this.lastCheckTimeMs = nowMs;
                this.lastPeriodUid = currentPeriodUid;
                this.lastWindowIndex = currentWindowIndex;
                this.lastPeriodIndex = currentPeriodIndex;

                // Removing before sending leaves at most one pending message with code 3.
                messagePool.removeMessages(3);
                messagePool.handler.sendEmptyMessageDelayed(3, intervalMs);
            } else if (nowMs - lastCheckTimeMs >= intervalMs) {
                PlayerSurfaceListener listener = player.listener;
                ExoPlaybackException exception = new ExoPlaybackException(2,
                        new PlaybackTimeoutException(3, intervalMs),
                        1003);
                listener.owner.reportError(exception);
            }
        } else {
            messagePool.removeMessages(3);
            if (isPlaying && expectedPositionMs != -9223372036854775807L) {
                params.verifyApplicationThread();
                // Wait until playback should reach the end, scaled by speed: 4000 ms left at speed
                // 2.0 gives ceil(2000.0) = 2000 ms.
                int delayMs = (int) Math.ceil((expectedPositionMs - currentPlaybackPositionMs) / params.playbackInfo.playbackParameters.speed);
                messagePool.handler.sendEmptyMessageDelayed(3, delayMs);
            }
            this.scheduled = false;
        }
    }

}
