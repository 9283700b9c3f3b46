package com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face

/**
 * 带发布时间的数据帧
 * @param time 距离起始点时间
 * @param dataFrame 数据帧
 */
data class TimedDataFrame(val time: Int, val dataFrame: DynamicCaptureDataFrame)
