package com.alnedex.android.direct.service.api.trade

/**
 * pegg 交易结果 响应
 */
class PEggTradeResult {
    /**
     * Stays empty when the reply carries no order id.
     */
    var orderId: String = ""

}
