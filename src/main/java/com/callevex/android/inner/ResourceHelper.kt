/*
 * All members sit in the companion with @JvmStatic, so Java callers reach them as static methods.
 * getString2, string and namedString each just call getString. Both toast helpers resolve the text
 * through the context they are given, not the application context.
 */
package com.callevex.android.inner

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.geometry.Offset

/**
 * Reads string resources through the application context, converts dp to pixels and shows
 * resource toasts.
 */
class ResourceHelper {
    companion object {
        @JvmStatic
        fun getString(resId: Int): String = AppContextProvider.appContext().getString(resId)

        @JvmStatic
        fun getString2(resId: Int): String = getString(resId)

        @JvmStatic
        fun string(resId: Int): String = getString(resId)

        @JvmStatic
        fun namedString(resId: Int): String = getString(resId)

        @JvmStatic
        fun showToastByResId(context: Context, resId: Int) =
            ToastHandler.showShortToast(context, context.getString(resId))

        @JvmStatic
        fun showResourceToast(resId: Int, handler: ToastHandler.Companion, context: Context) =
            handler.showShortToast(context, context.getString(resId))

        /** A null context falls back to the application context. */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            val metrics = (context ?: AppContextProvider.appContext()).resources.displayMetrics
            // Adding 0.5 before truncating rounds a positive size to the nearest pixel: 10 dp at
            // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26 px.
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()
        }

        @JvmStatic
        fun offsetOf(x: Float, y: Float): Offset = Offset(x, y)
    }
}
