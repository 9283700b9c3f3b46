/*
 * Holds text position, size, color string, text size and an optional nested BubbleStyle.
 */
package com.alnedex.android.direct.service.bean.template.style

class TextStyle {
    var left = 0f
    var top = 0f
    var display_width = 0f
    var display_height = 0f
    var color = "#ffffffff"
    var text_size = 10f
    var bubble_style: BubbleStyle? = null

}
