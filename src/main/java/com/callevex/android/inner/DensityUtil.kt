package com.callevex.android.inner

import android.content.Context

/**
 * dp to whole pixels; a null context falls back to the application context (see ResourceHelper).
 */
object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)
}
