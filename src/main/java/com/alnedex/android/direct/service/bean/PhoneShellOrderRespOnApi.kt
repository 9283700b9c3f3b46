/*
 * Order result with an id, a link and a WechatTradeResult that fastjson reads from pay_order; it
 * stays null if nothing is assigned.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.trade.WechatTradeResult

class PhoneShellOrderRespOnApi {
    var id: Long = 0

    @JSONField(name = "pay_order")
    var wechatTradeResult: WechatTradeResult? = null

    var link: String = ""
}
