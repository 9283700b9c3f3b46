/*
 * VIP pack purchase offer with its price from p_price, a discount defaulting to 4, optional VIP
 * info, and a first_discount value defaulting to 1.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.VipWayBean

class VipPackBuyResp {
    var pack: String = ""

    @JSONField(name = "p_price")
    var pPrice: Int = 0
    var discount: Int = 4

    @JSONField(name = "vip_info")
    var vipInfo: VipWayBean? = null

    @JSONField(name = "first_discount")
    var firstDiscount: Int = 1
}
