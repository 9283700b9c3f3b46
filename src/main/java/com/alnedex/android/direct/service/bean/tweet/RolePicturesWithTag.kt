/*
 * This is the middle level of the gender, tag and picture tree: each tag holds its RolePicture
 * entries in children.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class RolePicturesWithTag(
    @JSONField(name = "tagId")
    var tagId: Int = 0,
    @JSONField(name = "tagName")
    var tagName: String = "",
    @JSONField(name = "children")
    var children: List<RolePicture> = emptyList()
)
