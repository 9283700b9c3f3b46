package com.alnedex.android.page.stage.ui.stage.frame

import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class StageFrameHolder {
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
}
