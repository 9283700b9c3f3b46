/*
 * Converts a stage element into a background element in place: start time zero, end time
 * TIME_MATCH_PARENT, layer level BACK_GROUND, which isBackgroundElement then recognises.
 */
package com.alnedex.android.play.stage.core.element.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.common.element.values.time.StageElementTimeValues

class StageElementUtil {

    companion object {

        /**
         * 转换为背景元素
         */
        fun toBackground(stageElement : StageElement) : StageElement{

            stageElement.also {
                it.startTime = 0
                it.endTime = StageElementTimeValues.TIME_MATCH_PARENT
                it.layerLevel = StageElementLayerLevel.BACK_GROUND
            }

            // The same instance the caller passed in is returned, not a copy.
            return stageElement

        }



    }

}
