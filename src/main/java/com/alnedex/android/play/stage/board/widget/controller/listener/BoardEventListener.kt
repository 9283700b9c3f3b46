/*
 * Receives board gestures already reduced to plain coordinates, move distances, rotation angles
 * and scale factors, with no MotionEvent attached. onSingleClickConsumed returns a Boolean so the
 * implementer can report whether it consumed the click.
 */
package com.alnedex.android.play.stage.board.widget.controller.listener

interface BoardEventListener {
    /**
     * 单击操作
     */
    fun onSingleClick(x: Float, y: Float)

    /**
     * 进行消息拦截的事件
     */
    fun onSingleClickConsumed(x: Float, y: Float): Boolean

    /**
     * 双击操作
     */
    fun onDoubleClick(x: Float, y: Float)

    /**
     * 点击操作
     */
    fun onDown(x: Float, y: Float)

    /**
     * 抬起操作
     */
    fun onUp(x: Float, y: Float)

    /**
     * 长按操作
     */
    fun onLongPress(x: Float, y: Float)

    /**
     * 图板操作
     * 滚动
     */
    fun onMove(distanceX: Float, distanceY: Float)

    /**
     * 旋转
     */
    fun onRotate(px: Float, py: Float, angle: Float)

    /**
     * 缩放
     */
    fun onScale(px: Float, py: Float, scaleFactor: Float)
}
