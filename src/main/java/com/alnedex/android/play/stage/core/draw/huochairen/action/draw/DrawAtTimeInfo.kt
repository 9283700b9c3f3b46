/*
 * Holds the state worked out for one moment of a skeletal animation: the animation, the current
 * action with its index and start time, and two flags. reset() restores every field to its default
 * so the object can be refilled for the next frame.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.draw

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnovik.piecesbone.entity.PlayAnimation

/**
 * Description: 记录指定时间的骨骼动画状态
 */
class DrawAtTimeInfo {
    var animation: PlayAnimation? = null
    var currentAction: BoneAnimationAction? = null
    var currentActionIndex: Int = -1
    var currentActionStartTime: Int = 0
    var actionSupportMove: Boolean = false
    var outAllTime: Boolean = false
    /**
     * 重置数据,准备计算下一帧的数据
     */
    fun reset() {
        animation = null
        currentAction = null
        currentActionIndex = -1
        currentActionStartTime = 0
        actionSupportMove = false
        outAllTime = false
    }
}
