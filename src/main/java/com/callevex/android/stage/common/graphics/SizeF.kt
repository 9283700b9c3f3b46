/*
 * Mutable width and height, printed as SizeF(width, height).
 */
package com.callevex.android.stage.common.graphics

/**
 * A size in pixels.
 */
class SizeF(var width: Float, var height: Float) {

    constructor() : this(0f, 0f)

    override fun toString(): String = "SizeF($width, $height)"
}
