package com.callevex.android.inner

import android.app.AlertDialog
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.user.ActivityInfoResp
import com.alnedex.android.direct.service.api.user.UserAPI
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.android.direct.ui.dialog.vip.VipDialogUtil
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder

/**
 * The daily-gift logo of the main screen. [action] 0 draws the gift of the current operational
 * activity; 1 closes the logo. A drawn gift is an offer: buying it goes through the normal pay
 * flow.
 */
class DailyGiftClickListener(val activity: DirectorMainActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 1) {
            activity.findViewById<View>(R.id.meirihaoli_logo)?.visibility = View.GONE
            view.visibility = View.GONE
            return
        }
        val info = current ?: return
        if (!UserService.instance().isLoggedIn) {
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        UserAPI.API.useActivity(info.pack)
            .onSuccess { resp ->
                val builder = AlertDialog.Builder(activity)
                    .setTitle(resp.name)
                    .setMessage("¥" + resp.money / 100.0)
                    .setNegativeButton(ResourcesUtil.getString(R.string.cancel_text), null)
                if (resp.consumeUrl.isNotEmpty()) {
                    builder.setPositiveButton(ResourcesUtil.getString(R.string.immediate_payment)) { _, _ ->
                        VipDialogUtil.doWechatPay(resp.consumeUrl, activity, { _, _ -> }, {})
                    }
                }
                builder.show()
            }.onFail { _, message ->
                ToastActor.tip(activity, message)
            }.execute()
    }

    companion object {
        /** The operational activity the server offered last, or null when there is none. */
        @JvmField
        var current: ActivityInfoResp? = null
    }
}
