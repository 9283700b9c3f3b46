/*
 * Price and display fields for one material's purchase info. Each property is bound to an explicit
 * JSON key, and the integer prices default to zero.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField

class ThreeDimenUserBaseInfo {
    @JSONField(name = "price")
    var price: Int = 0

    @JSONField(name = "icon_url")
    var iconUrl: String = ""

    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "d_price")
    var deadlinePrice: Int = 0

    @JSONField(name = "p_price")
    var pPrice: Int = 0

    @JSONField(name = "v_price")
    var vipPrice: Int = 0
}
