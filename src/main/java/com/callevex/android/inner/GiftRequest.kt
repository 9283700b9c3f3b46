package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import java.net.URLDecoder

/**
 * The spread dashboard's requests; [kind] picks one:
 * 7 ([payload] the UserActiveService): the day-sign calendar, from the mission list's day-sign
 * mission (type 1), answered as [SignInDays]; fails 404 when there is none;
 * 6 ([payload] a [UserGift]): claims the gift by calling its decoded click URL.
 */
class GiftRequest(val payload: Any, val kind: Int) : BaseStatefulCallBack<Any>() {

    override fun execute() {
        when (kind) {
            6 -> {
                val gift = payload as UserGift
                APIContext.mission().executeMission(URLDecoder.decode(gift.clickUrl, "UTF-8"))
                    .onSuccess { invokeSuccessThisThread(gift) }
                    .onFail { code, message -> invokeFailThisThread(code, message) }
                    .execute()
            }
            else -> APIContext.mission().missionList()
                .onSuccess { missions ->
                    val days = missions.firstOrNull { it.mission_info?.type == 1 }?.let { SignInDays.fromMission(it) }
                    if (days != null) invokeSuccessThisThread(days) else invokeFailThisThread(404, "NOT_FOUND")
                }
                .onFail { code, message -> invokeFailThisThread(code, message) }
                .execute()
        }
    }
}
