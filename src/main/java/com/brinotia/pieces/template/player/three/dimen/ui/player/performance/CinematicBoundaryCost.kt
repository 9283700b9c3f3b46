package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Cost recorded for a named preview boundary.
 *
 * @property label Stable boundary label.
 * @property elapsedNanos Elapsed duration in nanoseconds.
 */
data class CinematicBoundaryCost(
    val label: String,
    val elapsedNanos: Long,
)
