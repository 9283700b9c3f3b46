/*
 * Shared do-nothing callback for any parameter typed () -> Unit.
 */
package com.alnedex.android.page.stage.ui.script

internal object ActionBarNoopAction : () -> Unit {
    override fun invoke() {}
}
