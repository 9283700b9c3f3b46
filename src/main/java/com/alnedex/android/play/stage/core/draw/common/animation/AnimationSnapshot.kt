/*
 * Records one keyframe of an element's animation: center point, per-axis scale against source
 * size, rotation angle and the time it applies to.
 */
package com.alnedex.android.play.stage.core.draw.common.animation

class AnimationSnapshot {
    var center_y: Float = 0f  //中心的坐标纵坐标
    var center_x: Float = 0f  //中心的坐标横坐标
    var scale_x = 1F //x轴缩放比例(缩放后长度/原始长度) 1表示不缩放
    var scale_y = 1F //y轴缩放比例(缩放后长度/原始长度) 1表示不缩放
    var angle: Float = 0f  //旋转的角度

    var time: Int = 0  //时间
    override fun toString(): String {
        return "(time=$time, center_x=$center_x, center_y=$center_y, scale_x=$scale_x, scale_y=$scale_y, angle=$angle)"
    }

}
