package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Cost recorded for a Cinematic preview transition.
 *
 * @property name Stable transition name.
 * @property elapsedNanos Transition duration in nanoseconds.
 * @property overBudget Whether the transition exceeded the transition budget.
 */
data class CinematicTransitionCost(
    val name: String,
    val elapsedNanos: Long,
    val overBudget: Boolean,
)
