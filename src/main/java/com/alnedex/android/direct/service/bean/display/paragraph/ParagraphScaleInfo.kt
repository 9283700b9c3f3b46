/*
 * Scale data for a paragraph: a duration, a list of rects and a time move type defaulting to
 * "auto".
 */
package com.alnedex.android.direct.service.bean.display.paragraph

import com.alnedex.android.direct.service.bean.display.Rect

class ParagraphScaleInfo {
    var duration: Int = 0
    var rect_list: MutableList<Rect> = arrayListOf()
    var time_move_type = "auto"
}
