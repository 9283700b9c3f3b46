/*
 * Extends the base spread info (id, title, content) with a mutable total of invited people.
 */
package com.alnedex.android.direct.service.bean.people.spread

class ShareFriend(
    id: Long,
    title: String,
    content: String,
    invite_count: Int
) : BasePeopleSpreadInfo(id, title, content) {

    // 累计邀请人数
    var invite_count = invite_count

}
