package com.callevex.android.inner

import android.app.Activity
import android.app.AlertDialog
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder

/**
 * Lets the user pick the 2D or the 3D creation template; the pick creates a new (9:16) draft of
 * that kind and opens it in its editor (ChooseDialogHelper.launchPlayScript), then tells the
 * listener. Without a login the login page opens instead.
 */
object TemplateSelectDialog {

    @JvmStatic
    fun show(activity: Activity, listener: OnTemplateSelectListener) {
        if (!UserService.getInstance().isLoggedIn) {
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        val labels = arrayOf(
            activity.getString(R.string.freestyle_label_2d_cn),
            activity.getString(R.string.freestyle_label_3d_cn),
        )
        AlertDialog.Builder(activity)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                val dimension = if (which == 0) "2d" else "3d"
                val name = activity.getString(if (which == 0) R.string.unname_2_d_anim else R.string.unname_3_d_anim)
                ChooseDialogHelper.launchPlayScript(activity, 9, 16, name, dimension, "", false)
                listener.onSelected()
            }
            .setNegativeButton(R.string.cancel_text, null)
            .show()
    }
}
