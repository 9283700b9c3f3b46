/*
 * String constants that say whether face data is drawn as points or as lines.
 */
package com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face

class FaceModeNames {
    companion object {
        // 绘制点集
        const val MODE_POINT = "point"

        // 绘制线条
        const val MODE_LINE = "line"
    }
}
