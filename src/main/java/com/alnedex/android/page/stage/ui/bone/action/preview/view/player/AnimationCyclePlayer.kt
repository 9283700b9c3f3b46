/*
 * Loops a bone animation preview on a BoardSurfaceView by redrawing its root element from a
 * java.util.Timer thread. playFor cancels any running timer, queues the skeleton reset and preview
 * preparation on the element, reads the frame time and animation duration, and then starts a fresh
 * fixed-rate timer through doStartPlay. Each tick draws at nowTime and steps it forward by one
 * period, wrapping at duration. stop and onDestroy cancel the timer, and onDestroy also clears
 * lastBoneAnimationAction.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view.player

import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import java.util.Timer
import java.util.TimerTask
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AnimationCyclePlayer(private val boardSurfaceView: BoardSurfaceView) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AnimationCyclePlayer::class.java)
    }

    /**
     * A cancelled Timer cannot be rescheduled, so doStartPlay builds a new one on every playFor.
     */
    private var playTimer: Timer? = null

    private var nowTime: Float = 0f
    /**
     * This is the tick interval in milliseconds and also the step added to nowTime. It is 10 until
     * playFor reads the configured frame stay time.
     */
    private var period: Long = 10L
    private var playTask: TimerTask? = null
    /**
     * This is the loop length, in the same units as nowTime. With a duration of 0, every tick
     * resets nowTime to 0.
     */
    private var duration = 0f
    var lastBoneAnimationAction: BoneAnimationAction? = null
        private set

    private fun createTimerTask() {
        playTask = object : TimerTask() {
            override fun run() {
                val rootElement = boardSurfaceView.controller().getRootElement()
                boardSurfaceView.drawElementAtTime(
                    rootElement,
                    nowTime.toLong()
                )
                // Advance by one frame and loop back once the animation has finished
                nowTime += period.toFloat()
                // For example, with period 16 and duration 50, frames draw at 0, 16, 32 and 48,
                // then 64 >= 50 resets nowTime so the next frame is 0 again.
                if (nowTime >= duration) {
                    nowTime = 0f
                }
            }
        }
    }

    fun playFor(boneElement: HuoChaiRenElement, boneAnimationAction: BoneAnimationAction) {
        // Cancelling first stops the previous loop from scheduling further frames before a new
        // timer replaces it.
        playTimer?.cancel()
        lastBoneAnimationAction = boneAnimationAction

        boneElement.postAction {
            boneElement.requestHelper().querySkeleton().resetDataExceptRootAndIk()
            boneElement.requestHelper().querySkeleton().resetIkConstraint()
            boneElement.requestHelper().querySkeleton().updateWorldTransform()
            boneElement.requestHelper().animationController().preparePreviewAnimation(boneAnimationAction)
        }
        period = PlayStageConfigurationHolder.getFrameStayTime().toLong()
        duration = boneAnimationAction.animation.duration
        nowTime = 0f
        doStartPlay()
    }

    private fun doStartPlay() {
        val t = Timer("AnimationCyclePlayer")
        createTimerTask()
        try {
            // A delay of 0 draws the first frame at once. A scheduling error is only logged, and
            // playTimer is still set so that stop can cancel it.
            playTask?.let { t.scheduleAtFixedRate(it, 0, period) }
        } catch (e: Throwable) {
            logger.info("doStartPlay", e)
        }

        playTimer = t
    }

    fun stop() {
        playTimer?.cancel()
        playTimer = null
    }

    /**
     * Unlike stop, this also clears lastBoneAnimationAction.
     */
    fun onDestroy() {
        try {
            playTimer?.cancel()
            playTimer = null
            lastBoneAnimationAction = null
        } catch (e: Throwable) {
            logger.info("onDestroy cancel timer", e)
        }
    }
}
