package com.callevex.android.inner

/**
 * The point a group effect zooms around, in board pixels.
 */
class FocusPoint {
    var x: Float = 0f
    var y: Float = 0f
}
