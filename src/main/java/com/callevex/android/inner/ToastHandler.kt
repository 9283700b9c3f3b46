/*
 * Shows the app's toasts: every public entry funnels into one private toast method and differs
 * only in duration or in taking a string resource id; all but showLongToast give a short toast.
 */
package com.callevex.android.inner

import android.app.Activity
import android.content.Context
import android.widget.Toast
import org.slf4j.LoggerFactory

/**
 * Shows short and long toasts; a destroyed Activity shows none.
 */
class ToastHandler {
    companion object {
        private val logger = LoggerFactory.getLogger(ToastHandler::class.java)

        @JvmStatic
        fun showShortToast(context: Context, text: String) = toast(context, text, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showDefaultToast(context: Context, text: String) = toast(context, text, Toast.LENGTH_SHORT)

        @JvmStatic
        fun show(context: Context, text: String) = toast(context, text, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showLongToast(context: Context, text: String) = toast(context, text, Toast.LENGTH_LONG)

        /** The style argument is accepted for the callers' sake; every toast looks the same. */
        @JvmStatic
        fun showToast(resId: Int, style: Any?, context: Context) =
            toast(context, context.getString(resId), Toast.LENGTH_SHORT)

        private fun toast(context: Context, text: String, duration: Int) {
            // A destroyed Activity gets no toast and no log line; any other Context shows the
            // toast.
            if (context is Activity && context.isDestroyed) return
            Toast.makeText(context, text, duration).show()
            // Each shown text is logged at info level after the toast is shown.
            logger.info("toast {}", text)
        }
    }
}
