package com.alnedex.android.basics.ui.util

import android.content.Context

/**
 * dp and sp to whole pixels, rounded to the nearest pixel.
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        return com.alnedex.android.page.videodetail.util.DensityUtil.dip2px(context, dpValue)
    }

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int = dp2px(context, dpValue)

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
