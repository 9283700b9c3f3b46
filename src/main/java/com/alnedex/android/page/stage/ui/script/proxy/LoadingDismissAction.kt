/*
 * Dismisses the shared loading dialog, if set, on any code and message, ignoring both values.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

internal class LoadingDismissAction(private val loadingDialog: Ref.ObjectRef<AlertDialog?>) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        loadingDialog.element?.dismiss()
    }
}
