/*
 * Collects background category ids from stage element groups, at most one id per group, in group
 * order.
 */
package com.alnedex.android.page.stage.util.stage

import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel

class StageBgUtil {
    companion object {
        fun getBgElementIdList(renderElementList: List<StageElementGroup>):List<Long>{
            val retList = ArrayList<Long>()
            for (stageElementGroup in renderElementList) {
                val childListSize = stageElementGroup.childList.size
                for (i in 0 until childListSize){
                    val child = stageElementGroup.childList[i]
                    // Only the first BACK_GROUND child of a group counts. The loop breaks even
                    // when its catId is zero or negative, so a later background with a positive
                    // catId is never reached.
                    if(child.layerLevel == StageElementLayerLevel.BACK_GROUND){
                        if(child.catId > 0 )
                            retList.add(stageElementGroup.childList[i].catId)
                        break
                    }
                }
            }
            // List positions need not line up with groups, since skipped groups leave no entry.
            return retList
        }
    }
}
