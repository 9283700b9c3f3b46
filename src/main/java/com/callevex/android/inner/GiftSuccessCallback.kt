package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift

/**
 * Success of a gift claim (GiftRequest kind 6) on the spread dashboard: tells the user what was
 * received. [kind] 0: the claim after the user came back from praising the app (the gift's second
 * title), 1: a direct claim (its title).
 */
class GiftSuccessCallback(val handler: GiftClickHandler, val gift: UserGift, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val text = if (kind == 0 && gift.secondTitle.isNotEmpty()) gift.secondTitle else gift.title
        if (text.isNotEmpty()) {
            BaseStatefulCallBack.runOnUi { ToastActor.tip(handler.activity, text) }
        }
    }
}
