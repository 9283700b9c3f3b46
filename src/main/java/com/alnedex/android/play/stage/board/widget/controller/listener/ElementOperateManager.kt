/*
 * Registers and removes ElementOperateListener callbacks; BoardSurfaceController inherits this
 * contract.
 */
package com.alnedex.android.play.stage.board.widget.controller.listener

interface ElementOperateManager {

    /**
     * 添加元素操作监听
     */
    fun addElementOperateListener(listener: ElementOperateListener)

    fun removeElementOperateListener(listener: ElementOperateListener)
}
