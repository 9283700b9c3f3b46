/*
 * Classifies elements by comparing layerLevel with the two StageElementLayerLevel background
 * values, and can turn an element into a scene background.
 */
package com.alnedex.android.play.stage.core.common.element

import com.alnedex.android.play.stage.core.common.element.values.time.StageElementTimeValues

class StageElementLayerLevelUtil {

    companion object {

        /**
         * 如果是两种背景 返回true
         */
        fun isBackgroundElement(stageElement: StageElement): Boolean {
            // True for both the root background and the scene background levels;
            // isRootBackgroundElement accepts only the root level.
            return stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND ||
                    stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND_SCENE
        }

        fun isRootBackgroundElement(stageElement: StageElement): Boolean {
            return stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND
        }

        /**
         * 设置为场景背景层级，并重置时间范围
         */
        fun setToBackgroundScene(stageElement: StageElement) {
            // Besides the layer, start is reset to 0 and end to TIME_MATCH_PARENT, so the
            // element's earlier time range is discarded.
            stageElement.layerLevel = StageElementLayerLevel.BACK_GROUND_SCENE
            stageElement.startTime = 0
            stageElement.endTime = StageElementTimeValues.TIME_MATCH_PARENT
        }

    }
}
