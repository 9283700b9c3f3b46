/*
 * Holds an element's stage placement, size, angle and paint attributes, serialized by fastjson
 * with snake_case names for sizes and paint. Snapshot code derives scale as display size over
 * source size and writes display size, angle, top and left back. The two open hooks do nothing
 * here and are meant for subclasses.
 */
package com.alnedex.android.play.stage.core.draw.common

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import com.alnedex.android.play.stage.core.draw.common.graphics.createDefaultPaintAttr

open class DrawableElement {
    var angle: Float = 0f //element本身的角度

    fun toLayoutString(): String {
        return "DrawableElement(top=$top, left=$left, angle=$angle, displayWidth=$displayWidth, displayHeight=$displayHeight, sourceWidth=$sourceWidth, sourceHeight=$sourceHeight"
    }

    //top left 为图片显示在舞台的左上角
    @JSONField(name = "display_height")
    var displayHeight: Float = 0f// 该ELement本身的高

    @JSONField(name = "display_width")
    var displayWidth: Float = 0f // 该Element本身的宽

    var direct: Int = 0 // 移动方向

    var left: Float = 0f //< 图片显示的相对于舞台的x轴坐标

    /**
     * Set by calling createDefaultPaintAttr for each new element.
     */
    @JSONField(name = "paint_attribute")
    var paintAttribute: PaintAttribute = createDefaultPaintAttr()


    /**
     * Excluded from JSON in both directions, so selection state is never saved or loaded.
     */
    @JSONField(deserialize = false, serialize = false)
    var select: Boolean = false

    /**
     * Source size is the unscaled size that snapshot scale divides by, so zero gives an infinite
     * or NaN scale.
     */
    @JSONField(name = "source_height")
    var sourceHeight: Float = 0f// 该ELement本身的高

    @JSONField(name = "source_width")
    var sourceWidth: Float = 0f // 该Element本身的宽

    var top: Float = 0f //< 在舞台上显示的相对于舞台顶部的位置

    open fun onDisplayParamReady() {

    }

    open fun setPaintProperty(paint: Any) {

    }
}
