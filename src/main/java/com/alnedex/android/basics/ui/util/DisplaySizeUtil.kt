/*
 * Converts dp values and dimension resources to pixels using the context's display metrics.
 */
package com.alnedex.android.basics.ui.util

import android.content.Context

class DisplaySizeUtil {
    companion object {
        @JvmStatic
        fun dp2px(context: Context, dpValue: Float): Float {
            val scale = context.resources.displayMetrics.density
            // Adds 0.5 but keeps the Float, so 10 dp at density 2.0 returns 20.5.
            return dpValue * scale + 0.5f
        }

        fun getPxValue(context: Context, id: Int): Int {
            return context.resources.getDimensionPixelOffset(id)
        }

    }
}
