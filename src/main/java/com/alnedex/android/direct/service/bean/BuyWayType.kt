/*
 * Payment method codes. They are plain vals rather than const, and values 5 to 7 are not defined
 * here.
 */
package com.alnedex.android.direct.service.bean

//支付方式
class BuyWayType {
    companion object {
        val COIN_BUY = 0
        val WECHAT_BUY = 1
        val ZFB_BUY = 2
        val ALI_PAY_BUY = 3 //支付宝 交易
        val USER_MONEY = 4 //用户余额
        val PEGG_BUY = 8
    }

}
