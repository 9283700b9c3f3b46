/*
 * Converts a FontMaterialTypeBeanOnApi into a TextBubbleStyle through a companion function, so no
 * creator instance is needed.
 */
package com.alnedex.android.direct.service.bean.text.bubble

import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi

class TextBubbleStyleCreator {
    companion object {

        /**
         * Copies font_id, name, font_url, icon_url and params; vip is not copied and stays 0.
         */
        fun fromApi(bean: FontMaterialTypeBeanOnApi): TextBubbleStyle {
            val bubbleStyle = TextBubbleStyle()
            bubbleStyle.id = bean.font_id
            bubbleStyle.name = bean.name
            bubbleStyle.url = bean.font_url
            bubbleStyle.icon = bean.icon_url
            bubbleStyle.params = bean.params
            return bubbleStyle
        }
    }
}
