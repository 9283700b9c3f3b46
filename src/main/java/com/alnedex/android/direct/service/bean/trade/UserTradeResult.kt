/*
 * Holds coin total, resp and consume values.
 */
package com.alnedex.android.direct.service.bean.trade

class UserTradeResult {

    var total_coin = 0
    var resp = 0
    var consume = ""

    /**
     * Quotes consume so an empty value stays visible.
     */
    override fun toString(): String {
        return "UserTradeResult(total_coin=$total_coin, resp=$resp, consume='$consume')"
    }

}
