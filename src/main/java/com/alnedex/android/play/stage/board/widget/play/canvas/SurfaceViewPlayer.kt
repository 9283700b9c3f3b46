/*
 * Plays a stage element onto a canvas supplied by an ICanvasDrawWorker, driven by a
 * java.util.Timer that calls drawLoop on its own thread once per frame interval. play or
 * playSpecTime stores the element and listener, sets the end time, notifies the timer helper and
 * starts the Timer. Each tick draws the frame at the helper's current time, reports that time and
 * advances. Playback ends when the draw time passes the end time or when stop is called, and both
 * paths clear playing, cancel the Timer and call onStageElementPlayEnd.
 */
package com.alnedex.android.play.stage.board.widget.play.canvas

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import com.alnedex.android.play.stage.board.widget.ICanvasDrawWorker
import com.alnedex.android.play.stage.board.widget.play.ISurfacePlayer
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.EMPTY_STAGE_ELEMENT_PLAY_LISTENER
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.callevex.android.stage.common.player.PlayerTimerHelper
import java.util.Timer
import java.util.TimerTask
import org.slf4j.LoggerFactory

/**
 * 在canvas上播放,
 * 内部的Timer纳入此组件的生命周期管理
 */
class SurfaceViewPlayer(
    private val canvasProvider: ICanvasDrawWorker,
    private val paint: Paint
) : PlayerTimerHelper(),
    ISurfacePlayer {
    companion object {
        private val logger = LoggerFactory.getLogger(SurfaceViewPlayer::class.java)
    }

    private var element: StageElement? = null

    /**
     * Starts from the global configuration, and configure replaces it.
     */
    private var rational: Rational = PlayStageConfigurationHolder.getConfiguration().rational

    /**
     * This value is the Timer period in milliseconds and is read only when the Timer is scheduled,
     * so calling configure during playback affects only the next play.
     */
    private var frameStayTime = rational.frameTime

    private var playTimer: Timer? = null

    /**
     * The time past which playback ends, which is the element's duration for play or endTime for
     * playSpecTime.
     */
    private var playAllTime: Long = 0L

    /**
     * It is written by play and stop on the caller's thread and read on the Timer thread.
     */
    @Volatile
    private var playing: Boolean = false

    private var mStageElementPlayListener: StageElementPlayListener =
        EMPTY_STAGE_ELEMENT_PLAY_LISTENER

    private val canvasSurfaceBitmapBuilder = CanvasSurfaceBitmapBuilder()

    override fun configure(rational: Rational) {
        this.rational = rational
        this.frameStayTime = rational.frameTime
    }

    override fun play(element: StageElement, stageElementPlayListener: StageElementPlayListener) {
        this.element = element
        this.mStageElementPlayListener = stageElementPlayListener
        performPlay()
    }

    override fun playSpecTime(
        element: StageElement,
        startTime: Long,
        endTime: Long,
        stageElementPlayListener: StageElementPlayListener
    ) {
        this.element = element
        this.mStageElementPlayListener = stageElementPlayListener
        performPlaySpecTime(startTime, endTime)
    }

    /**
     * It acts only while playing, so a repeated stop, or a stop after playback has already ended,
     * does not call the end listener again.
     */
    override fun stop() {
        if (playing) {
            playing = false
            playTimer?.cancel()
            playTimer = null
            mStageElementPlayListener.onStageElementPlayEnd()
        }
    }

    override fun getFrameStayTime(): Long {
        return frameStayTime.toLong()
    }

    fun getDuration(element: StageElement): Long {
        return element.duration().toLong()
    }

    /**
     * playing is set before the Timer starts because drawLoop does nothing while it is false, and
     * any earlier Timer is cancelled so that it schedules no further ticks.
     */
    private fun performPlay() {
        playing = true
        this.element?.apply {
            this@SurfaceViewPlayer.notifyPlayerTimePlay()

            playAllTime = this.duration().toLong()
            if (DrawDebug.debug) {
                logger.info("drawFrameAtTime playAllTime:${playAllTime}")
            }
            this@SurfaceViewPlayer.mStageElementPlayListener.onStageElementPlayStart()
            playTimer?.cancel()

            playTimer = Timer()
            // A delay of 0 draws the first frame at once, and later ticks come every frameStayTime
            // ms, so a frameTime of 40 gives 25 ticks per second.
            playTimer?.schedule(object : TimerTask() {
                override fun run() {
                    this@SurfaceViewPlayer.drawLoop()
                }
            }, 0, frameStayTime.toLong())
        }
    }

    /**
     * This works like performPlay, except that the helper gets startTime and playAllTime is
     * endTime, so playing from 2000 to 5000 stops once the draw time exceeds 5000.
     */
    private fun performPlaySpecTime(startTime: Long, endTime: Long) {
        playing = true
        this.element?.apply {
            this@SurfaceViewPlayer.notifyPlayerTimePlay(startTime)

            playAllTime = endTime
            if (DrawDebug.debug) {
                logger.info("performPlaySpecTime playAllTime:${playAllTime} start:${startTime}->end:${endTime}")
            }
            this@SurfaceViewPlayer.mStageElementPlayListener.onStageElementPlayStart()
            playTimer?.cancel()

            playTimer = Timer()
            playTimer?.schedule(object : TimerTask() {
                override fun run() {
                    this@SurfaceViewPlayer.drawLoop()
                }
            }, 0, frameStayTime.toLong())
        }
    }

    /**
     * The surface is cleared to white first so the previous frame does not show, then the paint
     * properties are applied before the stored element draws.
     */
    private fun drawFrameAtTime(nowTime: Long) {
        canvasProvider.drawWithCanvas { canvas ->
            canvas.drawColor(Color.WHITE)
            element?.apply {
                this.setPaintProperty(paint)
                this.drawAtTime(
                    mapOf("canvas" to canvas, "paint" to paint),
                    nowTime.toInt()
                )
            }
        }
    }

    /**
     * Draws one frame of the given element without changing the playback state.
     */
    override fun drawElementAtTime(element: StageElement, time: Long) {
        canvasProvider.drawWithCanvas { canvas ->
            canvas.drawColor(Color.WHITE)
            element?.apply {
                this.setPaintProperty(paint)
                this.drawAtTime(
                    mapOf("canvas" to canvas, "paint" to paint),
                    time.toInt()
                )
            }
        }
    }

    override fun createElementBitmapRealtime(element: StageElement): Bitmap {
        return canvasSurfaceBitmapBuilder.createElementBitmapRealtime(element)
    }

    override fun createElementBitmapAtTime(element: StageElement, time: Long): Bitmap {
        // 在当前线程render好
        return createElementBitmapAtTimeInCurrentThread(element, time)
    }

    override fun createElementBitmapAtTimeInCurrentThread(
        element: StageElement,
        time: Long
    ): Bitmap {
        return canvasSurfaceBitmapBuilder.createElementBitmapAtTime(element, time)
    }

    /**
     * A draw time equal to playAllTime is still drawn, so with playAllTime 3000 the frame at 3000
     * is drawn and any later time ends playback.
     */
    private val mPlayLoopAction = object : Runnable {
        override fun run() {
            if (playing) {
                val drawTime = getDrawTime()
                if (drawTime > playAllTime) {
                    playing = false
                    playTimer?.cancel()
                    mStageElementPlayListener.onStageElementPlayEnd();
                } else {
                    drawFrameAtTime(drawTime)
                }
            }
        }
    }

    /**
     * It draws first and then reports the time only while it is within playAllTime, so the
     * listener never receives a later time, and moveToNextTime then advances the helper for the
     * next tick.
     */
    private fun drawLoop() {
        if (playing) {
            mPlayLoopAction.run() // 把要执行播放的主体 提前执行一次

            val drawTime = getDrawTime()
            if (drawTime <= playAllTime) {
                logger.info("drawLoop callback time update drawTime:${drawTime} playAllTime:${playAllTime} id:${this.hashCode()}")
                mStageElementPlayListener.onStageElementPlayTimeUpdate(drawTime)
            }

            moveToNextTime()
        }
    }

    override fun destroyDrawEnvironment() {
        // 当前无使用
    }

}
