/*
 * Builds subtitle content on a stage root. fromRootElement finds the root's subtitle child or adds
 * a new one, withText appends timed sentences to it, and setDisplayParam sizes and lays it out
 * from the root's dimensions. fromRootElement should come first; otherwise every change goes to
 * the detached element created with the builder.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder

import com.alnedex.android.page.stage.util.element.builder.support.StageTextSizeUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.common.util.SubtitleElementUtil
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement

class SimpleSubtitleElementBuilder {

    private var subtitleElement : SubtitleElement = SubtitleElement()

    fun fromRootElement(rootElement: StageElementGroup) : SimpleSubtitleElementBuilder {
        // Because of as?, a child with this name but another type also leads to a new
        // SubtitleElement being added to the root.
        val subtitle : SubtitleElement = rootElement.queryChildByName(SubtitleElement.ELEMENT_NAME) as? SubtitleElement ?: run {
            val subtitleElement = SubtitleElement()
            rootElement.addChild(subtitleElement)
            subtitleElement
        }
        subtitleElement = subtitle

        return this
    }

    /**
     * Sentences are appended in call order, with no sorting or overlap check, and audioId becomes
     * the sentence id.
     */
    fun withText(text: String, audioId: Int, startTime: Int, endTime: Int) : SimpleSubtitleElementBuilder {
        val listOfSubtitleSentence = subtitleElement.content.sentenceList

        val subtitleSentence = SubtitleSentence()
        subtitleSentence.startTime = startTime
        subtitleSentence.endTime = endTime
        subtitleSentence.sentence = text
        subtitleSentence.id = audioId

        listOfSubtitleSentence.add(subtitleSentence)

        return this
    }

    /**
     * The order matters, because computeAndSetElementLayout reads the text size chosen by the
     * first call and uses the root source size set by the second.
     */
    fun setDisplayParam(rootElement: StageElementGroup) : SimpleSubtitleElementBuilder {
        StageTextSizeUtil.acceptDefaultTextSizeForSize(
            subtitleElement,
            rootElement.displayWidth,
            rootElement.displayHeight
        )
        StageElementUtil.setSourceSize(subtitleElement, rootElement.sourceWidth, rootElement.sourceHeight)
        SubtitleElementUtil.computeAndSetElementLayout(subtitleElement, subtitleElement.queryTextSize(), 1, 1, 1F, 1F, rootElement.sourceWidth, rootElement.sourceHeight, true)
        return this
    }

    fun build() : SubtitleElement {
        return subtitleElement
    }

}
