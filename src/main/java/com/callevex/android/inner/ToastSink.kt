/*
 * Forwards every call to ToastHandler; showSuccess and the other short variants look like any
 * short toast, and only showLongToast is long.
 */
package com.callevex.android.inner

import android.content.Context

/**
 * Toasts for results and errors; see ToastHandler.
 */
object ToastSink {
    @JvmStatic
    fun show(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showDefaultToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    /**
     * A success message gets no look of its own; it is a plain short toast.
     */
    @JvmStatic
    fun showSuccess(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showLongToast(context: Context, text: String) = ToastHandler.showLongToast(context, text)
}
