/*
 * One pack option with its title, duration in hours, coin price and a selected flag that is false
 * by default.
 */
package com.alnedex.android.direct.service.bean

class BpackTypeResp {
    var pack: String = ""

    var title: String = ""
    var hour: Int = 0        //小时
    var price: Int = 0 //用户所需支付的骨币数
    var selected = false
}
