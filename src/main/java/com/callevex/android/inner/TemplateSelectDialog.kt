package com.callevex.android.inner

import android.app.Activity
import android.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R
import com.brinotia.threedimen.AlbumShowActivity
import com.callevex.android.library.router.RouterHolder

/**
 * Lets the user pick the 2D or the 3D creation template; the pick creates a new (9:16) draft of
 * that kind and opens it in its editor (ChooseDialogHelper.launchPlayScript) with the album page's
 * chosen material, then tells the listener. Without a login the login page opens instead.
 */
object TemplateSelectDialog {

    @JvmStatic
    fun show(activity: Activity, listener: OnTemplateSelectListener) {
        if (!UserService.getInstance().isLoggedIn) {
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        // An album page's chosen material goes to the new work (bg_info), as a scene album's does.
        val material = (activity as? AlbumShowActivity)?.selectThreeDimen?.threeDimenMaterialInfoResp
        chooseDimension(activity) { is2d ->
            val name = activity.getString(if (is2d) R.string.unname_2_d_anim else R.string.unname_3_d_anim)
            ChooseDialogHelper.launchPlayScript(activity, 9, 16, name, if (is2d) "2d" else "3d", material?.let { JSON.toJSONString(it) } ?: "", false)
            listener.onSelected()
        }
    }
}

/** The 2D-or-3D creation choice (also VipCheckHelper's); [onChosen] gets true for 2D. */
internal fun chooseDimension(activity: Activity, onChosen: (Boolean) -> Unit) {
    val labels = arrayOf(
        activity.getString(R.string.freestyle_label_2d_cn),
        activity.getString(R.string.freestyle_label_3d_cn),
    )
    AlertDialog.Builder(activity)
        .setItems(labels) { dialog, which ->
            dialog.dismiss()
            onChosen(which == 0)
        }
        .setNegativeButton(R.string.cancel_text, null)
        .show()
}
