/*
 * Groups role picture tags under one gender, and fastjson maps the JSON key sex_id onto sexId.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class RolePicturesWithGender(
    @JSONField(name = "sex_id")
    var sexId: Int = 0,
    @JSONField(name = "sex")
    var sex: String = "",
    @JSONField(name = "tags")
    var tags: List<RolePicturesWithTag> = emptyList()
)
