/*
 * A text element pairing the text and its audio with a style and a placement code.
 */
package com.alnedex.android.direct.service.bean.create.template.element

import com.alnedex.android.direct.service.bean.template.style.TextStyle

class CreateTextElement {
    var text_info: TextInfo = TextInfo("", "")
    var text_style: TextStyle = TextStyle()
    var text_place: Int = 0
}
