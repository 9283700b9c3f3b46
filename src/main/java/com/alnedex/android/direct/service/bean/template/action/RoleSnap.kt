/*
 * Rotation, center and scale of a role at one time.
 */
package com.alnedex.android.direct.service.bean.template.action

/**
 * 角色一帧的快照
 */
class RoleSnap {
    var angle: Float = 0F
    var center_x: Float = 0F
    var center_y: Float = 0F
    var time = 0
    /**
     * Scales default to 1, so an unset snap leaves the role at its original size.
     */
    var scale_x: Float = 1F
    var scale_y: Float = 1F
}
