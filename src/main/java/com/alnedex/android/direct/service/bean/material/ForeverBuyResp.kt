/*
 * Permanent purchase offer bound by fastjson, with its price read from the JSON key v_price.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField

class ForeverBuyResp {
    var pack: String = ""
    @JSONField(name = "v_price")
    var vPrice: Int = 0

    var discount: Int = 4
}
