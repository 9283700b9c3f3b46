/*
 * Exercises the storyboard planner on two back-to-back actions: walk from 0 for 2 seconds, then
 * wave from 2 for 2. Adding an action past the shot's end stretches the shot, while adding one
 * inside it stays local. Replacing keeps the slot's timing, unless an expression would replace a
 * body action. A prop base animation always refreshes.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StoryboardActionRangePlannerTest {
    private val actions = listOf(
        StoryboardActionTiming("walk", 0f, 2f),
        StoryboardActionTiming("wave", 2f, 2f),
    )

    @Test
    fun anAddedActionFollowsTheLastOneAndStretchesTheShot() {
        // jump starts at 4, where wave ends, and runs 3 seconds to 7. That is past the 5-second
        // shot, so the shot grows to 7.
        val plan = StoryboardActionRangePlanner.planAddRoleAction(actions, "jump", 3f, 5f)

        assertEquals(4f, plan.action.startSeconds, 0f)
        assertEquals(7f, plan.newShotDurationSeconds, 0f)
        assertTrue(plan.timelineStructureChanged)
        assertEquals(StoryboardRefreshScope.TIMELINE_STRUCTURE, plan.refreshScope)
    }

    @Test
    fun anActionEndingInsideTheShotLeavesTheTimelineAlone() {
        // nod starts at 4 and ends at 5, inside the shot.
        val plan = StoryboardActionRangePlanner.planAddRoleAction(actions, "nod", 1f, 5f)

        assertEquals(5f, plan.newShotDurationSeconds, 0f)
        assertFalse(plan.timelineStructureChanged)
        assertEquals(StoryboardRefreshScope.LOCAL_ACTION, plan.refreshScope)
    }

    @Test
    fun anExpressionCannotReplaceABodyActionButABodyActionKeepsTheSlotTiming() {
        val rejected = StoryboardActionRangePlanner.planReplaceRoleAction(actions, 1, "smile", true)
        assertEquals(StoryboardMutationStatus.REJECTED, rejected.status)

        val replaced = StoryboardActionRangePlanner.planReplaceRoleAction(actions, 1, "jump", false)
        assertEquals(StoryboardMutationStatus.APPLIED, replaced.status)
        assertEquals(StoryboardActionTiming("jump", 2f, 2f), replaced.action)
    }

    @Test
    fun aPropBaseAnimationAlwaysRefreshesThePropsStayAndInOutTiming() {
        // The -1 duration comes back as 0.
        val plan = StoryboardActionRangePlanner.planPropBaseAnimation("fadeIn", "fadeOut", -1f)

        assertEquals(0f, plan.propDurationSeconds, 0f)
        assertTrue(plan.refreshPropStayAndInOutTiming)
    }
}
