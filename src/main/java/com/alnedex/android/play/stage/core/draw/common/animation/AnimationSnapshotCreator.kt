/*
 * Converts between an element's on-stage layout and AnimationSnapshot keyframes. snapFirst reads
 * an element into a time-zero snapshot and snapToElement writes one back. Both use the root point
 * for a RootPositioningElement and otherwise the box center derived from top and left. Scale is
 * always display size over source size, so reading and writing round-trip. The cloneFrom variants
 * copy geometry but reset time to zero.
 */
package com.alnedex.android.play.stage.core.draw.common.animation

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.RootPositioningElement
import com.callevex.android.stage.common.graphics.PointF

class AnimationSnapshotCreator {

    companion object{

        fun cloneFrom(from: AnimationSnapshot): AnimationSnapshot {
            val ret = AnimationSnapshot()
            // Time is set to 0 rather than copied, so a caller that needs the original time must
            // set it again.
            ret.time = 0
            ret.center_x = from.center_x
            ret.center_y = from.center_y
            ret.scale_x = from.scale_x
            ret.scale_y = from.scale_y
            ret.angle = from.angle

            return ret
        }

        fun cloneFrom(from: AnimationSnapshot,xOffset: Float,yOffset: Float): AnimationSnapshot {
            val ret = AnimationSnapshot()
            ret.time = 0
            // Only the center shifts, so scale and angle stay the same; for example, center 100,50
            // with offsets 10,-5 gives 110,45.
            ret.center_x = from.center_x+xOffset
            ret.center_y = from.center_y+yOffset
            ret.scale_x = from.scale_x
            ret.scale_y = from.scale_y
            ret.angle = from.angle

            return ret
        }

        fun snapFirst(drawableElement: DrawableElement): AnimationSnapshot {

            val first = AnimationSnapshot()
            first.time = 0
            // Root-positioned elements supply their center directly, and top and left are ignored.
            if (drawableElement is RootPositioningElement){
                val p: PointF = drawableElement.queryRootPosition()
                first.center_x = p.x
                first.center_y = p.y
            }else{
                // For example, left 20 with width 100 gives center_x 70.
                first.center_x = drawableElement.left + drawableElement.displayWidth / 2           //第一段动画开始中心坐标
                first.center_y = drawableElement.top + drawableElement.displayHeight / 2          //第一段动画开始中心坐标
            }

            // A zero source size makes this float division yield an infinite or NaN scale.
            first.scale_x = drawableElement.displayWidth / drawableElement.sourceWidth//x轴缩放比例(缩放后长度/原始长度) 1表示不缩放
            first.scale_y = drawableElement.displayHeight / drawableElement.sourceHeight//y轴缩放比例(缩放后长度/原始长度) 1表示不缩放

            first.angle = drawableElement.angle//旋转的角度

            return first
        }

        fun snapToElement(snapshot: AnimationSnapshot, drawableElement: DrawableElement) {
            // Size must be set before top and left, because the center-to-corner step uses the new
            // display size; for example, scale_x 2 with source width 50 gives width 100, and
            // center_x 70 then gives left 20.
            drawableElement.displayWidth = snapshot.scale_x * drawableElement.sourceWidth
            drawableElement.displayHeight = snapshot.scale_y * drawableElement.sourceHeight
            drawableElement.angle = snapshot.angle
            if (drawableElement is RootPositioningElement){
                drawableElement.updateRootPosition(snapshot.center_x,snapshot.center_y)
            }else{
                drawableElement.left = snapshot.center_x - drawableElement.displayWidth / 2
                drawableElement.top = snapshot.center_y - drawableElement.displayHeight / 2
            }
        }


        /**
         * 操作火柴人时，缩放及旋转角度取元素当前值，并且以给定点作为中心点
         */
        fun snapWithPointIgnoreScaleAndAngleForHuoChaiRenElement(
            left: Float, top: Float, time: Int, drawableElement: DrawableElement
        ): AnimationSnapshot {

            // The given point is stored as the root center, so only root-positioned elements are
            // accepted.
            if (drawableElement !is RootPositioningElement){
                throw RuntimeException("snapWithPointIgnoreScaleAndAngleForHuoChaiRenElement only use for huochairen, RootPositioningElement")
            }

            val ret = AnimationSnapshot()
            ret.time = time
            // The passed left and top become the center, not a corner, while scale and angle come
            // from the element's current values.
            ret.center_x = left
            ret.center_y = top
            ret.scale_x = drawableElement.displayWidth / drawableElement.sourceWidth//x轴缩放比例(缩放后长度/原始长度) 1表示不缩放
            ret.scale_y = drawableElement.displayHeight / drawableElement.sourceHeight//y轴缩放比例(缩放后长度/原始长度) 1表示不缩放
            ret.angle = drawableElement.angle//旋转的角度

            return ret
        }
    }
}
