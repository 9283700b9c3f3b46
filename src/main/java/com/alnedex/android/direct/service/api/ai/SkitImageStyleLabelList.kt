/*
 * One named group of image styles; children holds the style models it contains.
 */
package com.alnedex.android.direct.service.api.ai

import com.alibaba.fastjson.annotation.JSONField

data class SkitImageStyleLabelList(
    var name: String = "",
    var id: Int = 0,
    var sort: Int = 0,
    @JSONField(name = "children") var children: List<SkitImageStyleModel> = emptyList()
)
