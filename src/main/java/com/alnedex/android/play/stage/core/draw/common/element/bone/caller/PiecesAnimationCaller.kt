/*
 * Applies a PlayAnimationGroup to a skeleton so that failures never reach the caller: any
 * Throwable is logged and swallowed. mainLineTime is used only to tag the optional timing logs.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.caller

import com.alnovik.piecesbone.entity.PlayAnimationGroup
import com.alnovik.piecesbone.entity.Skeleton
import org.slf4j.LoggerFactory

class PiecesAnimationCaller {

    companion object {
        private val logger = LoggerFactory.getLogger(PiecesAnimationCaller::class.java)

        /**
         * Compile-time switch; when true, apply logs a start line and the elapsed milliseconds
         * around the call.
         */
        private const val TIME_COUNT_DEBUG = false

        fun apply(
            animation: PlayAnimationGroup,
            skeleton: Skeleton,
            lastTime: Float,
            loop: Boolean,
            alpha: Float,
            direct: Float,
            mainLineTime: Float
        ) {
            try {
                if (TIME_COUNT_DEBUG) {
                    logger.info("apply mainLineTime:${mainLineTime} start")
                    val startTime = System.currentTimeMillis()
                    animation.apply(skeleton, lastTime, loop, alpha, direct)
                    logger.info("apply mainLineTime:${mainLineTime} end costTime:${System.currentTimeMillis() - startTime}")
                } else {
                    animation.apply(skeleton, lastTime, loop, alpha, direct)
                }
            } catch (ex: Throwable) {
                // Errors are caught here too, so the caller cannot tell that apply failed.
                logger.error("apply", ex)
            }
        }
    }
}
