/*
 * Decides what happens to each frame timestamp relative to the playback position and the display.
 * enable sets up vsync sampling, and the setters adjust the strategy code and the shared
 * FrameReleaseHelper. decideFrameAction is then called once per frame. It returns a code from 0 to
 * 5 and fills TimeRange2 with the delay in microseconds and, when adjusted, a nanosecond target.
 * shouldForceRelease and setJoiningDeadline manage the notifyFrameTimeUs deadline, which
 * decideFrameAction also reads.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class VideoFrameReleaseHelper {
    public final FrameTimer frameTimer;
    public final FrameReleaseHelper releaseHelper;
    public final long vsyncDelayNs;
    /**
     * Holds internal codes 0 to 3, which are not the values passed to setChangeFrameRateStrategy;
     * decideFrameAction throws IllegalStateException for any other code.
     */
    public int changeFrameRateStrategy;
    public boolean started;
    public boolean isPlaybackPaused;
    /**
     * The playback position recorded on the first decideFrameAction call after enable; frames at
     * that same position skip the release-time adjustment.
     */
    public long firstFrameReleaseTime;
    /**
     * Set by enable from Constants.msToUs(elapsedRealtime()); strategy 3 releases immediately only
     * after more than 100000 of that converted time has passed.
     */
    public long joiningDeadlineMs;
    public long lastFrameTimeUs;
    public long notifyFrameTimeUs;
    /**
     * Starts at 1.0 and is changed only by setFrameRate, which guards it with
     * checkArgument(frameRate > 0) because it is used as a divisor below.
     */
    public float playbackSpeed;
    public boolean hasSurface;
    public boolean renderedFirstFrame;
    public HandlerFactory2 clock;
    public final boolean frameReleaseEnabled;

    public VideoFrameReleaseHelper(Context context, FrameTimer frameTimer, long vsyncDelayNs) {
        this.frameTimer = frameTimer;
        this.vsyncDelayNs = vsyncDelayNs;
        this.releaseHelper = new FrameReleaseHelper(context);
        this.changeFrameRateStrategy = 0;
        this.firstFrameReleaseTime = -9223372036854775807L;
        this.lastFrameTimeUs = -9223372036854775807L;
        this.notifyFrameTimeUs = -9223372036854775807L;
        this.playbackSpeed = 1.0F;
        this.clock = HandlerFactory2.instance;
        this.frameReleaseEnabled = true;
    }

    public final int decideFrameAction(long frameTimeUs, long positionUs, long realtimeMs, long nextFrameTimeUs,
            boolean frameReleaseEnabled, boolean forceRelease, TimeRange2 frameTiming) {
        frameTiming.startTime = -9223372036854775807L;
        frameTiming.endTime = -9223372036854775807L;
        if (started && firstFrameReleaseTime == -9223372036854775807L) {
            firstFrameReleaseTime = positionUs;
        }
        // This bookkeeping runs once per new frame time, so repeated calls for the same frame do
        // not advance frameCount or add samples twice.
        if (lastFrameTimeUs != frameTimeUs) {
            FrameReleaseHelper releaseHelper = this.releaseHelper;
            long lastSyncFrame = releaseHelper.lastSyncFrame;
            if (lastSyncFrame != -1) {
                releaseHelper.prevSyncFrame = lastSyncFrame;
                releaseHelper.prevSyncTime = releaseHelper.syncTime;
                releaseHelper.prevSyncRefTime = releaseHelper.syncRefTime;
                releaseHelper.prevCorrection = releaseHelper.correction;
            }
            releaseHelper.frameCount += 1L;
            FrameTimingDetector sampler = releaseHelper.sampler;
            long frameTimeNs = frameTimeUs * 1000L;
            FrameDeltaStats current = sampler.current;
            current.addSample(frameTimeNs);
            // A stable current series clears any pending alternative. Otherwise the sample also
            // feeds previous, which restarts from lastSampleTime when nothing was pending or when
            // its newest entry in the 15-slot outlier ring is flagged.
            if (current.isStable()) {
                sampler.hasPending = false;
            } else if (sampler.lastSampleTime != -9223372036854775807L) {
                if (sampler.hasPending) {
                    FrameDeltaStats previous = sampler.previous;
                    long sampleCount = previous.sampleCount;
                    if (sampleCount == 0 ? false : previous.outlier[(int)((sampleCount - 1) % 15)]) {
                        sampler.previous.reset();
                        sampler.previous.addSample(sampler.lastSampleTime);
                    }
                } else {
                    sampler.previous.reset();
                    sampler.previous.addSample(sampler.lastSampleTime);
                }
                sampler.hasPending = true;
                sampler.previous.addSample(frameTimeNs);
            }
            if (sampler.hasPending && sampler.previous.isStable()) {
                FrameDeltaStats swap = sampler.current;
                sampler.current = sampler.previous;
                sampler.previous = swap;
                sampler.hasPending = false;
            }
            sampler.lastSampleTime = frameTimeNs;
            sampler.stableCount = sampler.current.isStable() ? 0 : sampler.stableCount + 1;
            releaseHelper.resetSampler();
            lastFrameTimeUs = frameTimeUs;
        }
        // The delay is scaled by playbackSpeed: a frame 100000 ahead of the position with a value
        // of 2.0 gives 50000.
        long releaseTimeUs = (long) ((double) (frameTimeUs - positionUs) / playbackSpeed);
        if (started) {
            this.clock.getClass();
            long elapsedRealtimeUs = Constants.msToUs(SystemClock.elapsedRealtime());
            // The gap between the current converted elapsed time and realtimeMs is subtracted from
            // the delay.
            releaseTimeUs -= (elapsedRealtimeUs - realtimeMs);
        }
        frameTiming.startTime = releaseTimeUs;
        // When the caller's frameReleaseEnabled flag is set and forceRelease is not, the method
        // returns 3 at once, with only the delay filled in.
        if (frameReleaseEnabled && !forceRelease) {
            return 3;
        }
        if (this.hasSurface || !this.frameReleaseEnabled) {
            if (!this.frameReleaseEnabled) {
                this.renderedFirstFrame = true;
            }
            boolean releaseImmediately;
            // Immediate release is considered only when no deadline is pending or playback is
            // paused. Strategy 0 releases once started, 1 always, and 2 once positionUs reaches
            // nextFrameTimeUs. Strategy 3 releases only when started, past the first position,
            // more than 30000 late, and over 100000 after enable.
            if (this.notifyFrameTimeUs == -9223372036854775807L || this.isPlaybackPaused) {
                int strategy = this.changeFrameRateStrategy;
                if (strategy != 0) {
                    if (strategy != 1) {
                        if (strategy != 2) {
                            if (strategy != 3) {
                                throw new IllegalStateException();
                            }
                            this.clock.getClass();
                            long elapsedRealtimeUs = Constants.msToUs(SystemClock.elapsedRealtime());
                            long joiningElapsedMs = elapsedRealtimeUs - this.joiningDeadlineMs;
                            if (!started) {
                                releaseImmediately = false;
                            } else {
                                long firstReleaseTime = this.firstFrameReleaseTime;
                                if (firstReleaseTime == -9223372036854775807L || firstReleaseTime == positionUs
                                        || releaseTimeUs >= -30000L || joiningElapsedMs <= 100000L) {
                                    releaseImmediately = false;
                                } else {
                                    releaseImmediately = true;
                                }
                            }
                        } else if (positionUs < nextFrameTimeUs) {
                            releaseImmediately = false;
                        } else {
                            releaseImmediately = true;
                        }
                    } else {
                        releaseImmediately = true;
                    }
                } else {
                    releaseImmediately = false;
                    if (started) {
                        releaseImmediately = true;
                    }
                }

            } else {
                releaseImmediately = false;
            }

            if (releaseImmediately) {
                return 0;
            }
            // The timing adjustment runs only past the first recorded position; otherwise the
            // method returns 5 with startTime left as the raw delay.
            if (started && positionUs != firstFrameReleaseTime) {
                this.clock.getClass();
                long systemTimeNs = System.nanoTime();
                FrameReleaseHelper releaseHelper = this.releaseHelper;
                long adjustedReleaseTime = systemTimeNs + frameTiming.startTime * 1000L;
                if (releaseHelper.prevSyncFrame != -1) {
                    float frameDelta;
                    if (releaseHelper.sampler.current.isStable()) {
                        FrameDeltaStats current = releaseHelper.sampler.current;
                        long validCount = current.validCount;
                        // With a stable series, the expected advance is the average frame delta
                        // times the frames since the previous sync. Otherwise it is the timestamp
                        // gap converted to nanoseconds.
                        long avgDelta = validCount == 0 ? 0 : (long) (current.totalDelta / validCount);
                        frameDelta = avgDelta * (releaseHelper.frameCount - releaseHelper.prevSyncFrame);
                    } else {
                        frameDelta = (frameTimeUs - releaseHelper.prevSyncRefTime) * 1000L;
                    }

                    long projectedRelease = releaseHelper.prevSyncTime + (long) (frameDelta / releaseHelper.frameRate);
                    long maxDivergence = 20000000L;
                    // A projection within 20000000 ns of the measured target replaces it; a larger
                    // gap drops the sync history through resetTiming.
                    if (Math.abs(adjustedReleaseTime - projectedRelease) <= maxDivergence) {
                        adjustedReleaseTime = projectedRelease;
                    } else {
                        releaseHelper.resetTiming();
                    }
                }
                releaseHelper.lastSyncFrame = releaseHelper.frameCount;
                releaseHelper.syncTime = adjustedReleaseTime;
                releaseHelper.syncRefTime = frameTimeUs;
                FrameOffsetEstimator vsync = releaseHelper.vsyncHelper;
                if (vsync != null) {
                    long vsyncOffset = vsync.vsyncSampleTimeNs;
                    long vsyncInterval = releaseHelper.vsyncHelper.vsyncDurationNs;
                    if (vsyncOffset != -9223372036854775807L && vsyncInterval != -9223372036854775807L) {
                        // Snap the release time to the nearest vsync, leaning on the previous correction near the midpoint.
                        long nextVsyncTime = (adjustedReleaseTime - vsyncOffset) / vsyncInterval * vsyncInterval + vsyncOffset;
                        long previousVsyncTime;
                        if (adjustedReleaseTime <= nextVsyncTime) {
                            previousVsyncTime = nextVsyncTime - vsyncInterval;
                        } else {
                            previousVsyncTime = nextVsyncTime;
                            nextVsyncTime += vsyncInterval;
                        }
                        // With offset 0 and interval 16000000, a target of 20000000 gives nextDist
                        // 12000000, previousDist 4000000 and distDiff 8000000. Since that is not
                        // below half the interval, the previous correction is kept. With that
                        // correction at 0, the earlier vsync wins.
                        long nextDist = nextVsyncTime - adjustedReleaseTime;
                        long previousDist = adjustedReleaseTime - previousVsyncTime;
                        long distDiff = Math.abs(nextDist - previousDist);
                        // Below half the interval, the target lies in the middle half of the gap.
                        // Within an eighth of the interval from the midpoint, a nonzero previous
                        // correction is reused; otherwise a quarter-interval bias toward the
                        // nearer vsync is chosen. The rest of the middle half gets correction 0.
                        if (distDiff < vsyncInterval / 2L) {
                            long quarterInterval = vsyncInterval / 4L;
                            if (distDiff < quarterInterval) {
                                long prevCorrection = releaseHelper.prevCorrection;
                                if (prevCorrection != 0L) {
                                    releaseHelper.correction = prevCorrection;
                                } else {
                                    releaseHelper.correction = nextDist < previousDist ? -quarterInterval : quarterInterval;
                                }
                            } else {
                                releaseHelper.correction = 0L;
                            }
                        } else {
                            releaseHelper.correction = releaseHelper.prevCorrection;
                        }

                        long closestVsync = nextDist + releaseHelper.correction >= previousDist ? previousVsyncTime : nextVsyncTime;
                        // The target moves 80 percent of an interval earlier than the chosen
                        // vsync, so the example above becomes 3200000.
                        adjustedReleaseTime = closestVsync - vsyncInterval * 80L / 100L;

                    }
                }
                frameTiming.endTime = adjustedReleaseTime;
                frameTiming.startTime = (adjustedReleaseTime - systemTimeNs) / 1000L;
                boolean notifyOnFrameReleaseEnabled = this.notifyFrameTimeUs != -9223372036854775807L && !this.isPlaybackPaused;
                boolean shouldDrop = this.frameTimer.onFrame(frameTiming.startTime, positionUs, forceRelease, notifyOnFrameReleaseEnabled);
                if (shouldDrop) {
                    return 4;
                }
                // More than 30000 late without forceRelease returns 3 while an unpaused deadline
                // is active, and 2 otherwise.
                boolean tooLate = frameTiming.startTime < -30000L;
                if (tooLate && !forceRelease) {
                    return notifyOnFrameReleaseEnabled ? 3 : 2;
                }
                if (frameTiming.startTime <= 50000L) {
                    return 1;
                }
            }
            return 5;
        }
        // Without a surface, the frame timer is consulted with notification on. A true result
        // gives 4, and a started helper with a delay under 30000 gives 3; otherwise the first
        // frame is marked rendered.
        boolean shouldDrop = this.frameTimer.onFrame(releaseTimeUs, positionUs, forceRelease, true);
        if (shouldDrop) {
            return 4;
        }
        if (this.started && frameTiming.startTime < 30000L) {
            return 3;
        }
        this.renderedFirstFrame = true;
        return 5;
    }

    public final boolean shouldForceRelease(boolean forceRelease) {
        // Forcing succeeds at once under strategy 3, or after the first frame was rendered while
        // hasSurface or frameReleaseEnabled is false; this also clears the deadline. Otherwise the
        // method returns true only while elapsedRealtime is before the deadline, and clears an
        // expired deadline.
        if (forceRelease) {
            int strategy = this.changeFrameRateStrategy;
            if (strategy == 3 || (this.renderedFirstFrame && (!this.hasSurface || !this.frameReleaseEnabled))) {
                this.notifyFrameTimeUs = -9223372036854775807L;
                return true;
            }
        }
        if (this.notifyFrameTimeUs == -9223372036854775807L) {
            return false;
        }
        this.clock.getClass();
        if (SystemClock.elapsedRealtime() < this.notifyFrameTimeUs) {
            return true;
        }
        this.notifyFrameTimeUs = -9223372036854775807L;
        return false;
    }

    public final void setJoiningDeadline(boolean isPaused) {
        this.isPlaybackPaused = isPaused;
        long deadline;
        // A positive vsyncDelayNs sets the deadline to the current elapsed realtime plus that
        // value; otherwise the deadline stays unset.
        if (this.vsyncDelayNs > 0) {
            this.clock.getClass();
            deadline = SystemClock.elapsedRealtime() + this.vsyncDelayNs;
        } else {
            deadline = -9223372036854775807L;
        }
        this.notifyFrameTimeUs = deadline;
    }

    public final void enable() {
        this.started = true;
        HandlerFactory2 clock = this.clock;
        clock.getClass();
        this.joiningDeadlineMs = Constants.msToUs(SystemClock.elapsedRealtime());
        FrameReleaseHelper releaseHelper = this.releaseHelper;
        releaseHelper.started = true;
        releaseHelper.resetTiming();
        DisplayManager displayManager =
                (DisplayManager) releaseHelper.context.getSystemService("display");
        FrameOffsetEstimator vsyncHelper = null;
        sampling: {
            // If the display service is missing or Choreographer.getInstance throws, the labelled
            // break leaves vsyncHelper null, and decideFrameAction then skips vsync snapping.
            if (displayManager != null) {
                Choreographer choreographer;
                try {
                    choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    GlUtils.warn("VideoFrameReleaseHelper",
                            "Vsync sampling disabled due to platform error", e);
                    break sampling;
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    vsyncHelper = new DisplayVsyncSync(choreographer, displayManager);
                } else {
                    vsyncHelper = new DisplayRefreshFrameHelper(choreographer, displayManager);
                }
            }
        }
        releaseHelper.vsyncHelper = vsyncHelper;
        if (vsyncHelper != null) {
            vsyncHelper.start();
        }
        releaseHelper.updateRefreshRate(false);
    }

    public final void setChangeFrameRateStrategy(int changeFrameRateStrategy) {
        int strategy;
        // Inputs map to internal codes: 0 becomes 1 and 1 becomes 0. Input 2 becomes the lower of
        // the current code and 2, so a current 3 drops to 2 while 0 or 1 stays. Any other input
        // throws.
        if (changeFrameRateStrategy != 0) {
            if (changeFrameRateStrategy != 1) {
                if (changeFrameRateStrategy != 2) {
                    throw new IllegalStateException();
                }
                strategy = Math.min(this.changeFrameRateStrategy, 2);
            } else {
                strategy = 0;
            }
        } else {
            strategy = 1;
        }

        this.changeFrameRateStrategy = strategy;
        this.releaseHelper.resetTiming();
    }

    public final void setPlaybackSpeed(float speed) {
        FrameReleaseHelper releaseHelper = this.releaseHelper;
        releaseHelper.speed = speed;
        FrameTimingDetector sampler = releaseHelper.sampler;
        // Both sample series, the pending flag, the last sample time and stableCount are cleared,
        // so frame-spacing detection starts over at the new speed.
        sampler.current.reset();
        sampler.previous.reset();
        sampler.hasPending = false;
        sampler.lastSampleTime = -9223372036854775807L;
        sampler.stableCount = 0;
        releaseHelper.resetSampler();
    }

    public final void setSurface(Surface surface) {
        this.hasSurface = surface != null;
        // Every call resets renderedFirstFrame, even when passed null or the same surface. The
        // previous surface is cleared and the refresh rate updated only when the reference
        // actually differs.
        this.renderedFirstFrame = false;
        FrameReleaseHelper releaseHelper = this.releaseHelper;
        if (releaseHelper.surface != surface) {
            releaseHelper.clearSurface();
            releaseHelper.surface = surface;
            releaseHelper.updateRefreshRate(true);
        }
        // Caps the strategy code at 1, so codes 2 and 3 fall back to 1.
        this.changeFrameRateStrategy = Math.min(this.changeFrameRateStrategy, 1);
    }

    public final void setFrameRate(float frameRate) {
        CollectionToArrayKt.checkArgument(frameRate > 0);
        // An equal value does nothing. A new value becomes both the divisor for the delay in
        // decideFrameAction and releaseHelper.frameRate, which the projection uses.
        if (frameRate != this.playbackSpeed) {
            this.playbackSpeed = frameRate;
            FrameReleaseHelper releaseHelper = this.releaseHelper;
            releaseHelper.frameRate = frameRate;
            releaseHelper.updateRefreshRate(false);
        }
    }
}
