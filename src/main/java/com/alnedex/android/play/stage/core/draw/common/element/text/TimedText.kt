/*
 * Text shown between startTime and endTime, mapped by fastjson to the start_time and end_time
 * keys.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

import com.alibaba.fastjson.annotation.JSONField

class TimedText {
    @JSONField(name = "start_time")
    var startTime: Int = 0

    @JSONField(name = "end_time")
    var endTime = 0

    var text = ""

}
