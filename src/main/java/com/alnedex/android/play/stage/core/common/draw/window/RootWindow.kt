package com.alnedex.android.play.stage.core.common.draw.window

/**
 * 元素所在的根窗口: the size, in canvas pixels, that bone coordinates are measured against.
 */
class RootWindow {
    var width: Float = 0f
    var height: Float = 0f
}
