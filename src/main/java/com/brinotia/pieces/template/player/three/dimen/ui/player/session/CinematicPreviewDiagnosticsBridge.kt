package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/**
 * Diagnostic sink for cinematic preview state transitions, renderer progress, and performance samples.
 */
interface CinematicPreviewDiagnosticsBridge {
    /**
     * Receives a diagnostic event from the cinematic preview pipeline.
     *
     * @param event Diagnostic event to record.
     */
    fun onDiagnosticEvent(event: CinematicPreviewDiagnosticEvent)
}
