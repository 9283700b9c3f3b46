package com.alnedex.android.direct.service.bean

/**
 * A coin pack; price in cents.
 */
class CoinWayBean {
    var id: Long = 0
    var title: String = ""
    var price: Int = 0
    var count: Int = 0
    var consume_url: String = ""
    var desc: String = ""
    /** The purchase link of a share reward way (ShareActionImpl). */
    var buy_url: String = ""
}
