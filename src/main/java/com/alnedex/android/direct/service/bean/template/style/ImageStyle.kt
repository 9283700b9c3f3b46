/*
 * Holds an image's position and display size, plus an optional ComeAnimation that starts null.
 */
package com.alnedex.android.direct.service.bean.template.style

import com.alnedex.android.direct.service.bean.template.come.ComeAnimation

class ImageStyle {
    var left = 0f
    var top = 0f
    var display_width = 0f
    var display_height = 0f
    var come_animation: ComeAnimation? = null
}
