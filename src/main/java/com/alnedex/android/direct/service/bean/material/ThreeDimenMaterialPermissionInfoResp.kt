/*
 * Permission response pairing per-material purchase info from buy_info with the optional purchase
 * offers under buy_pack and an overall price.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField

class ThreeDimenMaterialPermissionInfoResp {
    @JSONField(name = "buy_info")
    var materialPermissionArray: MutableList<ThreeDimenUserBaseInfo> = mutableListOf()

    @JSONField(name = "buy_pack")
    var buyPack: ThreeDimenMaterialPermissionBuyPackResp? = null

    var price: Int = 0
}
