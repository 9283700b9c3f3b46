/*
 * Groups three purchase offers: time-limited, VIP pack and permanent. Each is null when its JSON
 * key is absent, so callers must check it before use.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField

class ThreeDimenMaterialPermissionBuyPackResp {
    @JSONField(name = "deadline_pack")
    var deadLinePackBuy: DeadLineBuyResp? = null

    @JSONField(name = "vip_pack_buy")
    var vipPackBuy: VipPackBuyResp? = null

    @JSONField(name = "forever_buy")
    var foreverPackBuy: ForeverBuyResp? = null
}
