/*
 * JSON model for one animation category: cat_id, its name and its anim_list entries.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class AnimTypeListResp {

    @JSONField(name = "cat_id")
    var catId: Int = 0

    var name: String = ""

    @JSONField(name = "anim_list")
    var animList: MutableList<ThreeDimenMaterialInfoResp> = mutableListOf()

}
