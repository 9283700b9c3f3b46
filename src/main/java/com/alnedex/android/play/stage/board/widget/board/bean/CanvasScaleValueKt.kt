/*
 * Overwrites the scale factors and pivot point of an existing CanvasScaleValue in place, so every
 * holder of that instance sees the new values.
 */
@file:JvmName("CanvasScaleValueKt")

package com.alnedex.android.play.stage.board.widget.board.bean

/**
 * 设置画布的缩放
 */
fun setCanvasScaleValues(
    canvasScaleValue: CanvasScaleValue,
    scaleX: Float,
    scaleY: Float,
    pivotX: Float,
    pivotY: Float
) {
    canvasScaleValue?.scaleX = scaleX
    canvasScaleValue?.scaleY = scaleY
    canvasScaleValue?.pivotX = pivotX
    canvasScaleValue?.pivotY = pivotY
}
