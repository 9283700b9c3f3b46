/*
 * Holds a sign-mission record and a gift list, which starts empty rather than null.
 */
package com.alnedex.android.direct.service.bean.user.active.sign

import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.callevex.android.inner.RecordBuffer

class UserSignResponse {
    var userDaySignMission: RecordBuffer = RecordBuffer()
    var giftList: List<UserGift> = ArrayList()
}
