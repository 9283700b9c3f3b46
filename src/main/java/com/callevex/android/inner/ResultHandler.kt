package com.callevex.android.inner

import android.view.View
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.user.ActivityInfoResp
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.pieces.R

/**
 * Success handlers of the screens' requests; [kind] picks the screen. Kind 24: the main screen's
 * operational activity — the daily-gift logo shows only while an activity is offered. Kind 23:
 * the spread dashboard's day-sign calendar.
 */
class ResultHandler(val host: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            // the spread dashboard's day-sign calendar (GiftRequest kind 7)
            23 -> (host as DaySignProxy).onSignDays(result as SignInDays)
            24 -> {
                val activity = host as DirectorMainActivity
                val info = result as? ActivityInfoResp
                val offered = info?.info != null
                // the pack offered is sent with the next ask (DirectorMainActivity reads it back)
                info?.let { AppPersistRepository.getInstance2().putPrefAsync("operational_activities_pack", it.pack) }
                DailyGiftClickListener.current = if (offered) info else null
                activity.findViewById<View>(R.id.meirihaoli_logo)?.visibility = if (offered) View.VISIBLE else View.GONE
            }
        }
    }
}
