/*
 * Callbacks for a time tick: onStart once, then onHit per name.
 */
package com.alnedex.android.play.stage.core.draw.common.support.time

interface TimeIntervalHitListener {
    /**
     * 开始onTime
     */
    fun onStart()

    /**
     * 相对时间
     */
    fun onHit(name: String, relativeTime: Float, isLast: Boolean)
}
