/*
 * Constants for buy events: the wechat and alipay pay types, and the codes 200 for success and 400
 * for failure.
 */
package com.alnedex.android.direct.service.bean.event.user.buy

class UserBuyEventParamAttr {
    companion object {
        const val PAY_TYPE_WECHAT = "wechat"
        const val PAY_TYPE_ALIPAY = "alipay"
        const val CODE_SUCCESS = 200
        const val CODE_FAIL = 400
    }
}
