/*
 * Holds a role's seed, prompt and negative prompt, with negative_prompt read from snake_case JSON.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class RolePromptInfo(
    var seed: Long = -1,
    var prompt: String = "",
    @JSONField(name = "negative_prompt")
    var negativePrompt: String = "",
)
