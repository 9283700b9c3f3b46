/*
 * Describes one image style model from the style list. Its preset generation parameters stay as a
 * raw JSON string until requested.
 */
package com.alnedex.android.direct.service.api.ai

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.bean.paint.SkitImageParams

data class SkitImageStyleModel(
    var uid: Int = -1,
    var name: String = "",
    @JSONField(name = "model_file_name") var modelFileName: String = "",
    var icon: String = "",
    var id: Int = -1,
    @JSONField(name = "lora_file_name") var loraFileName: String = "",
    var modelClass: Int = -1,
    // 预设的生图参数
    @JSONField(name = "preset_info") var presetInfoStr: String? = null
) {
    /**
     * Parses presetInfoStr again on every call, so edits to the returned object are not kept. A
     * null or empty string gives a default SkitImageParams.
     */
    fun getPresetInfo(): SkitImageParams = presetInfoStr.let {
        if (!it.isNullOrEmpty()) JSON.parseObject(it, SkitImageParams::class.java) else SkitImageParams()
    }
}
