/*
 * Kinds of timeline structure change, at shot, transition or scene level.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

/** 时间轴结构变化类型。 */
enum class StoryboardTimelineStructureChange {
    SHOT_INSERTION,
    SHOT_DELETION,
    SHOT_DURATION_SHIFT,
    TRANSITION_SHIFT,
    SCENE_LEVEL_CHANGE
}
