/*
 * Pairs a millisecond timestamp with a point; both can be replaced after construction.
 */
package com.callevex.android.stage.common.graphics

data class TimedPoint(
    //单位毫秒
    var time: Int,
    var point: PointF
)
