/*
 * Forwards session playback calls to the injected renderer commands and remembers where the next
 * fresh start should begin. prepare, seekTo and stop force the next play to call previewCommand
 * from that start to the range end. Otherwise play uses resumeCommand when one was supplied.
 * Renderer progress moves the start point forward without forcing a restart.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan

/**
 * Delegates a prepared preview range to renderer commands, resuming in place
 * when the range does not need to be started again.
 */
internal class DirectRangePreviewRendererBridge(
    private val previewCommand: (Float, Float) -> Unit,
    private val resumeCommand: (() -> Unit)?,
    private val pauseCommand: () -> Unit,
    private val stopCommand: () -> Unit,
) : CinematicPreviewRendererBridge {
    /**
     * Empty placeholder until prepare supplies the real range.
     */
    private var activeRange = CinematicPreviewRange(startSeconds = 0f, endSeconds = 0f)
    private var currentStartSeconds = 0f
    /**
     * True means the next play must call previewCommand rather than resume.
     */
    private var rangeInitializationRequired = true

    override fun prepare(plan: DraftTimelinePlan, range: CinematicPreviewRange) {
        activeRange = range
        currentStartSeconds = range.startSeconds
        rangeInitializationRequired = true
    }

    override fun play() {
        // After a first play, a pause then play resumes in place; with a null resumeCommand, every
        // play restarts from currentStartSeconds.
        if (!rangeInitializationRequired) {
            resumeCommand?.let {
                it.invoke()
                return
            }
        }
        previewCommand.invoke(currentStartSeconds, activeRange.endSeconds)
        rangeInitializationRequired = false
    }
    override fun pause() = pauseCommand.invoke()
    override fun stop() {
        rangeInitializationRequired = true
        stopCommand.invoke()
    }

    override fun seekTo(globalSeconds: Float) {
        currentStartSeconds = activeRange.clamp(globalSeconds)
        rangeInitializationRequired = true
    }

    /**
     * Leaves the restart flag alone, so a later restart begins near where playback reached, not at
     * the range start.
     */
    override fun onRendererProgress(globalSeconds: Float) {
        currentStartSeconds = activeRange.clamp(globalSeconds)
    }
}
