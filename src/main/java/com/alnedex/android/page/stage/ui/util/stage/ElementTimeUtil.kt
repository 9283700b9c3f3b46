/*
 * Rounds times up to a multiple of 1000 or 100, e.g. 1201 becomes 2000 or 1300.
 */
package com.alnedex.android.page.stage.ui.util.stage

import kotlin.math.ceil

class ElementTimeUtil {
    companion object {

        fun alignTime(time: Int): Int {
            return (ceil(time / 1000F) * 1000F).toInt()
        }


        fun alignTimeForAnimation(time: Int): Int {
            return (ceil(time / 100F) * 100F).toInt()
        }
    }
}
