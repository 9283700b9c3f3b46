package com.alnedex.android.page.videodetail.util

import android.content.Context

object DensityUtil {

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
