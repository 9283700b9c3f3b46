/*
 * Collects mutable request settings with defaults, meant for fastjson, where @JSONField maps
 * camelCase properties to snake_case keys such as batch_size, style_name and negative_prompt.
 */
package com.alnedex.android.direct.service.bean.paint

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.api.ai.SkitImageHdParams

data class SkitImageParams(
    var width: Int = 512,
    var height: Int = 512,

    var detection: Boolean = true,

    @JSONField(name = "batch_size")
    var batchSize: Int = 1,

    var image: String? = null,
    var strength: Double? = null,

    var prompt: String = "",
    @JSONField(name = "hd")
    var hd: SkitImageHdParams = SkitImageHdParams(),
    var steps: Int = 30,
    var cfgScale: Int = 7,
    @JSONField(name = "style_name")
    var styleName: String = "",
    var sampling: String? = null,
    var lora: String? = null,
    @JSONField(name = "negative_prompt")
    var negativePrompt: String? = null,

    @JSONField(name = "model_class")
    var modelClass: Int = 0,

    var seed: Long = -1L

)
