/*
 * Error callback for cover picking that discards the code and message.
 */
package com.alnedex.android.page.stage.ui.script

object PickAndClipCoverErrorIgnorer: (Int, String) -> Unit {
    override fun invoke(errCode: Int, errMsg: String) {

    }
}
