/*
 * Picks the HuoChaiRenElement children of a group whose display window contains the given relative
 * time, keeping child-list order. It returns an empty list when none match.
 */
package com.alnedex.android.play.stage.board.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class StageElementChooseUtil {

    companion object {

        fun chooseShowingBoneElement(
            group: StageElementGroup,
            relativeTime: Long
        ): List<HuoChaiRenElement>{
            val result = mutableListOf<HuoChaiRenElement>()
            // Iterating over a snapshot keeps the loop unaffected if the group's child list
            // changes during the scan.
            val copyChildren:MutableList<StageElement> = ArrayList(group.childList);
            for(stageElement in copyChildren){
                if(stageElement is HuoChaiRenElement){
                    val startTime = stageElement.startTime
                    val endTime = stageElement.endTime
                    //在显示时间区间内才需要显示
                    if(relativeTime >= startTime && relativeTime <= endTime){
                        result.add(stageElement)
                    }
                }

            }
            return result
        }

    }
}
