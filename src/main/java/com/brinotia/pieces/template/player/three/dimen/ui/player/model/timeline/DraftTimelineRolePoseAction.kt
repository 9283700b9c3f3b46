/*
 * Defines three enum constants with no fields or behavior.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

enum class DraftTimelineRolePoseAction {
    HOLD_LAST_POSE,
    RESET_TO_NEXT_SHOT,
    BLEND_TO_NEXT_SHOT,
}
