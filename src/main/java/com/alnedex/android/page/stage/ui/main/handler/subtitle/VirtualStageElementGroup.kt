/*
 * Lays stage groups end to end on one global timeline and splits global subtitle sentences into
 * pieces timed locally to each group. The init block gives each group a contiguous range in list
 * order. computeGlobalSentence walks every sentence across the groups it overlaps. It carries the
 * part of the sentence not yet placed from one group to the next and appends each local piece to
 * the caller's map.
 */
package com.alnedex.android.page.stage.ui.main.handler.subtitle

import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentenceUtil
import com.syneren.kotlin.collections.KotlinCollections

/**
 * StageElementGroup包装器
 * 主要用来处理计算小节内的文案时间重算
 */
class VirtualStageElementGroup(proxyList: List<StageElementGroup>) {

    /**
     * Wrappers follow proxyList order, and each range starts exactly where the previous one ended.
     */
    private val wrapperList = mutableListOf<StageElementGroupWrapper>()

    init {
        // With group durations of 3000 and 2000, the ranges become [0,3000] and [3000,5000].
        var lastTimeValue = 0
        proxyList.forEach { proxy ->
            val wrapper = StageElementGroupWrapper(proxy).also {
                it.globalStartTime = lastTimeValue
                it.globalEndTime = lastTimeValue + proxy.duration()
            }
            wrapperList += wrapper
            lastTimeValue = wrapper.globalEndTime
        }
    }


    /**
     * 转换成局部的文案信息
     */
    fun computeGlobalSentence(globalSentenceList: List<SubtitleSentence>,
        stageSentenceMap: MutableMap<StageElementGroup, MutableList<SubtitleSentence>>) {
        // The map is not cleared here, so pieces are added after any lists already stored in it.
        for (globalSentence in globalSentenceList) {
            // Tracks how much of the sentence still has to be placed in later groups.
            var remainingDuration = globalSentence.endTime - globalSentence.startTime
            // A group matches when the ranges touch and the sentence starts before the group's
            // end. A sentence from 3000 to 3500 therefore skips [0,3000] and lands in [3000,5000].
            for (wrapper in wrapperList) {
                //文案时间属于此小节
                if (Math.max(wrapper.globalStartTime, globalSentence.startTime)
                    <= Math.min(wrapper.globalEndTime, globalSentence.endTime)
                    && globalSentence.startTime < wrapper.globalEndTime) {
                    // A copy is edited, so the global sentence keeps its own times.
                    val localSentence = SubtitleSentenceUtil.copyFrom(globalSentence)
                    // A sentence that began at or before this group continues into it from local
                    // time 0.
                    if (globalSentence.startTime <= wrapper.globalStartTime) {
                        localSentence.startTime = 0
                        if (remainingDuration <= wrapper.stageElementGroup.duration()) {
                            localSentence.endTime = remainingDuration
                            remainingDuration = 0
                        } else {
                            // The piece is cut at the group's endTime, and the group's full
                            // duration is taken from the remainder.
                            localSentence.endTime = wrapper.stageElementGroup.endTime
                            remainingDuration -= wrapper.stageElementGroup.duration()
                        }
                    } else {
                        //截取属于当前文案的时间
                        localSentence.startTime = globalSentence.startTime - wrapper.globalStartTime
                        // This is the room left between the local start and the group's endTime.
                        // For a sentence from 2500 to 4000 in a first group whose endTime is 3000,
                        // the room is 500. The piece ends at 3000, 1000 remains, and that 1000
                        // becomes 0 to 1000 in the next group.
                        val totalDuration = wrapper.stageElementGroup.endTime - localSentence.startTime
                        if (remainingDuration <= totalDuration) {
                            localSentence.endTime = localSentence.startTime + remainingDuration
                            remainingDuration = 0
                        } else {
                            localSentence.endTime = wrapper.stageElementGroup.endTime
                            remainingDuration -= totalDuration
                        }
                    }

                    // 添加字幕数据
                    KotlinCollections.ensureListValueForMap(stageSentenceMap, wrapper.stageElementGroup)
                        .add(localSentence)

                }
                // This check runs after every wrapper, including ones that did not match. A
                // sentence whose end is not after its start is therefore checked only against the
                // first group.
                if (remainingDuration <= 0) {
                    break
                }
            }
        }
    }

}
