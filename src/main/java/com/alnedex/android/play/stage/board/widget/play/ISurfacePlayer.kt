/*
 * Declares what a stage element player offers: timing set through a Rational, playing a whole
 * element or a time range with listener callbacks, stopping, drawing single frames, rendering
 * bitmaps and releasing drawing resources.
 */
package com.alnedex.android.play.stage.board.widget.play

import android.graphics.Bitmap
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener

interface ISurfacePlayer {

    fun configure(rational: Rational)

    fun play(element: StageElement, stageElementPlayListener: StageElementPlayListener)

    /**
     * In the canvas player, endTime is the absolute time at which playback ends, not a length.
     */
    fun playSpecTime(
        element: StageElement,
        startTime: Long,
        endTime: Long,
        stageElementPlayListener: StageElementPlayListener
    )

    fun stop()

    fun drawElementAtTime(element: StageElement, time: Long)

    fun createElementBitmapRealtime(element: StageElement): Bitmap

    fun createElementBitmapAtTime(element: StageElement, time: Long): Bitmap

    fun createElementBitmapAtTimeInCurrentThread(element: StageElement, time: Long): Bitmap

    /**
     * 销毁与绘制相关的环境、例如OpenGL环境
     */
    fun destroyDrawEnvironment()
}
