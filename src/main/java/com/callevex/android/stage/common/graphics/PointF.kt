package com.callevex.android.stage.common.graphics

/**
 * A point on the stage canvas, in pixels. Mutable: PointFUtil.copy makes an independent one.
 */
class PointF(@JvmField var x: Float, @JvmField var y: Float) {

    constructor() : this(0f, 0f)

    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun toString(): String = "PointF($x, $y)"
}
