/*
 * Holds subtitle sentences; fastjson maps the list to the sentence_list JSON key.
 */
package com.alnedex.android.play.stage.core.draw.common.element.subtitle

import com.alibaba.fastjson.annotation.JSONField

class SubtitleContent {
    @JSONField(name = "sentence_list")
    var sentenceList:MutableList<SubtitleSentence> = mutableListOf()
}
