package com.alnedex.android.play.stage.board.widget.board.bean

/**
 * 画布的缩放值
 */
data class CanvasScaleValue(
    var scaleX: Float,
    var scaleY: Float,
    var pivotX: Float, //缩放中心点X
    var pivotY: Float //缩放中心点Y
)
