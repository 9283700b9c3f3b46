/*
 * Lists why a shot boundary got its policy, one reason per boundary.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

enum class DraftTimelineBoundaryReason {
    EXPLICIT_TRANSITION,
    SCENE_CHANGED,
    CAMERA_CHANGED,
    SHARED_ROLE_HOLD_POSE,
    DEFAULT_HARD_CUT
}
