/*
 * Two icon kinds for a sign day; UserSignDay defaults to NORMAL.
 */
package com.alnedex.android.direct.service.bean.user.active.sign

enum class UserSignDayIconType {
    NORMAL, GIFT
}
