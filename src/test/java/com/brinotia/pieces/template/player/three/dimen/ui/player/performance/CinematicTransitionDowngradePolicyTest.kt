/*
 * Checks how the downgrade policy judges the requested transition type 3 ("morph") against a
 * performance snapshot. The long-frame count and the transition's costly flag each act as a
 * trigger.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CinematicTransitionDowngradePolicyTest {
    /**
     * Only the long-frame count and the costly flag of the single "morph" cost vary, and every
     * timing is zero.
     */
    private fun snapshot(longFrames: Int, costly: Boolean) = CinematicPreviewPerformanceSnapshot(
        prepareNanos = 0,
        firstFrameNanos = 0,
        averageFrameNanos = 0,
        worstFrameNanos = 0,
        longFrameCount = longFrames,
        boundaryCosts = emptyList(),
        transitionCosts = listOf(CinematicTransitionCost("morph", 0, costly)),
    )

    @Test
    fun aCostlyTransitionWithManyLongFramesIsDisabled() {
        // Four long frames plus a costly morph fire both triggers, so no fallback type is given.
        val decision = CinematicTransitionDowngradePolicy.evaluate(3, "morph", snapshot(4, true))
        assertEquals(CinematicTransitionDecision.DISABLE, decision.decision)
        assertNull(decision.fallbackTransitionType)
    }

    @Test
    fun oneTriggerAloneDowngradesToTheSimplePerlinTransition() {
        val decision = CinematicTransitionDowngradePolicy.evaluate(3, "morph", snapshot(4, false))
        assertEquals(CinematicTransitionDecision.DOWNGRADE, decision.decision)
        assertEquals(8, decision.fallbackTransitionType)
    }

    @Test
    fun withinBudgetTheTransitionIsKept() {
        val decision = CinematicTransitionDowngradePolicy.evaluate(3, "morph", snapshot(3, false))
        assertEquals(CinematicTransitionDecision.KEEP, decision.decision)
        // Keeping returns the requested type 3 as the fallback instead of null.
        assertEquals(3, decision.fallbackTransitionType)
    }
}
