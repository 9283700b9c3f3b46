/*
 * Pairs the upack string with the material_list JSON field, parsed into base material responses
 * and empty by default.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class StyleThreeDimenMaterialInfoResp {

    /**
     * 全部Json字符串
     */
    var upack = ""

    @JSONField(name = "material_list")
    var materialList: MutableList<ThreeDimenMaterialInfoResp> = ArrayList()
}
