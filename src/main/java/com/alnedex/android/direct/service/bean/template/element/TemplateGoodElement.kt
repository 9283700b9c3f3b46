/*
 * Holds an image element's placement style, source url and a direct value, all with defaults.
 */
package com.alnedex.android.direct.service.bean.template.element

import com.alnedex.android.direct.service.bean.template.style.ImageStyle

class TemplateGoodElement {
    var style = ImageStyle()
    var url = ""

    var direct: Int = 0
}
