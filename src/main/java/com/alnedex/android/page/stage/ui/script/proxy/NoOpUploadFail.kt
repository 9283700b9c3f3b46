package com.alnedex.android.page.stage.ui.script.proxy

/**
 * Failure callback that ignores the error.
 */
internal object NoOpUploadFail : Function2<Int, String, Unit> {
    /**
     * Empty body, so failures routed here reach no listener.
     */
    override fun invoke(code: Int, message: String) {

    }
}
