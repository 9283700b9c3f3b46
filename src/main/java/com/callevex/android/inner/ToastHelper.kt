/*
 * Forwards every call to ToastHandler; each variant, including both argument orders of show, gives
 * a short toast except showLongToast.
 */
package com.callevex.android.inner

import android.content.Context

/**
 * Toasts by text, in either argument order; see ToastHandler.
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    /**
     * Same as show(context, text) with the arguments swapped, for callers that pass the text
     * first.
     */
    @JvmStatic
    fun show(text: String, context: Context) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showShortToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showDefaultToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

    @JvmStatic
    fun showLongToast(context: Context, text: String) = ToastHandler.showLongToast(context, text)
}
