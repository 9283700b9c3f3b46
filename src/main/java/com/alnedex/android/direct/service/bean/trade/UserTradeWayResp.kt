/*
 * Holds one trade option's title, way, money and link.
 */
package com.alnedex.android.direct.service.bean.trade

import com.alibaba.fastjson.annotation.JSONField

class UserTradeWayResp {
    var title = ""

    var way = 0

    var money = 0.00

    var link = ""

    /**
     * Fastjson neither writes nor reads this field.
     */
    @field:JSONField(serialize = false, deserialize = false)
    var selected:Int = 0
}
