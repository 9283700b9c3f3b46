package com.callevex.android.inner

import android.app.Activity
import android.app.AlertDialog
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R

/**
 * Gate of the DIY "use" actions: a signed-in VIP user chooses 2D or 3D creation; anyone else is
 * sent to sign in, or to the VIP page for DIY.
 */
object VipCheckHelper {
    @JvmStatic
    fun interceptClick(activity: Activity, callback: ThreeDimenClickCallback) {
        if (!LoginGuard.requireLogin(activity)) {
            return
        }
        if (!UserService.getInstance().isVip()) {
            VipDetailRouteUtil.routeToVipDetail(activity, PayForWhat.VIP_DIY, "diy")
            return
        }
        val labels = arrayOf(
            activity.getString(R.string.freestyle_label_2d_cn),
            activity.getString(R.string.freestyle_label_3d_cn),
        )
        AlertDialog.Builder(activity)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                if (which == 0) callback.click2D() else callback.click3D()
            }
            .setNegativeButton(R.string.cancel_text, null)
            .show()
    }
}
