/*
 * Holds timed text entries, records where the text came from and stores a record id.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

/**
 * 使用时间轴方式的文字绘制内容
 */
class TimedTextContent {
    var timed_text_list: MutableList<TimedText> = mutableListOf()

    var text_from_type = TimedTextContentAttr.TEXT_FROM_TYPE_UNSET

    /**
     * 当前内容的记录id
     */
    var record_id = 0L
}
