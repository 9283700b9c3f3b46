/*
 * Plays StageParagraphs one after another on a BoardSurfaceController, stepping through Handler
 * runnables. A start runnable sets the index and runPlayGroupLoop attaches that paragraph. The
 * controller's end callback then advances the index and posts the loop again until the list runs
 * out. Overall time is the durations of the paragraphs already passed plus the controller's
 * in-paragraph time, and a separate 100 ms tick counter runs for each paragraph. stop() cancels
 * every posted runnable and puts the current paragraph back on the controller.
 */
package com.alnedex.android.page.stage.ui.stage.player

import android.os.Handler

import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.play.stage.board.widget.controller.BoardSurfaceController
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StageElementGroupPlayer(
    val handler: Handler,
    val stageController: BoardSurfaceController,
    val list: List<StageParagraph>,
    var listener: PlayerListener
) {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageElementGroupPlayer::class.java)
    }

    /**
     * While true, the end of a paragraph does not advance the index.
     */
    private var justPlaySelected = false
    /**
     * Per-paragraph tick time in ms, reset to 0 as each paragraph begins.
     */
    private var mCurrentStageTime: Long = 0
    /**
     * Offset added to the controller's in-paragraph time to give overall progress.
     */
    private var mStageAllPlayTime: Long = 0

    @Volatile
    private var playing: Boolean = false

    /**
     * True only during stop(); while set, time updates and end callbacks are ignored.
     */
    @Volatile
    private var stopping: Boolean = false

    /**
     * -1 until a start runnable runs; can reach groupList.size after the last paragraph ends.
     */
    private var mPlayingIndex: Int = -1
    private var mSpecPlayIndex: Int = -1
    private var groupList: List<StageParagraph> = list

    /**
     * Sum of the root element durations, reported as the total in onPlayMove; reduce throws on an
     * empty list.
     */
    @JvmField var duration: Int = list.map {
        it.rootElement.duration()
    }.reduce { acc, b -> acc + b }


    fun getDuration(): Int {
        return duration
    }

    /**
     * Indexing uses the new list at once, but duration is refreshed only by the next play or
     * playAtParagraph.
     */
    fun updateList(list: List<StageParagraph>) {
        this.groupList = list
    }


    fun play() {
        if (playing) {
            return
        }
        prepareStart()
        doStartPlay()
    }

    fun playAtParagraph(paragraphIndex: Int) {
        if (playing) {
            return
        }
        prepareStart();
        doStartPlayAtParaIndex(paragraphIndex)
    }

    private fun prepareStart() {

        groupList.map {
            val duration = it.rootElement.duration()
            logger.info("prepareStart it:${duration}")
            duration
        }.also {
            this.duration = it.reduce { acc, b -> acc + b }
        }
    }

    fun stop() {
        if (playing) {
            // Raised first so callbacks fired while the controller stops are dropped.
            stopping = true
            handler.removeCallbacks(mPlayStartAction)
            handler.removeCallbacks(mPlayStartAtIndexAction)
            handler.removeCallbacks(mPlayGroupLoopAction)
            handler.removeCallbacks(mPlayAudioAction)
            stageController.stop()
            // Clamps an index one past the end, which happens if stop lands between the increment
            // and the posted loop run.
            val nowIndex: Int = if (mPlayingIndex >= groupList.size) {
                groupList.size - 1
            } else {
                mPlayingIndex
            }
            logger.info("stop nowIndex:${nowIndex}")
            // Still -1 if stop comes before the start runnable ran; then nothing is restored.
            if (nowIndex >= 0) {
                stageController.setRootElement(groupList[nowIndex].rootElement)
            }
            this.listener.onPlayStop()
            playing = false
            stopping = false
        }
    }

    private fun doStartPlay() {
        playing = true
        handler.post(mPlayStartAction)
    }

    private fun doStartPlayAtParaIndex(paraIndex: Int) {
        playing = true
        mSpecPlayIndex = paraIndex
        handler.post(mPlayStartAtIndexAction)
    }


    private fun doPlayStageElementGroup(stageElementGroup: StageElementGroup) {
        stageController.attachNewRootElement(stageElementGroup)
        stageController.play(singleStageElementGroupPlayListener)
    }

    private val singleStageElementGroupPlayListener =
        object : StageElementPlayListener {

            // Adds the previous paragraph's duration, so the offset trails the index by one
            // paragraph.
            override fun onStageElementPlayStart() {
                if (mPlayingIndex > 0 && mPlayingIndex <= groupList.size) {
                    mStageAllPlayTime += groupList[mPlayingIndex - 1].rootElement.duration()
                    logger.info("mStageAllPlayTime update to ${mStageAllPlayTime}")
                }
            }

            override fun onStageElementPlayTimeUpdate(nowTime: Long) {
                if (stopping) {
                    return
                }
                // Example: durations 3000 and 2000, second paragraph at nowTime 500, gives 3500 of
                // 5000.
                val playAllNowTime = mStageAllPlayTime + nowTime
                logger.info("onStageElementPlayTimeUpdate mStageAllPlayTime$mStageAllPlayTime playAllNowTime:$playAllNowTime ")
                listener.onPlayMove(playAllNowTime.toInt(), duration)
                // The detailed overload reads the current paragraph's duration, so it is skipped
                // when the index is out of range.
                if (mPlayingIndex < groupList.size) {
                    listener.onPlayMove(
                        playAllNowTime.toInt(),
                        duration,
                        mPlayingIndex,
                        nowTime.toInt(),
                        groupList[mPlayingIndex].rootElement.duration()
                    )
                }
            }

            override fun onStageElementPlayEnd() {
                if (!stopping && !justPlaySelected) {
                    // Posting rather than calling the loop directly starts the next paragraph
                    // after this callback returns.
                    mPlayingIndex++
                    handler.post(mPlayGroupLoopAction)
                }
            }
        }


    private val mPlayStartAction = object : Runnable {
        override fun run() {
            mPlayingIndex = 0
            mStageAllPlayTime = 0
            listener.onPlayStart()
            runPlayGroupLoop()
        }
    }

    private val mPlayStartAtIndexAction = object : Runnable {
        override fun run() {
            mPlayingIndex = mSpecPlayIndex
            mStageAllPlayTime = 0

            // The paragraph before the start index is added in onStageElementPlayStart
            if (mPlayingIndex > 0) {
                // Example: start index 2 with durations 3000, 2000, 4000 sums only 3000 here; the
                // start callback adds 2000, giving 5000.
                for (i in 0 until mPlayingIndex - 1) {
                    mStageAllPlayTime += groupList[i].rootElement.duration()
                }
                logger.info("mStageAllPlayTime update to ${mStageAllPlayTime}")
            }

            listener.onPlayStart()
            runPlayGroupLoop()
        }
    }

    private val mPlayGroupLoopAction = object : Runnable {
        override fun run() {
            runPlayGroupLoop()
        }
    }
    private val mPlayAudioAction = object : Runnable {
        override fun run() {
            runEveryStageParagraph()
        }
    }

    private fun runPlayGroupLoop() {
        // A natural end reports stop without calling stageController.stop or restoring a root
        // element.
        if (mPlayingIndex >= groupList.size) {
            playing = false
            listener.onPlayStop()
            return
        }

        groupList[mPlayingIndex].let {
            logger.info("doPlayStageElementGroup index:$mPlayingIndex")
            doPlayStageElementGroup(it.rootElement)
            listener.onChangePlayParagraph(it)

            mCurrentStageTime = 0
            // Cancels the previous paragraph's pending tick before a fresh series starts at 0.
            handler.removeCallbacks(mPlayAudioAction)
            runEveryStageParagraph()
        }
    }

    /**
     * Counts ticks rather than reading a clock: it reports, adds 100 and reposts after 100 ms
     * while playing.
     */
    private fun runEveryStageParagraph() {
        if (playing) {
            listener.onPlayEveryElementAtTime(mCurrentStageTime)
            mCurrentStageTime += 100
            handler.postDelayed(mPlayAudioAction, 100L)
        }
    }


    /**
     * Swaps in a do-nothing listener so later callbacks reach no caller; the handler and
     * controller are not touched.
     */
    fun release() {
        listener = object : PlayerListener {
            override fun onPlayStart() {
            }

            override fun onPlayMove(current: Int, all: Int) {
            }

            override fun onPlayMove(
                current: Int,
                all: Int,
                currentIdx: Int,
                currentIndexS: Int,
                indexDuration: Int
            ) {
            }

            override fun onChangePlayParagraph(stageParagraph: StageParagraph) {
            }

            override fun onPlayEveryElementAtTime(time: Long) {
            }

            override fun onPlayStop() {
            }

        }
    }
}
