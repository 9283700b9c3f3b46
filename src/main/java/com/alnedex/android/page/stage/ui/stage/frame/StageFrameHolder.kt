package com.alnedex.android.page.stage.ui.stage.frame

import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * The stages of a video and how many frames they make at the given frame rate (the stage
 * configuration's rate when none is given).
 */
class StageFrameHolder(private val rational: Rational = PlayStageConfigurationHolder.getConfiguration().rational) {
    private val mStageList = mutableListOf<StageElementGroup>()
    /**
     * Returns the backing list itself, so later setStageList calls show through it.
     */
    fun getStageList(): List<StageElementGroup> {
        return mStageList
    }

    fun setStageList(stageList: List<StageElementGroup>) {
        mStageList.clear()
        mStageList.addAll(stageList)
    }

    /**
     * Whole frames of every stage added up; each stage drops its remainder, as StageFramePlayer
     * counts: 1010 ms at 25 fps gives 25 frames.
     */
    fun getFrameCount(): Int {
        return mStageList.sumOf { it.duration() / rational.frameTime }
    }
}
