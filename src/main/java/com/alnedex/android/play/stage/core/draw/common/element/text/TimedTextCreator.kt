/*
 * Creates TimedText entries with a start of 0 and an end of -10, the fixed times used for both
 * support text and forever text.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object TimedTextCreator {

    private const val SUPPORT_TIMED_TEXT_START_TIME = 0
    private const val SUPPORT_TIMED_TEXT_END_TIME = -10

    fun createTimedTextForSupport(text:String):TimedText {
        return TimedText().let {
            it.startTime = SUPPORT_TIMED_TEXT_START_TIME
            it.endTime = SUPPORT_TIMED_TEXT_END_TIME
            it.text = text
            it
        }
    }

    /**
     * Produces the same entry as createTimedTextForSupport; only the name differs.
     */
    fun createForeverText(text:String): TimedText {
        return TimedText().let {
            it.startTime = SUPPORT_TIMED_TEXT_START_TIME
            it.endTime = SUPPORT_TIMED_TEXT_END_TIME
            it.text = text
            it
        }
    }

}
