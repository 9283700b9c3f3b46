package com.alnedex.android.direct.service.service.bone.action.extraction

import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult

/**
 * 使用次数代替对象
 */
class UseTimeProxy {

    /**
     * 今日已使用的次数
     */
    @get:Synchronized
    var todayUseTimes: Int = 0
        private set

    /**
     * 今日最大可使用次数
     */
    private var maxUseTimes: Int = 0

    /**
     * Read-only view of the daily limit last set by onUseTimeUpdate.
     */
    val maxTimes: Int
        get() = maxUseTimes

    /**
     * 任务开始
     * @param taskId String
     */
    @Synchronized
    fun onTaskStart(taskId: String) {

    }

    /**
     * 任务成功
     * @param taskId String
     * @param result BoneActionExtractionResult
     */
    @Synchronized
    fun onTaskSuccess(taskId: String, result: BoneActionExtractionResult) {

    }

    /**
     * 任务失败
     * @param taskId String
     * @param message String
     */
    @Synchronized
    fun onTaskFail(taskId: String, message: String) {

    }

    /**
     * 用户当天的可用次数大于已使用的次数
     * @return Boolean
     */
    @Synchronized
    fun canActionExtractionUse(): Boolean {
        // Both counts start at 0, so this is false until onUseTimeUpdate supplies a limit. Used
        // equal to or above the limit blocks further use.
        return todayUseTimes < maxUseTimes
    }

    /**
     * 更新使用次数
     * @param todayUsedTimes Int
     * @param todayAllTimes Int
     */
    @Synchronized
    fun onUseTimeUpdate(todayUsedTimes: Int, todayAllTimes: Int) {
        // Both values are taken exactly as given, with no range checks.
        maxUseTimes = todayAllTimes
        todayUseTimes = todayUsedTimes
    }

}
