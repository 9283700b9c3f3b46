/*
 * Top-level 3D AI material response holding a pack string, regular roles, custom roles, and the
 * list of cinema segments read from cinema_len.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import org.slf4j.LoggerFactory

class ThreeDimenAIMaterialInfoResp {
    companion object {
        /**
         * Logger shared by all instances through the companion object.
         */
        var logger = LoggerFactory.getLogger(ThreeDimenAIMaterialInfoResp::class.java)
    }

    var pack: String = ""
    var roles: MutableList<ThreeDimenMaterialInfoResp> = mutableListOf()

    @JSONField(name = "cinema_len")
    var cinemaLen: MutableList<ThreeDimenAICinemaInfoResp> = mutableListOf()

    @JSONField(name = "diy_roles")
    var diyRoles: MutableList<DiyThreeDimenMaterialInfoResp> = mutableListOf()
}
