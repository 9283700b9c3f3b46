package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDayIconType

/**
 * Tells which days of [proxy]'s calendar have view type [viewType]: 0 a plain day, 1 a gift day.
 */
class DaySignItemProvider(val proxy: DaySignProxy, val viewType: Int) {
    fun accepts(item: Any?): Boolean {
        val day = item as? UserSignDay ?: return false
        return (day.icon == UserSignDayIconType.GIFT) == (viewType == 1)
    }
}
