/*
 * Builds the header of the text style panel by inflating a layout and setting up the color pick
 * view inside it. It passes that view the caller's click listener, then the fixed palette of hex
 * color strings below. The inflated view is exposed through header for the caller to place.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.typeface

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import com.alnedex.android.page.stage.R

class HeaderView(ctx: Context, clickListener: TextColorClickListener) {

    lateinit var header: View

    /**
     * 用来显示的颜色列表，按照顺序进行排列
     */
    private val colors = arrayOf("C00000", "FE0300", "FFC000", "FEFF04", "92D050", "01B050",
        "00AFF0", "0071C0", "002060", "7030A1", "7766FF", "000000", "FFFFFF", "44536A", "989898")

    private var selectColorPositon = 0

    init {
        // Inflated without a parent, so header is not attached to any view hierarchy here.
        header = LayoutInflater.from(ctx).inflate(R.layout.fragment_text_style_header, null, false)
        header.findViewById<HorizontalColorPickView>(R.id.color_pick_view).setTextColorClickListener(clickListener)
        // setColors redraws the swatches in this palette (a plain field set left the default palette drawn)
        header.findViewById<HorizontalColorPickView>(R.id.color_pick_view).setColors(colors)
    }
}
