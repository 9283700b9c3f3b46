package com.callevex.android.inner

import android.app.Dialog
import android.view.View
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.brinotia.pieces.R
import com.callevex.android.library.util.AppPermissionUtil

/**
 * Binds the permission-hint dialog of [callbacks]' activity. Its OK button stores
 * "permission_hint_ok", closes the dialog and asks for the missing permissions; when nothing is
 * missing the permission callback runs at once, otherwise onRequestPermissionsResult runs it.
 */
class DialogBuilderN(val callbacks: ActivityCallbacks, val kind: Int) {

    var dialog: Dialog? = null

    fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.permission_ok_tv)?.setOnClickListener {
            AppPersistRepository.getInstance2().putPrefAsync("permission_hint_ok", "1")
            dialog?.dismiss()
            if (AppPermissionUtil.checkPermission(callbacks.activity, true)) {
                callbacks.callback()
            }
        }
    }

    fun afterViewAndDialogCreate(view: View, dialog: Dialog) {
        this.dialog = dialog
    }
}
