package com.alnedex.android.direct.service.bean

/**
 * A VIP offer; prices are in cents.
 */
class VipWayBean {
    var id: Long = 0
    var title: String = ""
    var desc: String? = null
    var hint: String = ""
    var price: Int = 0
    var origin_price: Int = 0
    var consume_url: String = ""
    var mode: Int = 1
    var way: Int = 0
    var lifelong: LifeLong? = null
    var vipDicountBean: VipDicountBean? = null
    /** 1 while this way is the one picked in the pay dialog. */
    var selected: Int = 0
}
