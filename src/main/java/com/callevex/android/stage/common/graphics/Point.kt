package com.callevex.android.stage.common.graphics

/**
 * A whole-pixel point on the stage canvas.
 */
class Point(@JvmField var x: Int, @JvmField var y: Int) {

    constructor() : this(0, 0)

    override fun toString(): String = "Point($x, $y)"
}
