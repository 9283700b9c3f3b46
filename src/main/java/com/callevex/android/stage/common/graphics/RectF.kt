package com.callevex.android.stage.common.graphics

/**
 * A rectangle on the stage canvas; right and bottom are the far edges.
 */
class RectF(
    @JvmField var left: Float,
    @JvmField var top: Float,
    @JvmField var right: Float,
    @JvmField var bottom: Float
) {
    constructor() : this(0f, 0f, 0f, 0f)

    fun width(): Float = right - left

    fun height(): Float = bottom - top

    fun inRect(x: Float, y: Float): Boolean = x in left..right && y in top..bottom

    /**
     * Hit test against the rect grown by scale around its centre: scale 1.2 adds 10% on each side.
     */
    fun inRectWithScale(x: Float, y: Float, scale: Float): Boolean {
        val halfW = width() * scale / 2
        val halfH = height() * scale / 2
        val cx = (left + right) / 2
        val cy = (top + bottom) / 2
        return x in (cx - halfW)..(cx + halfW) && y in (cy - halfH)..(cy + halfH)
    }

    override fun toString(): String = "RectF($left, $top, $right, $bottom)"
}
