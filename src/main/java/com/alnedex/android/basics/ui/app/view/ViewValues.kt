/*
 * Maps visibility int values to readable names, with VISIBLE_AGAIN as an extra value beside the
 * platform constants.
 */
package com.alnedex.android.basics.ui.app.view

class ViewValues {

    companion object {
        const val VISIBLE = android.view.View.VISIBLE
        @JvmField
        var GONE = android.view.View.GONE
        @JvmField
        var VISIBLE_AGAIN = 24  // 0x00000018

        fun getVisibleStringValue(value: Int): String {
            return when (value) {
                VISIBLE -> "VISIBLE"
                GONE -> "GONE"
                // GONE and VISIBLE_AGAIN are mutable fields, so these branches compare against
                // whatever the fields hold at call time.
                VISIBLE_AGAIN -> "VISIBLE_AGAIN"
                else -> "UNKNOWN value:$value"
            }
        }
    }
}
