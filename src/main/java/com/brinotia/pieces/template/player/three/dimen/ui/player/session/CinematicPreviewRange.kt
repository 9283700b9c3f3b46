package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan
import kotlin.math.max
import kotlin.math.min

/**
 * Inclusive global-time preview range in seconds.
 *
 * @property startSeconds Range start in global draft seconds.
 * @property endSeconds Range end in global draft seconds.
 */
data class CinematicPreviewRange(
    val startSeconds: Float,
    val endSeconds: Float,
) {
    /**
     * Computes the non-negative range duration.
     */
    val durationSeconds: Float
        get() = max(0f, endSeconds - startSeconds)

    /**
     * Clamps a global-time position to this range.
     *
     * @param seconds Global draft second.
     * @return Position inside [startSeconds, endSeconds].
     */
    fun clamp(seconds: Float): Float {
        // If endSeconds is below startSeconds, min wins and the result is endSeconds. For example,
        // start 5, end 3 and input 4 give max 5, then min 3.
        return min(max(seconds, startSeconds), endSeconds)
    }

    companion object {
        /**
         * Creates a range covering the full cinematic timeline.
         *
         * @param plan Timeline containing final plan duration.
         * @return Full timeline range.
         */
        fun full(plan: DraftTimelinePlan): CinematicPreviewRange {
            // A negative plan duration collapses to an empty range at zero. For example, -2 gives
            // start 0 and end 0.
            return CinematicPreviewRange(
                startSeconds = 0f,
                endSeconds = max(0f, plan.totalDurationSeconds),
            )
        }
    }
}
