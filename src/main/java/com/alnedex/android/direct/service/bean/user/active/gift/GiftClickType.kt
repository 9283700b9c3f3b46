package com.alnedex.android.direct.service.bean.user.active.gift

/**
 * Action taken when a gift entry is tapped; UserGift defaults to NONE.
 */
enum class GiftClickType {
    NONE, //点击无动作
    PRAISE, //点赞
    GET_GIFT, //领取礼包
    GO_USE //去使用
}
