/*
 * Holds a scene and a role list; scene stays null when the JSON omits it.
 */
package com.alnedex.android.direct.service.bean.material

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

class ThreeDimenAIPreMaterialInfoResp {
    var scene: ThreeDimenMaterialInfoResp? = null
    var role: MutableList<ThreeDimenMaterialInfoResp> = mutableListOf()
}
