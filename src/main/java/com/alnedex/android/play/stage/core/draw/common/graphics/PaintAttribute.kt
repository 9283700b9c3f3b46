/*
 * Holds paint settings that fastjson maps to and from JSON, with snake_case keys for the
 * multi-word fields.
 */
package com.alnedex.android.play.stage.core.draw.common.graphics

import com.alibaba.fastjson.annotation.JSONField

data class PaintAttribute(
    var color: String,
    var width: Int,
    var alpha:Int,
    var style: String,
    @JSONField(name = "text_size")
    var textSize: Int,
    @JSONField(name = "text_align")
    var textAlign: String,
    @JSONField(name = "anti_alias")
    var antiAlias: Boolean,
    @JSONField(name = "stroke_cap")
    var strokeCap:String

)
