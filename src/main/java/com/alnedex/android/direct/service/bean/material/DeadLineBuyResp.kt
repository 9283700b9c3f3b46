/*
 * Time-limited purchase offer bound by fastjson; any field missing from the JSON keeps the default
 * shown here.
 */
package com.alnedex.android.direct.service.bean.material

import com.alibaba.fastjson.annotation.JSONField

class DeadLineBuyResp {

    var pack: String = ""

    @JSONField(name = "d_price")
    var dPrice: Int = 0
    var day: Int = 3
    var discount: Int = 1
}
