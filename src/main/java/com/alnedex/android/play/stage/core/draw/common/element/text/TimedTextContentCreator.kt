/*
 * Factory helpers for TimedTextContent; the record id is set separately.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

class TimedTextContentCreator {

    companion object {

        fun create(timedTextList: List<TimedText>, fromType:Int):TimedTextContent {
            return TimedTextContent().apply {
                // Copies the given entries into the content's own list, so later changes to the
                // passed list are not reflected, though the TimedText objects themselves are
                // shared.
                this.timed_text_list.addAll(timedTextList)
                this.text_from_type = fromType
            }
        }

        fun createUnset():TimedTextContent {
            return TimedTextContent().apply {
                this.text_from_type = TimedTextContentAttr.TEXT_FROM_TYPE_UNSET
            }
        }

        fun setRecordId(timedTextContent: TimedTextContent, recordId:Long) {
            timedTextContent.record_id = recordId
        }

    }

}
