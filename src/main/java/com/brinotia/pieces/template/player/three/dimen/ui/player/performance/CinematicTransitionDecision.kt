/*
 * Three outcomes whose ordinals follow declaration order, so reordering changes comparisons.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Transition adaptation decision.
 */
enum class CinematicTransitionDecision {
    KEEP,
    DOWNGRADE,
    DISABLE,
}
