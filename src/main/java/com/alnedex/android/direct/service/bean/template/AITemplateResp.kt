/*
 * Template response bean whose fastjson JSONField names map the voice_type and default_voice keys
 * onto camelCase properties; other properties keep their own names.
 */
package com.alnedex.android.direct.service.bean.template

import com.alibaba.fastjson.annotation.JSONField

class AITemplateResp() {

    /**
     * Zero and empty-string defaults remain whenever a value is never set.
     */
    var id: Long = 0
    var icon: String = ""
    var url: String = ""
    var title: String = ""
    var width: Int = 0
    var height: Int = 0

    @JSONField(name = "voice_type")
    var voiceType: String = ""

    @JSONField(name = "default_voice")
    var defaultVoice: String = ""

}
