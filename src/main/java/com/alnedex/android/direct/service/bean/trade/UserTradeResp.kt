/*
 * Holds a link, a count and a mutable list of UserTradeWayResp options.
 */
package com.alnedex.android.direct.service.bean.trade

class UserTradeResp {
    var link = ""
    var count = 0
    var buy: MutableList<UserTradeWayResp> = ArrayList()
}
