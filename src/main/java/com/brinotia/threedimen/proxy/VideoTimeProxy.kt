/*
 * Holds a total duration in milliseconds and a frame rate, starting from rational.num, used to
 * count frames.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.mpl.core.bean.Rational

class VideoTimeProxy(val rational: Rational) {
    var totalTime: Long = 3000L
    private var fps = rational.num
    fun configFps(fps: Int) {
        this.fps = fps
    }

    /**
     * Whole seconds times fps: 2500 ms at 30 fps gives 2 * 30 = 60.
     */
    fun totalFrames(): Int = ((totalTime / 1000 * fps).toInt())
}
