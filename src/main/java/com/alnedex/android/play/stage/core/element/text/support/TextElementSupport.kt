/*
 * Upgrades a text element whose timed content has no source type recorded. It rebuilds that
 * content from the element's plain text as a single entry tagged user-added.
 */
package com.alnedex.android.play.stage.core.element.text.support

import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentCreator
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextCreator
import com.alnedex.android.play.stage.core.element.text.TextElement

object TextElementSupport {

    /**
     * 兼容以前的text element数据
     * @param textElement TextElement
     */
    fun onTextElementInstall(textElement: TextElement){
        // Only the unset code triggers the rebuild, so content already tagged as transcribed or
        // user-added is kept.
        if(textElement.timed_text_content.text_from_type == TextFromType.TEXT_FROM_TYPE_UNSET){
            textElement.timed_text_content = TimedTextContentCreator.create(
                    listOf(TimedTextCreator.createTimedTextForSupport(textElement.text)),
                    TextFromType.TEXT_FROM_TYPE_USER_ADD)
        }
    }

}
