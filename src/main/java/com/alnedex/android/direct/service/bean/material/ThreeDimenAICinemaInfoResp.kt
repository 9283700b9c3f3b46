/*
 * One cinema segment of a 3D AI material response, bound by fastjson: animation maps keyed by
 * string, an optional scene, props, regular and custom roles, subtitles and a text size. The two
 * maps and the scene stay null when the JSON omits them, while every list defaults to empty, so
 * readers need null checks only for those three fields.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

class ThreeDimenAICinemaInfoResp {
    @JSONField(name = "anim_map")
    var animMap: Map<String, ThreeDimenMaterialInfoResp>? = null

    @JSONField(name = "body_anim")
    var bodyAnim: Map<String, ThreeDimenMaterialInfoResp>? = null

    var scene: ThreeDimenMaterialInfoResp? = null
    var prop: MutableList<ThreeDimenMaterialInfoResp> = mutableListOf()

    @JSONField(name = "role_list")
    var roleList: MutableList<ThreeDimenMaterialInfoResp> = mutableListOf()

    @JSONField(name = "diy_role_list")
    var diyRoleList: MutableList<DiyThreeDimenMaterialInfoResp> = mutableListOf()

    @JSONField(name = "sub_title")
    var subTitle: MutableList<ThreeDimenAiSubTitleInfoBean> = mutableListOf()

    @JSONField(name = "text_size")
    var textSize: Int = 1
}
