/*
 * Holds a bubble's position, display size, image url and arg string.
 */
package com.alnedex.android.direct.service.bean.template.style

class BubbleStyle {
    var left = 0f
    var top = 0f
    var display_width: Float = 0f
    var display_height: Float = 0f
    var img_url = ""
    var arg = ""
}
