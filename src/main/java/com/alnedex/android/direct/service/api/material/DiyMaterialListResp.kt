/*
 * Pairs a pack string with material entries parsed from the diy_list JSON field, empty by default.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class DiyMaterialListResp {

    var pack = ""

    @JSONField(name="diy_list")
    var diyList: MutableList<DiyThreeDimenMaterialInfoResp> = mutableListOf()
}
