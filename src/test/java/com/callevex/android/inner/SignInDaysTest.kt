/*
 * Checks how SignInDays.fromMission builds a day-by-day sign-in calendar from a MissionBean. Days
 * up to count are done, award days get a gift icon, and the next day can be signed through the
 * today task's URL. The result is null when the final award's day is missing or not an Int.
 */
package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.user.AwardInfoBean
import com.alnedex.android.direct.service.bean.user.MissionBean
import com.alnedex.android.direct.service.bean.user.MissionInfoBean
import com.alnedex.android.direct.service.bean.user.TodayExcutekBean
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDayIconType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInDaysTest {

    /**
     * condition is typed Any?, so the same helper can pass an Int day or a String one, and the
     * second test needs a String.
     */
    private fun award(day: Any?, desc: String) = AwardInfoBean().apply { condition = day; this.desc = desc }

    @Test
    fun buildsTheDaySignCalendar() {
        val mission = MissionBean().apply {
            mission_info = MissionInfoBean().apply {
                type = 1
                count = 3
                stage_award = listOf(award(3, "three"))
                final_award = award(7, "seven")
            }
            today_task = TodayExcutekBean().apply { url = "mission/sign" }
        }
        // With count 3 and final day 7, the calendar runs from 1 to 7. Days 1–3 are done, day 4
        // can be signed and carries click_url, and stage day 3 and final day 7 get GIFT.
        val days = SignInDays.fromMission(mission)!!
        assertEquals(3, days.signCount)
        assertEquals((1..7).toList(), days.signList.map { it.dayIndex })
        assertEquals(listOf(1, 2, 3), days.signList.filter { it.done }.map { it.dayIndex })
        assertEquals(listOf(3, 7), days.signList.filter { it.icon == UserSignDayIconType.GIFT }.map { it.dayIndex })
        assertEquals(listOf(4), days.signList.filter { it.can_sign }.map { it.dayIndex })
        assertEquals("mission/sign", days.signList[3].click_url)
    }

    @Test
    fun noCalendarWithoutAnIntegerFinalDay() {
        val mission = MissionBean().apply {
            // The String "7" is rejected just as the missing mission_info in the blank MissionBean
            // below is.
            mission_info = MissionInfoBean().apply { final_award = award("7", "seven") }
        }
        assertNull(SignInDays.fromMission(mission))
        assertNull(SignInDays.fromMission(MissionBean()))
    }
}
