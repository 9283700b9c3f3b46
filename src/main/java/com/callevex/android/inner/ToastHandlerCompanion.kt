package com.callevex.android.inner

import android.content.Context

/**
 * Toasts under the names these callers use; see ToastHandler.
 */
object ToastHandlerCompanion {
    @JvmStatic
    fun showToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showLongToast(context: Context, text: String) = ToastHandler.showLongToast(context, text)
}
