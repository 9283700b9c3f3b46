/*
 * Reads strings, string arrays and dimensions from the application's resources through
 * ContextHolder, so ContextHolder must be initialized first.
 */
package com.alnedex.android.basics.appcompat.util

import android.content.res.Resources
import android.util.TypedValue
import com.alnedex.android.basics.appcompat.context.ContextHolder

class ResourcesUtil {
    companion object {
        fun getString(id: Int): String {
            val string = ContextHolder.appContext.resources.getString(id)
            return string
        }

        /**
         * Truncates the converted pixel value.
         */
        fun getPxOffset(dimenId: Int): Int {
            return ContextHolder.appContext.resources.getDimensionPixelOffset(dimenId)
        }

        fun getStringArray(id: Int): Array<String> {
            val stringArray = ContextHolder.appContext.resources.getStringArray(id)
            return stringArray
        }

        /**
         * applyDimension multiplies dp by the screen density, and toInt truncates, so 10.5dp at
         * density 1.5 gives 15.75 and then 15.
         */
        fun dp2px(dpValue: Float): Int {
            val resources: Resources = ContextHolder.appContext.resources
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics).toInt()
        }
    }
}
