/*
 * Finds the latest end time among a root group's non-background children. It scans them once and
 * keeps the element with the largest end time, falling back to the default camera duration when no
 * such child exists.
 */
package com.alnedex.android.page.stage.ui.util.stage

import com.alnedex.android.direct.service.service.play.script.PlayScriptTimeService
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil

class ParagraphTimeUtil {
    companion object {


        fun takeMaxTime(rootElement: StageElementGroup): Long {
            var preMaxElement: StageElement? = null
            var preMaxElementEndTime: Long = 0L
            val elementList =
                rootElement.childList.filter {
                    StageElementLayerLevelUtil.isBackgroundElement(it).not()
                }
            // When only background children exist, the default camera duration is returned even if
            // rootElement has its own end time.
            if (elementList.isEmpty()) {
                return PlayScriptTimeService.defaultCameraDurationInMillisecond.toLong()
            } else {

                preMaxElement = elementList.get(0)
                preMaxElementEndTime = elementList.get(0).endTime.toLong()

                for (index in 1 until elementList.size) {
                    val nextElement = elementList.get(index)
                    val nextEndTime = nextElement.endTime

                    // Only a strictly later end time replaces the current maximum, so ties keep
                    // the earlier element; e.g. end times 3000, 5000, 5000 select the second
                    // child.
                    if (preMaxElementEndTime >= nextEndTime) {
                        continue
                    } else {
                        preMaxElement = nextElement
                        preMaxElementEndTime = nextEndTime.toLong()
                    }
                }
            }

            val returnValue = preMaxElement?.endTime?.toLong() ?: rootElement.endTime.toLong()

            return returnValue
        }

    }
}
