/*
 * Converts a stage element's duration into a frame count by dividing it by the per-frame time
 * derived from the rational given at construction.
 */
package com.alnedex.android.page.stage.ui.preview.frame

import android.util.Size
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElement

/**
 * 按帧率计算Stage帧数的帧播放器
 */
@Deprecated(message = "This player not recommend")
class StageFramePlayer(private val videoSize: Size, rational: Rational, private val listener: StageFrameListener) {
    /**
     * Computed once in the constructor, so every later frame count uses this rational's frame
     * time.
     */
    private var frameStayTime = getFrameTime(rational)


    private var mCurrentStageDuration: Int = 0
    private var mCurrentFrameTime: Int = 0

    /**
     * 获取当前Stage的总帧数
     */
    fun getFrameCount(stageElement: StageElement): Int {
        // Integer division truncates, so a duration of 1030 with a frame time of 40 gives 25
        // frames, and a zero frame time would throw ArithmeticException.
        return (stageElement.duration() / frameStayTime)
    }

}
