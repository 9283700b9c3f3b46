/*
 * One subtitle sentence: id, start and end times and text, with fastjson mapping them to
 * snake_case JSON keys.
 */
package com.alnedex.android.play.stage.core.draw.common.element.subtitle

import com.alibaba.fastjson.annotation.JSONField

/**
 * 句子模型
 */
class SubtitleSentence {
    @JSONField(name = "sub_id")
    var id:Int = 0

    @JSONField(name = "start_time")
    var startTime:Int = 0

    @JSONField(name = "end_time")
    var endTime:Int = 0

    var sentence:String = ""
}
