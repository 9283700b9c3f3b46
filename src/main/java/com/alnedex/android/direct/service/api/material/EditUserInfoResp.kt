/*
 * Holds a user id and the head_url JSON field.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class EditUserInfoResp{
    var uid: Long = 0

    @JSONField(name = "head_url")
    var headUrl = ""
}
