/*
 * Keeps its own copy of a list of stage groups and the sum of their frame counts, which an inner
 * StageFramePlayer built from the same size and rational computes. setStageList replaces the list,
 * recomputes the total and rewinds the current frame index to zero. The inner listener advances
 * that index on each ready frame.
 */
package com.alnedex.android.page.stage.ui.preview.frame

import android.graphics.Bitmap
import android.util.Size
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * stage帧播放器
 */
@Deprecated(message = "This player not recommend")
class StageListFramePlayer(videoSize: Size, rational: Rational) {
    private var mStageList: MutableList<StageElementGroup> = mutableListOf()
    /**
     * Returns the same list object that setStageList clears and refills, so a held reference sees
     * later changes.
     */
    fun getStageList(): List<StageElementGroup> {
        return mStageList
    }

    private var mFrameCount: Int = 0
    fun getFrameCount(): Int {
        return mFrameCount
    }

    private var mCurrentFrameIndex: Int = 0

    /**
     * 设置stage 列表
     */
    fun setStageList(stageList: List<StageElementGroup>) {
        mStageList.clear()
        mStageList.addAll(stageList)
        // Reset before summing, so stages of 25 and 10 frames give a total of 35, not an addition
        // to the previous total.
        mFrameCount = 0
        for (stageElement in mStageList) {
            mFrameCount += mStageFramePlayer.getFrameCount(stageElement)
        }

        mCurrentFrameIndex = 0
    }

    private var mEveryStageFrameListener = object : StageFrameListener {
        override fun onStageStart(frameCount: Int) {
        }

        override fun onFrameReady(nowFrameIndex: Int, frameCount: Int, bitmap: Bitmap) {
            mCurrentFrameIndex++

        }

        override fun onStageFinish() {
        }
    }

    /**
     * Declared after the listener, so the listener is already set when this player is constructed
     * with it.
     */
    private val mStageFramePlayer = StageFramePlayer(videoSize, rational, mEveryStageFrameListener)

}
