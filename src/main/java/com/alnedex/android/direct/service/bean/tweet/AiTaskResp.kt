/*
 * Wraps a single id that fastjson reads from the JSON key task_id.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class AiTaskResp(
    @JSONField(name = "task_id")
    var taskId: String = ""
)
