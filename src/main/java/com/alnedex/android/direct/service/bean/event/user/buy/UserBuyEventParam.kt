/*
 * A buy event result that defaults to code 200 and wechat payment.
 */
package com.alnedex.android.direct.service.bean.event.user.buy

class UserBuyEventParam {
    var code: Int = 200
    var message: String = ""
    var pay_type = "wechat"
    var pay_mode: PayMode = PayMode()
}
