/*
 * Holds where a skin image sits on its bone: x and y offset, angle offset, scale and draw layer.
 * fastjson maps each property to a snake_case JSON key.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.realistic

import com.alibaba.fastjson.annotation.JSONField

class RealisticRelation(
        @JSONField(name = "offset_x")
        var offsetX: Float = 0f,
        @JSONField(name = "offset_y")
        var offsetY: Float = 0f,

        @JSONField(name = "offset_angle")
        var offsetAngle: Float = 0f
) {
    @JSONField(name = "layer_index")
    var layerIndex = 0

    @JSONField(name = "scale_x")
    var scaleX = 1f

    @JSONField(name = "scale_y")
    var scaleY = 1f
}
