/*
 * Holds the tunable values for an image upscale request, serialized by fastjson, with modelType
 * sent as model_type.
 */
package com.alnedex.android.direct.service.api.ai

import com.alibaba.fastjson.annotation.JSONField

data class SkitImageHdParams(
    // 缩放比例，默认2倍
    var scale: Float = 2f,
    // 模型强度 默认 0.65
    var strength: Float = 0.65f,
    // 模型去噪步数 默认 30
    var step: Int = 30,
    @JSONField(name = "model_type") var modelType: Int = 0
)
