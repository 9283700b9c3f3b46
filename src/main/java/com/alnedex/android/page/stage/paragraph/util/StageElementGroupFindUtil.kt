/*
 * Maps a position on the combined timeline to the shown paragraph covering it. Paragraphs are laid
 * end to end in list order, each taking its root group's end time as its length, and the result
 * carries that root group plus the offset inside it.
 */
package com.alnedex.android.page.stage.paragraph.util

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.syneren.kotlin.collections.KotlinCollections
import org.slf4j.LoggerFactory

object StageElementGroupFindUtil {
    private val logger = LoggerFactory.getLogger(StageElementGroupFindUtil::class.java)

    /**
     * 查找时间所在的元素组合
     *
     * @param time
     * @param paragraphManager
     * @return
     */
    fun findElementContainerByTime(time: Int, paragraphManager: StageParagraphManager): StageElementGroupFindSession {
        // Only shown paragraphs count, and their list order is the timeline order.
        val stageElementGroupList: List<StageElementGroup> = paragraphManager.getShowParagraphList().map { stageParagraph ->
            stageParagraph.rootElement
        }

        val stringBuilder = StringBuilder("findElementContainerByTime time:$time, element_time_list:[")
            .append(KotlinCollections.toListString(stageElementGroupList.map { stageElementGroup ->
                "(${stageElementGroup.startTime},${stageElementGroup.endTime})"
            }))
            .append(']')
        logger.info(stringBuilder.toString())

        val stageElementGroupListSize = stageElementGroupList.size
        var elementStartTime = 0
        for (i in 0 until stageElementGroupListSize) {
            val stageElementGroup = stageElementGroupList[i]
            // Example: root end times 3000 and 5000 give ranges [0,3000) and [3000,8000); time
            // 4000 matches the second group with offset 1000.
            val elementEndTime = elementStartTime + stageElementGroup.endTime
            if (time >= elementStartTime && time < elementEndTime) {//时间在当前段落内
                return StageElementGroupFindSession(stageElementGroup, time - elementStartTime)
            }
            elementStartTime = elementEndTime
        }

        // A time past the total length, or negative, falls back to the last group at offset 0; an
        // empty list makes last() throw NoSuchElementException.
        return StageElementGroupFindSession(stageElementGroupList.last(), 0)
    }
}
