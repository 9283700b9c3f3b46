package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.performance.CinematicPreviewPerformanceSnapshot

/**
 * Diagnostic event emitted by the cinematic preview session.
 *
 * @property kind Type of diagnostic event.
 * @property previousState Previous state for transition events.
 * @property nextState Next state for transition events.
 * @property rendererSeconds Renderer global seconds for renderer progress events.
 * @property sessionSeconds Session global time for progress and transition events.
 * @property performanceSnapshot Latest performance snapshot for performance events.
 */
data class CinematicPreviewDiagnosticEvent(
    val kind: CinematicPreviewDiagnosticKind,
    val previousState: CinematicPreviewSessionState? = null,
    val nextState: CinematicPreviewSessionState? = null,
    val rendererSeconds: Float? = null,
    val sessionSeconds: Float? = null,
    val performanceSnapshot: CinematicPreviewPerformanceSnapshot? = null,
)
