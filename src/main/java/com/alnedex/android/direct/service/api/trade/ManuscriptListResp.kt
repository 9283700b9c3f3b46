/*
 * List response pairing an upack string with trade entries, empty by default.
 */
package com.alnedex.android.direct.service.api.trade

class ManuscriptListResp {
    var upack: String = ""
    var trade_list: List<ManuscriptInfoResp> = ArrayList()
}
