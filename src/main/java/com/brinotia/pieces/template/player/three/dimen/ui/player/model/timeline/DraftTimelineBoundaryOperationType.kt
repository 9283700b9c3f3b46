/*
 * Names the steps a boundary plan emits; the planner's emission order differs from this
 * declaration order.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** Cross-track operations composed by boundary planning. */
enum class DraftTimelineBoundaryOperationType {
    PAUSE_AUDIO,
    CLEAR_SUBTITLES,
    APPLY_SCENE_CUT,
    PREPARE_TRANSITION,
    APPLY_CAMERA_CUT,
    APPLY_CAMERA_BLEND,
    APPLY_ROLE_ACTION,
    RESUME_TRACKS
}
