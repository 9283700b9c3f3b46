/*
 * User permission response holding optional VIP info, per-material purchase info from buy_info,
 * and a pack string; vipInfo is null when the JSON omits vip_info.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.VipWayBean

class ThreeDimenUserPermissionInfoResp {

    @JSONField(name = "vip_info")
    var vipInfo: VipWayBean? = null

    @JSONField(name = "buy_info")
    var materialPermissionArray: MutableList<ThreeDimenUserBaseInfo> = mutableListOf()
    var pack: String = ""
}
