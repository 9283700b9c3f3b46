package com.callevex.android.inner

import android.content.Context

/**
 * dp to pixel conversion (rounded); a null context uses the application's display.
 */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)
}
