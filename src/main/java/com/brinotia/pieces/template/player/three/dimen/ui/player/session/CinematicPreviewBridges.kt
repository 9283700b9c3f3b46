/*
 * Groups the five bridges a preview session talks to. Each one defaults to a no-op, so callers
 * supply only the ones they need; the coordinator, for example, sets only renderer and audio.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

data class CinematicPreviewBridges(
    val renderer: CinematicPreviewRendererBridge = NoOpCinematicPreviewRendererBridge,
    val ui: CinematicPreviewUiBridge = NoOpCinematicPreviewUiBridge,
    val timeline: CinematicPreviewTimelineBridge = NoOpCinematicPreviewTimelineBridge,
    val audio: CinematicPreviewAudioBridge = NoOpCinematicPreviewAudioBridge,
    val diagnostics: CinematicPreviewDiagnosticsBridge = NoOpCinematicPreviewDiagnosticsBridge
)
