/*
 * Maps a preview performance snapshot to a keep, downgrade or disable decision using two signals:
 * whether any transition cost is over budget, and whether the long-frame count is above
 * maxLongFrames.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

object CinematicTransitionDowngradePolicy {
    private const val SIMPLE_PERLIN_TYPE = 8

    fun evaluate(
        transitionType: Int?,
        glslTypeName: String?,
        diagnostics: CinematicPreviewPerformanceSnapshot,
        maxLongFrames: Int = 3,
    ): CinematicTransitionPolicyDecision {
        val costlyTransition = diagnostics.transitionCosts.firstOrNull { it.overBudget }
        // DISABLE needs both signals to fail: with the default limit of 3, an over-budget cost
        // plus 4 long frames disables the transition.
        if (costlyTransition != null && diagnostics.longFrameCount > maxLongFrames) {
            return CinematicTransitionPolicyDecision(
                decision = CinematicTransitionDecision.DISABLE,
                fallbackTransitionType = null,
                mutatesDraft = false,
                reason = "${costlyTransition.name} exceeded transition budget with ${diagnostics.longFrameCount} long frames",
            )
        }
        // KEEP hands back the caller's transitionType unchanged, even when it is null.
        if (costlyTransition == null && diagnostics.longFrameCount <= maxLongFrames) {
            return CinematicTransitionPolicyDecision(
                decision = CinematicTransitionDecision.KEEP,
                fallbackTransitionType = transitionType,
                mutatesDraft = false,
                reason = "within-budget",
            )
        }
        // Reached when exactly one signal fails, e.g. no over-budget cost but 5 long frames; the
        // reason names glslTypeName first, then transitionType.
        return CinematicTransitionPolicyDecision(
            decision = CinematicTransitionDecision.DOWNGRADE,
            fallbackTransitionType = SIMPLE_PERLIN_TYPE,
            mutatesDraft = false,
            reason = "${glslTypeName ?: transitionType ?: "transition"} exceeded preview frame budget",
        )
    }
}
