package com.alnedex.android.direct.service.bean.trade

/**
 * Every field is a String defaulting to empty, timestamp included.
 */
class WechatTradeResult {
    var appid = ""
    var mchid = ""
    var prepayId = ""
    var packageValue = ""
    var nonceStr = ""
    var timestamp = ""
    var sign = ""
    var orderId = ""
    var notifyUrl = ""
}
