/*
 * Drives a cinematic preview through its lifecycle, turning user commands (prepare, play, pause,
 * seek, scrub, stop) and renderer callbacks (the mark methods and onRendererProgress) into state
 * changes. Every change goes through update, which builds a new snapshot, pushes it to the UI and
 * audio bridges, and reports a transition diagnostic when the state differs. The plan and range
 * stored by prepare are shared by every later call, and before prepare, seeks and progress are
 * ignored. Stopping takes two calls: stop moves to STOPPING and stops renderer and audio, and
 * markStopped then settles in IDLE. Timing measurements are passed to the performance recorder and
 * republished as diagnostics.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan
import com.brinotia.pieces.template.player.three.dimen.ui.player.performance.CinematicPreviewPerformanceRecorder

class CinematicPreviewSession(
    private val bridges: CinematicPreviewBridges = CinematicPreviewBridges(),
    private val performanceRecorder: CinematicPreviewPerformanceRecorder =
        CinematicPreviewPerformanceRecorder(),
) {
    /**
     * Starts IDLE at 0 seconds with no range or plan. Only update replaces it, and it is never
     * changed in place, so a caller holding an older snapshot keeps a consistent view.
     */
    var snapshot: CinematicPreviewSnapshot = CinematicPreviewSnapshot(
        state = CinematicPreviewSessionState.IDLE,
        currentSeconds = 0f,
        range = null,
        plan = null,
        errorMessage = null,
    )
        private set

    private var plan: DraftTimelinePlan? = null
    private var range: CinematicPreviewRange? = null
    /**
     * Written only by beginScrub and read by endScrub to restore the state that was active before
     * the scrub; it stays IDLE until the first scrub.
     */
    private var stateBeforeScrub: CinematicPreviewSessionState = CinematicPreviewSessionState.IDLE

    /**
     * Accepted from any state, including FAILED, so this is the only call that leaves FAILED.
     */
    fun prepare(
        plan: DraftTimelinePlan,
        range: CinematicPreviewRange = CinematicPreviewRange.full(plan),
    ) {
        // These fields must be set before update, because update copies range and plan from them
        // into the new snapshot.
        this.plan = plan
        this.range = range
        bridges.renderer.prepare(plan, range)
        update(
            state = CinematicPreviewSessionState.PREPARING,
            currentSeconds = range.startSeconds,
            errorMessage = null,
        )
    }

    fun play() {
        when (snapshot.state) {
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.COMPLETED,
            -> {
                // Resuming pulls the stored time back into the active range before the renderer is
                // started.
                val currentSeconds = coerceIntoActiveRange(snapshot.currentSeconds)
                bridges.renderer.play()
                update(CinematicPreviewSessionState.PLAYING, currentSeconds = currentSeconds)
            }
            CinematicPreviewSessionState.PLAYING,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.FAILED,
            -> Unit
        }
    }

    /**
     * A user pause tells both renderer and audio to pause, while markPaused pauses only audio.
     */
    fun pause() {
        when (snapshot.state) {
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.PLAYING,
            -> {
                update(CinematicPreviewSessionState.PAUSED)
                bridges.renderer.pause()
                bridges.audio.pause()
            }
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.COMPLETED,
            CinematicPreviewSessionState.FAILED,
            -> Unit
        }
    }

    fun onRendererProgress(globalSeconds: Float) {
        // Progress that arrives before prepare is dropped.
        val activeRange = range ?: return
        val clampedSeconds = activeRange.clamp(globalSeconds)
        // Completion tests the raw time, not the clamped one, so progress of 10.3 against an end
        // of 10 gives COMPLETED while the stored time is the clamped value. Any other state, even
        // IDLE or FAILED, is kept as it is.
        val completed = globalSeconds >= activeRange.endSeconds
        // update runs first, so UI and audio see the new time before the renderer, timeline and
        // diagnostics are told.
        update(
            state = if (completed) CinematicPreviewSessionState.COMPLETED else snapshot.state,
            currentSeconds = clampedSeconds,
        )
        bridges.renderer.onRendererProgress(clampedSeconds)
        bridges.timeline.onRendererTime(timelinePositionFor(clampedSeconds))
        bridges.diagnostics.onDiagnosticEvent(
            CinematicPreviewDiagnosticEvent(
                kind = CinematicPreviewDiagnosticKind.RENDERER_PROGRESS,
                rendererSeconds = clampedSeconds,
                sessionSeconds = snapshot.currentSeconds,
            ),
        )
    }

    fun seekTo(seconds: Float) {
        // Does nothing before prepare. Otherwise the clamped time is stored and sent to the
        // renderer in every state, but audio follows only while PLAYING.
        if (range == null) return
        val clampedSeconds = coerceIntoActiveRange(seconds)
        update(currentSeconds = clampedSeconds)
        bridges.renderer.seekTo(clampedSeconds)
        if (snapshot.state == CinematicPreviewSessionState.PLAYING) {
            bridges.audio.seekTo(clampedSeconds)
        }
    }

    /**
     * Only PLAYING, PAUSED and COMPLETED can start a scrub. A second beginScrub while SCRUBBING is
     * ignored, so the saved pre-scrub state is not overwritten with SCRUBBING.
     */
    fun beginScrub() {
        when (snapshot.state) {
            CinematicPreviewSessionState.PLAYING,
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.COMPLETED,
            -> {
                stateBeforeScrub = snapshot.state
                update(CinematicPreviewSessionState.SCRUBBING)
            }
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.FAILED,
            -> Unit
        }
    }

    fun endScrub(playAfterSeek: Boolean) {
        // A stray endScrub outside a scrub leaves both the state and the renderer untouched.
        if (snapshot.state != CinematicPreviewSessionState.SCRUBBING) {
            return
        }
        // For example, a scrub begun while PAUSED ends PAUSED without playAfterSeek and PLAYING
        // with it.
        val nextState = when {
            playAfterSeek -> CinematicPreviewSessionState.PLAYING
            // A scrub that started from COMPLETED is restored as PAUSED, not COMPLETED.
            // playAfterSeek calls renderer.play when the scrub did not start from PLAYING.
            stateBeforeScrub == CinematicPreviewSessionState.COMPLETED -> CinematicPreviewSessionState.PAUSED
            else -> stateBeforeScrub
        }
        if (playAfterSeek && stateBeforeScrub != CinematicPreviewSessionState.PLAYING) {
            bridges.renderer.play()
        }
        update(nextState)
    }

    /**
     * A finished prepare lands in PAUSED. It is ignored in any other state, for example after
     * pause or stop has already moved the session on.
     */
    fun markPrepared() {
        if (snapshot.state != CinematicPreviewSessionState.PREPARING) {
            return
        }
        update(CinematicPreviewSessionState.PAUSED)
    }

    /**
     * Records that playback began without sending any renderer or audio command, and is accepted
     * from the same states as play.
     */
    fun markPlaying() {
        when (snapshot.state) {
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.COMPLETED,
            -> update(
                CinematicPreviewSessionState.PLAYING,
                currentSeconds = coerceIntoActiveRange(snapshot.currentSeconds),
            )
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.PLAYING,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.FAILED,
            -> Unit
        }
    }

    /**
     * Unlike pause, this sends no renderer command and only pauses audio.
     */
    fun markPaused() {
        when (snapshot.state) {
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.PLAYING,
            -> {
                update(CinematicPreviewSessionState.PAUSED)
                bridges.audio.pause()
            }
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.COMPLETED,
            CinematicPreviewSessionState.FAILED,
            -> Unit
        }
    }

    fun markStopped() {
        // Finishes the two-step stop only after stop has set STOPPING. The time returns to the
        // range start, or to 0 when there is no range.
        if (snapshot.state != CinematicPreviewSessionState.STOPPING) {
            return
        }
        update(
            state = CinematicPreviewSessionState.IDLE,
            currentSeconds = range?.startSeconds ?: 0f,
        )
    }

    /**
     * Ignored when idle, already stopping or failed. Otherwise the STOPPING snapshot is published
     * before renderer and audio are told to stop.
     */
    fun stop() {
        when (snapshot.state) {
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.STOPPING,
            CinematicPreviewSessionState.FAILED,
            -> return
            CinematicPreviewSessionState.PREPARING,
            CinematicPreviewSessionState.PLAYING,
            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.COMPLETED,
            -> {
                val startSeconds = range?.startSeconds ?: 0f
                update(
                    state = CinematicPreviewSessionState.STOPPING,
                    currentSeconds = startSeconds,
                )
                bridges.renderer.stop()
                bridges.audio.stop()
            }
        }
    }

    /**
     * Accepted from any state, and keeps the time, range and plan. A throwable without a message,
     * such as IllegalStateException(), stores its simple class name instead.
     */
    fun fail(throwable: Throwable) {
        update(
            state = CinematicPreviewSessionState.FAILED,
            errorMessage = throwable.message ?: throwable::class.java.simpleName,
        )
    }

    /**
     * Each record call publishes a fresh PERFORMANCE diagnostic carrying the recorder's full
     * snapshot.
     */
    fun recordPrepareTime(elapsedNanos: Long) {
        performanceRecorder.recordPrepare(elapsedNanos)
        publishPerformanceDiagnostics()
    }

    fun recordFrameTime(elapsedNanos: Long) {
        performanceRecorder.recordFrame(elapsedNanos)
        publishPerformanceDiagnostics()
    }

    fun recordFirstFrameTime(elapsedNanos: Long) {
        performanceRecorder.recordFirstFrame(elapsedNanos)
        publishPerformanceDiagnostics()
    }

    fun recordTransitionCost(name: String, elapsedNanos: Long) {
        performanceRecorder.recordTransition(name, elapsedNanos)
        publishPerformanceDiagnostics()
    }

    fun recordBoundarySwitch(label: String, elapsedNanos: Long) {
        performanceRecorder.recordBoundary(label, elapsedNanos)
        publishPerformanceDiagnostics()
    }

    private fun coerceIntoActiveRange(seconds: Float): Float {
        // Without a range, the value passes through unchanged.
        return range?.clamp(seconds) ?: seconds
    }

    /**
     * With shots starting at 0 (4 s long) and 4 (3 s long), 5.5 s maps to the second shot, 1.5 s
     * in. With shots at 0 (2 s) and 5 (3 s), 3 s falls in the gap, giving a null shotIndex and 0
     * local seconds. findLast matches the latest-started shot only when the shots are listed in
     * ascending start order.
     */
    private fun timelinePositionFor(globalSeconds: Float): CinematicPreviewTimelinePosition {
        // The last shot that has started, provided the time still falls within it.
        val shot = plan?.shots
            ?.findLast { shot -> globalSeconds >= shot.globalStartSeconds }
            ?.takeIf { shot -> globalSeconds <= shot.globalStartSeconds + shot.durationSeconds }
        return CinematicPreviewTimelinePosition(
            globalSeconds = globalSeconds,
            shotIndex = shot?.index,
            shotLocalSeconds = shot?.let { globalSeconds - it.globalStartSeconds } ?: 0f,
        )
    }

    /**
     * Defaults keep the current values, so callers pass only what changes. UI and audio are
     * notified on every call, even when nothing changed, while a STATE_TRANSITION event is sent
     * only when the state differs.
     */
    private fun update(
        state: CinematicPreviewSessionState = snapshot.state,
        currentSeconds: Float = snapshot.currentSeconds,
        errorMessage: String? = snapshot.errorMessage,
    ) {
        // Captured before the snapshot is replaced, so the transition check compares old and new
        // state.
        val previousState = snapshot.state
        snapshot = CinematicPreviewSnapshot(
            state = state,
            currentSeconds = currentSeconds,
            range = range,
            plan = plan,
            errorMessage = errorMessage,
        )
        bridges.ui.onPreviewSnapshot(snapshot)
        bridges.audio.onPreviewSnapshot(snapshot)
        if (previousState != snapshot.state) {
            bridges.diagnostics.onDiagnosticEvent(
                CinematicPreviewDiagnosticEvent(
                    kind = CinematicPreviewDiagnosticKind.STATE_TRANSITION,
                    previousState = previousState,
                    nextState = snapshot.state,
                    sessionSeconds = snapshot.currentSeconds,
                ),
            )
        }
    }

    private fun publishPerformanceDiagnostics() {
        bridges.diagnostics.onDiagnosticEvent(
            CinematicPreviewDiagnosticEvent(
                kind = CinematicPreviewDiagnosticKind.PERFORMANCE,
                sessionSeconds = snapshot.currentSeconds,
                performanceSnapshot = performanceRecorder.snapshot(),
            ),
        )
    }
}
