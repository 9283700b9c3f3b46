package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.user.AwardInfoBean
import com.alnedex.android.direct.service.bean.user.MissionBean
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDayCreator

/**
 * The day-sign calendar of the spread dashboard: how many days are signed and one entry per day up
 * to the final award's day.
 */
class SignInDays {
    @JvmField
    var signCount: Int = 0

    @JvmField
    val signList: ArrayList<UserSignDay> = ArrayList()

    companion object {
        /**
         * Builds the calendar from the day-sign mission (mission_info.type 1). Days 1..count are
         * signed; a day with a stage award (or the final award, which wins on the same day) is a
         * gift day; only day count + 1 can be signed, and only when today's task has a URL.
         * Null when the mission has no info or its final award's condition is not an Int.
         */
        @JvmStatic
        fun fromMission(missionBean: MissionBean): SignInDays? {
            val info = missionBean.mission_info ?: return null
            val lastDay = info.final_award?.condition as? Int ?: return null
            val count = info.count
            val awards = LinkedHashMap<Int, AwardInfoBean>()
            for (stageAward in info.stage_award) {
                (stageAward.condition as? Int)?.let { awards[it] = stageAward }
            }
            info.final_award?.let { award -> (award.condition as? Int)?.let { awards[it] = award } }
            val days = SignInDays()
            for (day in 1..lastDay) {
                val award = awards[day]
                days.signList.add(
                    if (award == null) UserSignDayCreator.ofNormal(day, count >= day)
                    else UserSignDayCreator.ofGift(day, count >= day, award.desc, award.img)
                )
            }
            val url = missionBean.today_task?.url
            if (!url.isNullOrEmpty()) {
                days.signList.filter { it.dayIndex == count + 1 }.forEach {
                    it.can_sign = true
                    it.click_url = url
                }
            }
            days.signCount = count
            return days
        }
    }
}
