/*
 * Playable paragraph with two durations, text and an image url. fastjson maps durationMillis,
 * contentText and contentImageUrl to duration_millis, content and img_url.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField
import com.callevex.android.inner.BeanMarker

@BeanMarker
class PlayParagraph {

    var duration: Int = 0

    @JSONField(name = "duration_millis")
    var durationMillis: Long = 0

    @JSONField(name = "content")
    var contentText: String = ""

    @JSONField(name = "img_url")
    var contentImageUrl: String = ""
}
