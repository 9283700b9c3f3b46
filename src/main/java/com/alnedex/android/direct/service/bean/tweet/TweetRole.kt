/*
 * Holds one script role for fastjson, with the negative_prompt key mapped through JSONField.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class TweetRole(
    var name: String = "",
    var seed: Long = 0L,
    var prompt: String = "",
    @JSONField(name = "negative_prompt")
    var negativePrompt: String = "",
    var id: Int = 0
)
