/*
 * Holds a whole script as a fastjson bean: title, text display flag, paint and TTS settings,
 * roles, and scenes that nest TweetScene and TweetImage.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.paint.SkitImageParams
import com.alnedex.android.direct.service.bean.tts.TTSParams

/**
 * The ai_paint key fills imageStyle, and taskId stays null unless the JSON carries task_id.
 */
data class TweetScript(
    var title: String ="",
    var icon: String ="",
    @JSONField(name = "show_text")
    var showText:Boolean =true,
    @JSONField(name = "ai_paint")
    var imageStyle: SkitImageParams = SkitImageParams(),
    var tts: TTSParams = TTSParams(),
    var roles: List<TweetRole> = emptyList(),
    @JSONField(name = "scenes")
    var scenes: List<TweetScene> = emptyList(),
    @JSONField(name = "task_id")
    var taskId: String?=null
)
