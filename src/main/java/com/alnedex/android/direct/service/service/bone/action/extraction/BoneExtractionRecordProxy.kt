/*
 * Keeps the last started extraction task as JSON under one persisted key so that it survives a
 * restart. onCreate reads and parses that value and passes any restored task back to the service
 * through acceptOldTask. onTaskStart overwrites the record, and clearTheOldTask erases it only
 * when the ids match.
 */
package com.alnedex.android.direct.service.service.bone.action.extraction

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil

/**
 *骨骼动作识别任务记录
 */
class BoneExtractionRecordProxy(private val service: BoneActionExtractionService) {

    /**
     * Only one task is tracked at a time, so a newer start replaces any earlier record.
     */
    private var mLastBoneExtractionTaskItem: TaskItem? = null

    /**
     * 初始化时调用
     */
    fun onCreate() {
        val lastSaveJsonTask = AppPersistRepository.get().get(PERSIST_KEY_LAST_BONE_EXTRACTION_TASK_ITEM)
        // A missing or empty stored value gives no record; any other value is parsed as a
        // TaskItem.
        mLastBoneExtractionTaskItem = if (lastSaveJsonTask.isNullOrEmpty()) {
            null
        } else {
            JSON.parseObject(lastSaveJsonTask, TaskItem::class.java)
        }

        // The service is called only when a record was actually restored.
        mLastBoneExtractionTaskItem?.let {
            service.acceptOldTask(it)
        }
    }

    /**
     * 任务开始
     * @param taskItem TaskItem
     */
    fun onTaskStart(taskItem: TaskItem) {
        // The previous record is replaced whether or not that task has finished.
        mLastBoneExtractionTaskItem = taskItem
        //替换或者清除
        saveLastBoneExtractionTaskIdToLocal()
    }

    /**
     * 任务结束
     * @param taskItem TaskItem
     */
    fun onTaskFinish(taskItem: TaskItem) {

    }

    /**
     * 保存最后记录的任务到本地
     */
    private fun saveLastBoneExtractionTaskIdToLocal() {
        // A null record is saved as an empty string, which onCreate reads back as no task.
        if (mLastBoneExtractionTaskItem == null) {
            AppPersistRepository.get().save(PERSIST_KEY_LAST_BONE_EXTRACTION_TASK_ITEM, "")
        } else {
            AppPersistRepository.get().save(PERSIST_KEY_LAST_BONE_EXTRACTION_TASK_ITEM, JsonUtil.toJson(mLastBoneExtractionTaskItem!!))
        }
    }

    /**
     * 清除旧任务
     * @param taskId String
     */
    fun clearTheOldTask(taskId: String) {
        mLastBoneExtractionTaskItem?.let {
            // A different id leaves the record alone, so finishing an older task does not erase
            // the newest one.
            if (it.task_id == taskId) {
                mLastBoneExtractionTaskItem = null
                //替换或者清除
                saveLastBoneExtractionTaskIdToLocal()
            }
        }
    }

    companion object {
        private var PERSIST_KEY_LAST_BONE_EXTRACTION_TASK_ITEM = "persist_key_last_bone_extraction_task_item"
    }
}
