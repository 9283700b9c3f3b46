/*
 * Copies subtitle sentences field by field, so edits to the copy leave the source untouched.
 */
package com.alnedex.android.play.stage.core.draw.common.element.subtitle

object SubtitleSentenceUtil {

    /**
     * 创建一个新实例，且对里面的内容进行赋值
     */
    fun copyFrom(subtitleSentence: SubtitleSentence):SubtitleSentence {
        // Int and String fields make this field-by-field copy fully independent.
        val newSentence = SubtitleSentence()
        newSentence.id = subtitleSentence.id
        newSentence.startTime = subtitleSentence.startTime
        newSentence.endTime = subtitleSentence.endTime
        newSentence.sentence = subtitleSentence.sentence
        return newSentence
    }

}
