package com.alnedex.android.direct.service.service.bone.action.extraction

import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult

/**
 *骨骼动作识别任务监听器
 */
interface BoneActionExtractionTaskListener {

    /**
     * 任务开始
     * @param taskId String
     */
    fun onTaskStart(taskId: String)

    /**
     * 任务处理进度更新
     * @param taskId String
     * @param progress Int
     */
    fun onTaskProgressUpdate(taskId: String, progress: Int)

    /**
     * 任务成功
     * @param taskId String
     * @param result BoneActionExtractionResult
     */
    fun onTaskSuccess(taskId: String, result: BoneActionExtractionResult)

    /**
     * 任务失败
     * @param taskId String
     * @param message String?
     */
    fun onTaskFail(taskId: String, message: String?)
}
