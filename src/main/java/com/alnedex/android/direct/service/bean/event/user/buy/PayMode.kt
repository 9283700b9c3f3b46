package com.alnedex.android.direct.service.bean.event.user.buy

/**
 * The pay option a purchase used.
 */
class PayMode {
    var id: Long = 0
    var giving_phone_shell: Boolean = false
    var title: String = ""
}
