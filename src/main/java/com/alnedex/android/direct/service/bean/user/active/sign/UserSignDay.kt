/*
 * State of one day in a sign-in sequence; the icon defaults to NORMAL and both flags to false.
 */
package com.alnedex.android.direct.service.bean.user.active.sign

class UserSignDay {
    var icon: UserSignDayIconType = UserSignDayIconType.NORMAL
    var dayIndex: Int = 0  //天数下标
    var done: Boolean = false
    var giftName: String = ""
    var hostIconUrl: String = ""
    var click_url: String = ""
    var can_sign: Boolean = false

}
