/*
 * Carries a policy verdict, its fallback transition type and a readable reason.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

data class CinematicTransitionPolicyDecision(
    val decision: CinematicTransitionDecision,
    val fallbackTransitionType: Int?,
    val mutatesDraft: Boolean,
    val reason: String,
)
