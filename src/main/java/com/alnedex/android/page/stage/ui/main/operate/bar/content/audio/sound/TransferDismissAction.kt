/*
 * Closes the given dialog when invoked, ignoring the code and message it receives.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import androidx.appcompat.app.AlertDialog

internal class TransferDismissAction(private val dialog: AlertDialog) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        dialog.dismiss()
    }
}
