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

    fun contains(x: Float, y: Float): Boolean = x in left..right && y in top..bottom

    override fun toString(): String = "RectF($left, $top, $right, $bottom)"
}
