/*
 * Describes one text element: its optional style, text, link url, role id, place type, default
 * duration and effect name.
 */
package com.alnedex.android.direct.service.bean.template.element

import com.alnedex.android.direct.service.bean.annotation.TextPlaceType
import com.alnedex.android.direct.service.bean.template.style.TextStyle

class TemplateTextElement {
    var id: Int = 0
    /**
     * Null until assigned, so readers must check it before use.
     */
    var style: TextStyle? = null

    @TextPlaceType
    var place_type: Int = 0
    var text = ""
    var link_url = ""

    var role_id: Int = 0
    var default_duration: Long = 1000L

    var effect = "none"
}
