/*
 * Sets fields on a single TextElement that is created along with the builder, and build returns
 * that same instance. Each builder therefore yields one element, and a second build returns the
 * same object. Every setter returns the builder, so calls chain in any order, and each setter
 * overwrites the fields it sets.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder

import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.util.StringUtil
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackgroundCreator
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContent
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentAttr
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextCreator
import com.alnedex.android.play.stage.core.element.text.TextElement

class SimpleBlessTextElementBuilder {
    private val textElement = TextElement()
    /**
     * This replaces the whole timed content with one user-added entry that shows forever. The text
     * first goes through StringUtil.toLinesString, so a repeated call replaces the text instead of
     * appending.
     */
    fun withText(text: String): SimpleBlessTextElementBuilder {
        textElement.timed_text_content = TimedTextContent().apply {
            text_from_type = TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD
            timed_text_list.add(TimedTextCreator.createForeverText(StringUtil.toLinesString(text)))
        }
        return this
    }

    fun withMaxShowLines(maxShowLines: Int): SimpleBlessTextElementBuilder {
        textElement.max_show_lines = maxShowLines
        return this
    }

    //只设置左上角位置，r 与 b 未使用
    fun withRect(l: Int, t: Int, r: Int, b: Int): SimpleBlessTextElementBuilder {
        textElement.apply {
            left = l.toFloat()
            top = t.toFloat()
            textSize = 30
            textColor = "#FFFFFFFF"
        }
        return this
    }

    /**
     * The bubble becomes a nine-patch background built from the style's URL and params.
     */
    fun witchBubble(textBubbleStyle: TextBubbleStyle): SimpleBlessTextElementBuilder {
        textElement.apply {
            text_background = TextBackgroundCreator.createNinePatch(
                textBubbleStyle.url,
                textBubbleStyle.params
            )
        }
        return this
    }

    /**
     * Nothing is checked here: if withText was never called, the element is returned without timed
     * content.
     */
    fun build(): TextElement {
        return textElement
    }
}
