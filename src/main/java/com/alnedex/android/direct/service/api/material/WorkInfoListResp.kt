/*
 * Wraps a work_list page of work summaries together with the upack string and the clear flag.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class WorkInfoListResp {
    @JSONField(name = "work_list")
    var workList: MutableList<WorkBaseInfoResp> = mutableListOf()
    var upack: String = ""
    var clear: Boolean = false
}
