/*
 * Task record read through fastjson, where the JSON key task_id fills taskId; createTime defaults
 * to the clock time when the instance is built, and type defaults to RecomType.AI_DRAMA's type
 * value.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.enums.RecomType

data class AiTask(
    @JSONField(name = "task_id")
    var taskId: String = "",
    var title: String = "",
    var icon: String = "",
    var status: Int = 0,
    var progress: AiTaskProgressResp = AiTaskProgressResp(),
    var createTime: Long = System.currentTimeMillis(),
    var pegg: Int = 0,
    var type: Int = RecomType.AI_DRAMA.type,
)
