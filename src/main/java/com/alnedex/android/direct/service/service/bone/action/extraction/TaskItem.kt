package com.alnedex.android.direct.service.service.bone.action.extraction

/**
 * 任务对象信息
 */
class TaskItem {

    /**
     * 任务id
     */
    var task_id: String = "0"

    /**
     * 任务创建时间
     */
    var create_time: Long = 0

    /**
     * 任务最后检测时间
     */
    var last_check_time: Long = 0

    /**
     * 任务检测周期（毫秒）
     */
    var check_period: Long = 0

    /**
     * 视频时长（毫秒）
     */
    var video_duration: Long = 0
}
