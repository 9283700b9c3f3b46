/*
 * Holds order info, a notify url and an order id as strings.
 */
package com.alnedex.android.direct.service.bean.trade

class AliTradeResult {
    var orderInfo = ""
    var notifyUrl = ""
    var orderId = ""
}
