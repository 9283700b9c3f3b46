package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** Built-in handoff simplification chosen for a shot boundary. */
enum class DraftTimelineBoundaryPolicy {
    /**
     * The planner checks only CAMERA_BLEND and TRANSITION; these two plan identically.
     */
    HARD_CUT,
    HOLD_POSE_CUT,
    CAMERA_BLEND,
    TRANSITION
}
