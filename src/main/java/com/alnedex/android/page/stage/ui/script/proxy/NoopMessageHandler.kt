/*
 * Message callback that accepts any code and message and does nothing.
 */
package com.alnedex.android.page.stage.ui.script.proxy

internal object NoopMessageHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {}
}
