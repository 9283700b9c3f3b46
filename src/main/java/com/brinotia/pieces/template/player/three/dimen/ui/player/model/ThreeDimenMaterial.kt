/*
 * Pairs a material's info response with its resource and two category ids, both defaulting to
 * zero.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

class ThreeDimenMaterial(
    // 元数据
    var threeDimenMaterialInfoResp: ThreeDimenMaterialInfoResp,
    // 材料资源
    var res: MaterialRes, var firstCatId: Int = 0, var secondCatId: Int = 0
)
