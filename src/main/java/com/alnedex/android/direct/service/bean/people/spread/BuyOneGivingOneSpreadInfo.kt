package com.alnedex.android.direct.service.bean.people.spread

/**
 * 买一赠一推广信息
 */
class BuyOneGivingOneSpreadInfo(
    id: Long,
    title: String,
    content: String,
    var imageUrl: String,
) : BasePeopleSpreadInfo(id, title, content) {
}
