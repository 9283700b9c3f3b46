/*
 * Checks three timeline rules. The validator reports a gap between consecutive shots and an event
 * outside its shot as two diagnostic codes, in that order. The boundary selector picks a cut
 * policy from the roles, scene and camera of two adjacent shots. The motion path planner hands a
 * role path's last point to a following single-point action.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardMotionPathPlanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DraftTimelineRulesTest {
    /**
     * Builds a hard-cut shot whose two index arguments are both index, so the tests vary only
     * start and duration.
     */
    private fun shot(index: Int, start: Float, duration: Float) =
        DraftTimelineShot(index, index, start, duration, DraftTimelineBoundaryPolicy.HARD_CUT)

    @Test
    fun shotsMustFollowEachOtherAndEventsStayInsideTheirShot() {
        // Shot 0 ends at 0 + 2 = 2, but shot 1 starts at 2.5, which leaves a 0.5 s gap that breaks
        // continuity.
        val plan = DraftTimelinePlan(
            shots = listOf(shot(0, 0f, 2f), shot(1, 2.5f, 3f)),
            events = listOf(
                DraftTimelineEvent(DraftTimelineEventKind.SUBTITLE, 0, "hi", 0.5f, 1f, 0.5f),
                DraftTimelineEvent(DraftTimelineEventKind.ROLE_ANIMATION, 1, "wave", 2f, 2f, 4.5f)
            ),
            diagnostics = emptyList(),
            totalDurationSeconds = 5f
        )

        val codes = DraftTimelineValidator.validate(plan).map { it.code }

        // Exactly two codes are expected, with continuity before event range, so a reordering or
        // an extra diagnostic fails the test.
        assertEquals(
            listOf(
                DraftTimelineDiagnosticCode.PLAN_SHOT_CONTINUITY_INVALID,
                DraftTimelineDiagnosticCode.PLAN_EVENT_RANGE_INVALID
            ),
            codes
        )
    }

    @Test
    fun aSceneChangeHardCutsEvenWhenRolesAreShared() {
        val from = DraftTimelineBoundaryInput(0, setOf("panda", "fox"), "park", "cam1")
        val to = DraftTimelineBoundaryInput(1, setOf("fox", "panda"), "beach", "cam1")

        val boundary = DraftTimelineBoundarySelector.select(from, to)

        assertEquals(DraftTimelineBoundaryPolicy.HARD_CUT, boundary.policy)
        assertEquals(DraftTimelineBoundaryReason.SCENE_CHANGED, boundary.reason)
        // Shared names come back in this order even though the from set lists panda first.
        assertEquals(listOf("fox", "panda"), boundary.sharedRoleNames)
    }

    @Test
    fun sharedRolesInTheSameSceneAndCameraHoldTheirPose() {
        val from = DraftTimelineBoundaryInput(0, setOf("panda"), "park", "cam1")
        val to = DraftTimelineBoundaryInput(1, setOf("panda"), "park", "cam1")

        assertEquals(DraftTimelineBoundaryPolicy.HOLD_POSE_CUT, DraftTimelineBoundarySelector.select(from, to).policy)
    }

    @Test
    fun aRolePathEndBecomesTheNextSinglePointActionStart() {
        val plan = StoryboardMotionPathPlanner.planRolePath(listOf("a", "b", "c"), listOf("x"), true)
        assertTrue(plan.updateNextActionStart)
        assertEquals("c", plan.nextActionStartPoint)

        val noPropagation = StoryboardMotionPathPlanner.planRolePath(listOf("a", "b"), listOf("x", "y"), true)
        assertFalse(noPropagation.updateNextActionStart)
        assertNull(noPropagation.nextActionStartPoint)
    }
}
