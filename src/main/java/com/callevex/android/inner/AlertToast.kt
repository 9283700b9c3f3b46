/*
 * Routes every message kind to ToastHandler. showWarning uses the long toast and the other four
 * kinds use the short one, so a warning stays on screen longer.
 */
package com.callevex.android.inner

import android.content.Context

/**
 * Toasts for messages, tips and warnings; see ToastHandler.
 */
object AlertToast {
    @JvmStatic
    fun show(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showMessage(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showTip(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showWarning(context: Context, text: String) = ToastHandler.showLongToast(context, text)
}
