/*
 * Implements CinematicPreviewDiagnosticsBridge by discarding every diagnostic event passed to it.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpCinematicPreviewDiagnosticsBridge : CinematicPreviewDiagnosticsBridge {
    override fun onDiagnosticEvent(event: CinematicPreviewDiagnosticEvent) = Unit
}
