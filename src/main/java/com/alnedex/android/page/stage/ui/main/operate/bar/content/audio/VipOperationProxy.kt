/*
 * Handles a click on a view that leads to VIP purchase. A logged-in user gets the VIP dialog, and
 * everyone else is routed to the login page.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.app.Activity
import android.content.Context
import android.view.View
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.router.RouterHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VipOperationProxy(val context: Context) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TransferSoundProxy::class.java)
    }


    fun showDrawCoinAndBuyVipDialog(view:View, activity: Activity) {
        // The view is disabled first and enabled again on the UI thread after the 1000 delay, so
        // quick repeated taps cannot open several dialogs or routes.
        view.isEnabled = false
        val userService = UserService.get()
        if (userService.isLogin) {
            VipDialogV2Util.showVipDialog(activity)
        } else {
            RouterHolder.ROUTER.go(activity, "/user/login")
        }
        ThreadUtil.execDelayOnUi(Runnable {
            view.isEnabled = true
        }, 1000)
    }

}
