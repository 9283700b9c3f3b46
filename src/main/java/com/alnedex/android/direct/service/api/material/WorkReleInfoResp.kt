/*
 * Binds one recommended item from JSON, mapping its snake_case keys through JSONField.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

/***
 * 作品的相关推荐
 */
class WorkReleInfoResp {
    @JSONField(name = "work_id")
    var workId: Long = 0

    var uname: String = ""
    @JSONField(name = "image_url")
    var imageUrl: String = ""
    var title: String = ""
    @JSONField(name = "link_url")
    var linkUrl: String = ""
    var cpack: String = ""

    /**
     * Read as Long here, while WorkInfoDetail holds duration as Int.
     */
    @JSONField(name = "duration")
    var duration: Long = 0
}
