/*
 * Turns editor actions into CinematicPreviewSession calls and sends a full chrome state after each
 * one. The coordinator holds the requested range and the fullscreen flag. The session's renderer
 * bridge reads both when play runs, choosing either full-range playback from the current position
 * or selected-shot playback. Preparation uses the compiled draft plan or a one-shot fallback. It
 * is skipped when the session already holds the same range in a reusable state.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineBoundaryPolicy
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineCompiler
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineShot
import kotlin.math.max

/** Coordinates fullscreen and selected-shot preview commands through a preview session. */
class EditorCinematicPreviewCoordinator(
    private val renderer: EditorCinematicRenderer,
    private val chromeBridge: EditorPreviewChromeBridge = NoOpEditorPreviewChromeBridge,
    private val draftProvider: () -> Draft3D? = { null },
    private val audioBridge: CinematicPreviewAudioBridge = NoOpCinematicPreviewAudioBridge,
) {
    // Read by the renderer bridge on each play, so callers set it before calling session.play.
    private var isFullscreen = false
    private var activeRange = CinematicPreviewRange(startSeconds = 0f, endSeconds = 0f)

    /** Builds a single hard-cut shot spanning the range when no draft is available. */
    private fun planFor(range: CinematicPreviewRange): DraftTimelinePlan {
        // The fallback shot starts at 0, so it must reach endSeconds. For example, range 2..5
        // gives a shot at least 5 seconds long.
        val duration = maxOf(range.endSeconds, range.durationSeconds)
        return DraftTimelinePlan(
            shots = listOf(DraftTimelineShot(
                index = 0,
                sourceIndex = 0,
                globalStartSeconds = 0f,
                durationSeconds = duration,
                boundaryPolicy = DraftTimelineBoundaryPolicy.HARD_CUT,
            )),
            events = emptyList(),
            diagnostics = emptyList(),
            totalDurationSeconds = duration,
        )
    }

    // Closes over the coordinator's state. It passes only the range to the renderer, ignoring the
    // plan, and does not forward progress.
    private val rendererBridge = object : CinematicPreviewRendererBridge {
        override fun prepare(plan: DraftTimelinePlan, range: CinematicPreviewRange) =
            renderer.prepare(range)

        override fun play() {
            if (isFullscreen) {
                // Starts at the session's current position passed through activeRange.clamp, so a
                // fullscreen play after a pause or scrub continues from there rather than from the
                // range start.
                renderer.playFullPreview(activeRange.clamp(snapshot.currentSeconds), activeRange.endSeconds)
            } else {
                renderer.playSelectedPreview()
            }
        }
        override fun pause() = renderer.pause()
        override fun stop() = renderer.stop()
        override fun seekTo(globalSeconds: Float) = renderer.seekTo(globalSeconds)
        override fun onRendererProgress(globalSeconds: Float) = Unit
    }

    // Declared after rendererBridge because property initializers run in declaration order, and
    // the session is built from that bridge.
    private val session =
        CinematicPreviewSession(CinematicPreviewBridges(rendererBridge, audio = audioBridge))

    private fun prepareActiveRange() {
        val draft = draftProvider.invoke()
        // With no draft, the session still gets a plan covering the range.
        val plan = draft?.let(DraftTimelineCompiler::compile) ?: planFor(activeRange)
        session.prepare(plan, activeRange)
        session.markPrepared()
    }

    private fun prepareIfNeeded() {
        // Prepares again when the range has changed or the state is outside
        // reusablePreparedStates, for example STOPPING.
        if (snapshot.range != activeRange || snapshot.state !in reusablePreparedStates) prepareActiveRange()
    }

    private fun publishChromeState() {
        chromeBridge.onChromeStateChanged(
            EditorPreviewChromeState(
                isFullscreen = isFullscreen,
                isPlaying = snapshot.state == CinematicPreviewSessionState.PLAYING,
                currentSeconds = snapshot.currentSeconds,
                durationSeconds = snapshot.durationSeconds,
                primaryAction = CinematicPreviewPrimaryAction.fromState(snapshot.state),
            ),
        )
    }

    // Read live from the session, so each publish reflects the state after the preceding session
    // call.
    val snapshot: CinematicPreviewSnapshot get() = session.snapshot
    fun updatePreviewRange(startSeconds: Float, endSeconds: Float) {
        // The start is floored at 0 and the end is kept at least the given start. For example, (3,
        // 1) becomes 3..3.
        activeRange = CinematicPreviewRange(
            startSeconds = max(0f, startSeconds),
            endSeconds = max(startSeconds, endSeconds),
        )
    }

    fun playFullscreen() {
        isFullscreen = true
        prepareIfNeeded()
        session.play()
        publishChromeState()
    }

    fun playSelectedPreview() {
        isFullscreen = false
        prepareIfNeeded()
        session.play()
        publishChromeState()
    }

    // Always prepares, even when the range is unchanged, and does not start playback.
    fun enterFullscreen() {
        isFullscreen = true
        prepareActiveRange()
        publishChromeState()
    }

    // With stopPlayback false, the session keeps its state and only the chrome changes.
    fun closeFullscreen(stopPlayback: Boolean) {
        isFullscreen = false
        if (stopPlayback) session.stop()
        publishChromeState()
    }

    fun beginScrub() {
        // Scrubbing needs a prepared range, so a changed range is prepared before the scrub
        // starts.
        prepareIfNeeded()
        session.beginScrub()
        publishChromeState()
    }

    fun endScrub(playAfterSeek: Boolean) {
        session.endScrub(playAfterSeek)
        publishChromeState()
    }

    fun seekTo(globalSeconds: Float) {
        session.seekTo(globalSeconds)
        publishChromeState()
    }

    fun onRendererProgress(globalSeconds: Float) {
        session.onRendererProgress(globalSeconds)
        publishChromeState()
    }

    /** Records a pause reported by the renderer. */
    fun onRendererPaused() {
        session.markPaused()
        publishChromeState()
    }

    /** Records playback reported by the renderer. */
    fun onRendererPlaying() {
        session.markPlaying()
        publishChromeState()
    }

    /** Reconciles renderer-native stops with the requested preview range. */
    fun onRendererStopped() {
        // A stop the session asked for completes normally. A stop during PLAYING counts as
        // reaching the range end and is reported as progress at endSeconds. In any other state,
        // only the chrome is republished.
        if (snapshot.state == CinematicPreviewSessionState.STOPPING) {
            session.markStopped()
        } else if (snapshot.state == CinematicPreviewSessionState.PLAYING) {
            session.onRendererProgress(activeRange.endSeconds)
        }
        publishChromeState()
    }

    fun pause() {
        session.pause()
        publishChromeState()
    }

    fun stop() {
        session.stop()
        publishChromeState()
    }

    fun markStopped() {
        session.markStopped()
        publishChromeState()
    }

    // Stops the session the same way stop does and republishes the chrome.
    fun release() {
        session.stop()
        publishChromeState()
    }
}

/** Session states whose prepared range can be reused without preparing again. */
private val reusablePreparedStates = setOf(
    CinematicPreviewSessionState.PREPARING, CinematicPreviewSessionState.PLAYING,
    CinematicPreviewSessionState.PAUSED, CinematicPreviewSessionState.SCRUBBING,
    CinematicPreviewSessionState.COMPLETED,
)
