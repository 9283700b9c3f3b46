/*
 * Holds colors and widths for selected and normal states; the defaults are black and 10f until
 * onCreate runs.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text

import android.content.Context
import android.graphics.Color
import com.alnedex.android.basics.ui.util.DisplaySizeUtil

class TextUiStateProxy {

    var selectColor: Int = Color.BLACK
    var selectWidth: Float = 10f
    var normalColor: Int = Color.BLACK
    var normalWidth: Float = 10f

    /**
     * The selected width becomes 3dp converted to pixels for this context, and the normal width
     * becomes 0.
     */
    fun onCreate(context: Context){
        selectColor = Color.parseColor("#7766FF")
        selectWidth = DisplaySizeUtil.dp2px(context,3f)
        normalColor =  Color.parseColor("#48465C")
        normalWidth = 0f

    }


}
