package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/**
 * Classifies diagnostic events emitted by the cinematic preview session.
 */
enum class CinematicPreviewDiagnosticKind {
    /**
     * Transition events are the kind meant to fill previousState and nextState.
     */
    STATE_TRANSITION,
    RENDERER_PROGRESS,
    PERFORMANCE,
}
