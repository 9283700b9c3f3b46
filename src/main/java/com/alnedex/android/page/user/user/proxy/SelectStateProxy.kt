/*
 * Holds stroke color and width for the selected and unselected states; the defaults hold until
 * onCreate runs.
 */
package com.alnedex.android.page.user.user.proxy

import android.content.Context
import android.graphics.Color

import com.alnedex.android.basics.ui.util.DisplaySizeUtil

class SelectStateProxy {

    var selectColor = Color.BLACK
    var selectWidth = 10f
    var normalColor = Color.BLACK
    var normalWidth = 10f

    /**
     * The selected width is 3dp converted to pixels; the unselected width of 0 draws no stroke.
     */
    fun onCreate(context: Context) {
        selectColor = Color.parseColor("#7766FF")
        selectWidth = DisplaySizeUtil.dp2px(context, 3f)
        normalColor = Color.parseColor("#48465C")
        normalWidth = 0f
    }
}
