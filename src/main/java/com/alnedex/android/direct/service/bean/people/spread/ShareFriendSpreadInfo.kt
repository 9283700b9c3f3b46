/*
 * Promotion entry that adds two integer limits and an image URL to the base id, title and content.
 */
package com.alnedex.android.direct.service.bean.people.spread

class ShareFriendSpreadInfo(
    id: Long,
    title: String,
    content: String,
    var invite_count: Int,
    var limitTimes: Int,
    var imageUrl: String,
) : BasePeopleSpreadInfo(id, title, content) {
}
