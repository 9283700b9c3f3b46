/*
 * JSON model for an animation category's id and name only.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class AnimTypeResp {

    @JSONField(name = "cat_id")
    var catId: Int = 0

    var name: String = ""

}
