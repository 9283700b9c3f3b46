/*
 * Maps one barrage record whose JSON uses snake_case keys onto camelCase properties through
 * fastjson JSONField names.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class DanmukuEntity {
    /**
     * Renaming a property here leaves its JSON key unchanged, because the annotation name is the
     * key.
     */
    @JSONField(name = "barrage_id")
    var barrageId: Long = 0

    @JSONField(name = "user_id")
    var userId: Long = 0

    @JSONField(name = "work_id")
    var workId: Int = 0

    @JSONField(name = "barrage_time_point")
    var barrageTimepoint: Long = 0

    @JSONField(name = "barrage_status")
    var barrageStatus: Int = 0

    @JSONField(name = "barrage_content")
    var barrageContent: String = ""
}
