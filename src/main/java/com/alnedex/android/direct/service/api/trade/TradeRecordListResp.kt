/*
 * Holds one page of trade records together with its upack value; both default to empty.
 */
package com.alnedex.android.direct.service.api.trade

class TradeRecordListResp {
    var upack: String = ""
    var list: List<TradeRecordResp> = arrayListOf()
}
