/*
 * Factory helpers that build UserSignDay values, setting only the fields each kind of day needs
 * and leaving the rest at their defaults.
 */
package com.alnedex.android.direct.service.bean.user.active.sign

class UserSignDayCreator {
    companion object {
        /**
         * The icon stays NORMAL, and giftName and hostIconUrl stay empty.
         */
        fun ofNormal(dayIndex: Int, done: Boolean): UserSignDay {
            val userSignDay: UserSignDay = UserSignDay()
            userSignDay.dayIndex = dayIndex
            userSignDay.done = done
            return userSignDay
        }

        /**
         * Sets the icon to GIFT; click_url and can_sign keep their defaults.
         */
        fun ofGift(
            dayIndex: Int,
            done: Boolean,
            giftName: String,
            hostIconUrl: String
        ): UserSignDay {
            val userSignDay: UserSignDay = UserSignDay()
            userSignDay.dayIndex = dayIndex
            userSignDay.done = done
            userSignDay.giftName = giftName
            userSignDay.icon = UserSignDayIconType.GIFT
            userSignDay.hostIconUrl = hostIconUrl
            return userSignDay
        }

    }
}
