/*
 * Page holder: fastjson fills materialList from the JSON key material_list, and fills upack under
 * its own name.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

class ThreeDimenAIMaterialPageOnApi {
    @JSONField(name = "material_list")
    var materialList: List<ThreeDimenMaterialInfoResp> = ArrayList()

    var upack: String = ""
}
