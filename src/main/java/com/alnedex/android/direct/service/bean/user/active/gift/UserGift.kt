/*
 * Mutable holder for one gift entry, with every field defaulting to an empty string, zero or NONE.
 */
package com.alnedex.android.direct.service.bean.user.active.gift

class UserGift {
    var targetWhat: Int = 0
    var title: String = ""
    var subTitle: String = ""
    var imageUrl: String = ""
    var clickUrl: String = ""  //获取礼包地址
    var clickType: GiftClickType = GiftClickType.NONE //默认无需处理
    var buttonText: String = ""

    /**
     * A second set of title, subtitle, image and button text.
     */
    var secondTitle: String = ""
    var secondSubTitle: String = ""
    var secondImageUrl: String = ""
    var secondButtonText: String = ""
}
