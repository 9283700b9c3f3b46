/*
 * Runs a preview of the whole current draft through a CinematicPreviewSession. It turns play,
 * pause, stop and toggle requests, together with renderer callbacks, into session calls. Renderer
 * commands reach the session through a DirectRangePreviewRendererBridge, and audio goes through
 * the given audio bridge. After each change, the coordinator turns the session snapshot into an
 * Ai3dPreviewChromeState and pushes it to the chrome bridge.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineCompiler

class Ai3dCinematicPreviewCoordinator(
    private val draftProvider: () -> Draft3D?,
    private val attachCinematicListener: () -> Unit,
    previewCommand: (Float, Float) -> Unit,
    resumeCommand: (() -> Unit)? = null,
    pauseCommand: () -> Unit = {},
    stopCommand: () -> Unit = {},
    private val resourcePreflight: (Draft3D) -> CinematicPreviewResourcePreflightResult = {
        CinematicPreviewResourcePreflight.validate(it)
    },
    private val audioBridge: CinematicPreviewAudioBridge = NoOpCinematicPreviewAudioBridge,
    private val chromeBridge: Ai3dPreviewChromeBridge = NoOpAi3dPreviewChromeBridge
) {
    private val rendererBridge = DirectRangePreviewRendererBridge(
        previewCommand = previewCommand,
        resumeCommand = resumeCommand,
        pauseCommand = pauseCommand,
        stopCommand = stopCommand
    )

    private val session = CinematicPreviewSession(
        bridges = CinematicPreviewBridges(
            renderer = rendererBridge,
            audio = audioBridge
        )
    )

    val snapshot: CinematicPreviewSnapshot
        get() = session.snapshot

    // Returns false when there is no draft or preflight reports missing resources, and true once
    // play has been requested.
    fun playFullDraft(): Boolean {
        val draft = draftProvider() ?: return false
        val snapshot = session.snapshot
        // A paused session already holds its timeline and position, so it resumes without running
        // preflight or recompiling.
        if (snapshot.state == CinematicPreviewSessionState.PAUSED) {
            attachCinematicListener()
            session.play()
            publishChromeState()
            return true
        }
        // A completed run restarts from the start of its range, or from 0 when there is no range,
        // and reuses the prepared timeline.
        if (snapshot.state == CinematicPreviewSessionState.COMPLETED) {
            session.seekTo(snapshot.range?.startSeconds ?: 0f)
            attachCinematicListener()
            session.play()
            publishChromeState()
            return true
        }
        val preflight = resourcePreflight(draft)
        // The session fails with each missing resource written as owner:path, for example "Missing
        // preview resources: scene:a.glb, audio:b.mp3".
        if (!preflight.isReady) {
            session.fail(
                IllegalStateException(
                    "Missing preview resources: ${preflight.missing.joinToString(
                        transform = ::formatResourceRequirement
                    )}"
                )
            )
            publishChromeState()
            return false
        }
        val timeline = DraftTimelineCompiler.compile(draft)
        val range = CinematicPreviewRange.full(timeline)
        // On this path the steps run in this order: attach the listener, prepare the full range,
        // mark it prepared, then play.
        attachCinematicListener()
        session.prepare(timeline, range)
        session.markPrepared()
        session.play()
        publishChromeState()
        return true
    }

    // Seeks to the range start and then defers to playFullDraft, whose branch depends on the
    // session state after the seek.
    fun replay(): Boolean {
        session.seekTo(session.snapshot.range?.startSeconds ?: 0f)
        return playFullDraft()
    }

    fun resume(): Boolean {
        return playFullDraft()
    }

    // Returns whether the request was acted on. PLAYING or PREPARING pauses, IDLE, PAUSED,
    // COMPLETED or FAILED starts through playFullDraft, and SCRUBBING or STOPPING is ignored.
    fun toggleEmbeddedPlayback(): Boolean {
        return when (session.snapshot.state) {
            CinematicPreviewSessionState.PLAYING,
            CinematicPreviewSessionState.PREPARING -> {
                pause()
                true
            }

            CinematicPreviewSessionState.PAUSED,
            CinematicPreviewSessionState.COMPLETED,
            CinematicPreviewSessionState.IDLE,
            CinematicPreviewSessionState.FAILED -> {
                playFullDraft()
            }

            CinematicPreviewSessionState.SCRUBBING,
            CinematicPreviewSessionState.STOPPING -> {
                false
            }
        }
    }

    fun pause() {
        session.pause()
        publishChromeState()
    }

    fun stop() {
        session.stop()
        publishChromeState()
    }

    fun onRendererPlaying() {
        session.markPlaying()
        publishChromeState()
    }

    fun onRendererPaused() {
        session.markPaused()
        publishChromeState()
    }

    fun onRendererProgress(globalSeconds: Float) {
        session.onRendererProgress(globalSeconds)
        publishChromeState()
    }

    // A stop during STOPPING completes the stop. During PLAYING it counts as reaching the range
    // end, so progress jumps to endSeconds. In any other state the chrome is only republished.
    fun onRendererStopped() {
        if (session.snapshot.state == CinematicPreviewSessionState.STOPPING) {
            session.markStopped()
        } else if (session.snapshot.state == CinematicPreviewSessionState.PLAYING) {
            session.snapshot.range?.let { range ->
                session.onRendererProgress(range.endSeconds)
            }
        }
        publishChromeState()
    }

    fun markStopped() {
        session.markStopped()
        publishChromeState()
    }

    // Release stops the session the same way stop() does.
    fun release() {
        session.stop()
        publishChromeState()
    }

    // primaryAction is derived from the session state, so the isPlaying-based default of
    // Ai3dPreviewChromeState is never used here.
    private fun publishChromeState() {
        val snapshot = session.snapshot
        chromeBridge.onChromeStateChanged(
            Ai3dPreviewChromeState(
                isPlaying = snapshot.state == CinematicPreviewSessionState.PLAYING,
                currentSeconds = snapshot.currentSeconds,
                durationSeconds = snapshot.durationSeconds,
                primaryAction = CinematicPreviewPrimaryAction.fromState(snapshot.state)
            )
        )
    }

    private companion object {
        fun formatResourceRequirement(requirement: PreviewResourceRequirement): String {
            return "${requirement.owner}:${requirement.path}"
        }
    }
}
