/*
 * Callbacks that BoardEventHelper raises for gestures resolved to a board element index;
 * onAddIndex and onLeave carry no element index.
 */
package com.alnedex.android.play.stage.core.draw.common.board.event

interface BoardSnapOperateListener {

    fun onDeleteIndex(index: Int)

    fun onAddIndex()

    fun onLeave(x: Float, y: Float)

    fun onMoveIndex(index: Int, xOffset: Float, yOffset: Float)

    fun onRotateIndex(index: Int, angleOffset: Float)

    /**
     * 获取到的是px偏移量
     */
    fun onScalePxIndex(index: Int, pxOffset: Float)

    /**
     * 获取到的是缩放比例
     */
    fun onScaleFactorIndex(index: Int, scaleFactor: Float)
}
