/*
 * Holds one scene image as a mutable fastjson bean, and JSONField maps the snake_case keys
 * en_prompt, roles_id and img_effect_type.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property has a default, so Kotlin gives it a no-argument constructor; url and tts start
 * null.
 */
data class TweetImage(
    var sentence: String = "",
    var url: String? = null,
    var prompt: String = "",
    @JSONField(name = "en_prompt")
    var enPrompt: String = "",
    @JSONField(name = "roles_id")
    var rolesId: List<Int> = emptyList(),
    var tts: TweetTts? = null,
    @JSONField(name = "img_effect_type")
    var imgEffectType: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var effect:String= "",
    var seed: Long = -1L ,
)
