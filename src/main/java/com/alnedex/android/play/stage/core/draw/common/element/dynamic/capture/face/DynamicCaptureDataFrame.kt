package com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face

import com.callevex.android.stage.common.graphics.PointF

/**
 * 数据帧
 */
class DynamicCaptureDataFrame(val pointList: Array<PointF>, val width: Int = 0, val height: Int = 0) {
}
