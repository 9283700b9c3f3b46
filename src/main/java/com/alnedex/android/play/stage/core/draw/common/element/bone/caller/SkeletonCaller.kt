/*
 * Static forwards for moving, scaling, rotating and updating a Skeleton. Only moveTo, setAliveIk
 * and updateWorldTransform log at info level before they delegate. Nothing is caught, so library
 * exceptions reach the caller.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.caller

import com.alnovik.piecesbone.entity.Skeleton
import org.slf4j.LoggerFactory

class SkeletonCaller {
    companion object {
        private val logger = LoggerFactory.getLogger(SkeletonCaller::class.java)

        fun moveTo(skeleton: Skeleton, x: Float, y: Float) {
            logger.info("moveTo x:${x}, y:${y}")
            skeleton.moveTo(x, y)
        }

        fun setAliveIk(skeleton: Skeleton, isAlive: Boolean) {
            logger.info("setAliveIk isAlive:${isAlive}")
            skeleton.setAliveIk(isAlive)
        }

        fun updateWorldTransform(skeleton: Skeleton) {
            logger.info("updateWorldTransform")
            skeleton.updateWorldTransform()
        }

        /**
         * 骨骼缩放
         */
        fun setScaleTo(skeleton: Skeleton, sx: Float, sy: Float) {
            // Passes sx and sy straight through, with no logging and no range check.
            skeleton.scaleTo(sx,sy)
        }

        /**
         * 骨骼旋转
         */
        fun setAngleTo(skeleton: Skeleton, angle: Float) {
            // The angle goes to rotateTo unchanged, in whatever unit Skeleton expects.
            skeleton.rotateTo(angle)
        }

        /**
         * 移动选中的骨骼
         */
        fun moveSelectBone(skeleton: Skeleton, dx: Float, dy: Float) {
            // Forwards the deltas to Skeleton.moveBone, whereas moveBone below forwards to
            // Skeleton.move.
            skeleton.moveBone(dx, dy)
        }

        /**
         * 移动骨骼
         */
        fun moveBone(skeleton: Skeleton, dx: Float, dy: Float) {
            skeleton.move(dx, dy)
        }
    }
}
