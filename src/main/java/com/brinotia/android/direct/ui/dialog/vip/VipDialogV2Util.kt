/*
 * Shows the VIP upsell dialog and sends the user to the VIP detail route, either through the
 * dialog's button or directly.
 */
package com.brinotia.android.direct.ui.dialog.vip

import android.app.Activity
import android.widget.TextView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.brinotia.android.direct.ui.R
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

class VipDialogV2Util {

    companion object {
        fun showVipDialog(activity: Activity) {
            // The show event is reported before the dialog is built, so every call is counted
            // regardless of what the user taps.
            ReportAgent.SHOW_VIP_DIALOG(ContextHolder.appContext)
            AlertDialogCreator(activity)
                .createAndShow(R.layout.dialog_vip_v2, true) { v, dialog ->

                    v.findViewById<TextView>(R.id.buy_it_now_tv).setOnClickListener {
                        RouterHolder.ROUTER.go(activity, "/user/vip/detail")
                        // Closing the dialog after the route call means one tap both navigates and
                        // removes the dialog.
                        dialog.dismiss()
                    }

                }
        }


        fun goVipPage(activity: Activity) {
            RouterHolder.ROUTER.go(activity, "/user/vip/detail")
        }

    }
}
