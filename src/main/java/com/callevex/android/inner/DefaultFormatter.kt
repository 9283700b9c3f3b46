package com.callevex.android.inner

/**
 * Told when the application has finished its onCreate work (MainApplication is one).
 */
fun interface DefaultFormatter {
    fun afterExecuteAppCreate()
}
