package com.alnedex.android.page.stage.ui.script.proxy

import androidx.appcompat.app.AlertDialog

/**
 * A paid phone shell order being placed: the buy proxy and the loading dialog shown meanwhile.
 */
internal class CommitBuyPhoneShellHandler(
    val proxy: PhoneShellBuyProxy,
    val loadingDialog: AlertDialog?
)
