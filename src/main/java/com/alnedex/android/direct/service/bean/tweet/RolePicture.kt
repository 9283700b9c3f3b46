/*
 * Every field names its JSON key explicitly, so rolePromptInfo and tagId bind to role_prompt_info
 * and tag_id; numbers default to zero and strings to empty.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class RolePicture(
    @JSONField(name = "role_prompt_info")
    var rolePromptInfo: RolePromptInfo = RolePromptInfo(),
    @JSONField(name = "price")
    var price: Int = 0,
    @JSONField(name = "sex")
    var sex: Int = 0,
    @JSONField(name = "icon")
    var icon: String = "",
    @JSONField(name = "name")
    var name: String = "",
    @JSONField(name = "tag_id")
    var tagId: Int = 0,
    @JSONField(name = "style")
    var style: Int = 0
)
