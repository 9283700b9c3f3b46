/*
 * Holds WeChat payment parameters, an order id and a notify url as strings.
 */
package com.alnedex.android.direct.service.bean.trade

import com.alibaba.fastjson.annotation.JSONField

class WechatTradeResult {
    var appid = ""
    var mchid = ""
    var prepayId = ""
    var packageValue = ""
    var nonceStr = ""

    /** nonceStr under WeChat's own field name. */
    @get:JSONField(serialize = false, deserialize = false)
    var noncestr: String
        get() = nonceStr
        set(value) {
            // There is no backing field: reads and writes go to nonceStr, so the two names never
            // differ.
            nonceStr = value
        }
    var timestamp = ""
    var sign = ""
    var orderId = ""
    var notifyUrl = ""
}
