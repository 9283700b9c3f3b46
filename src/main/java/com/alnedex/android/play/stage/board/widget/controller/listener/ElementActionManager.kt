/*
 * Contract for registering and unregistering ElementActionListener callbacks for element actions.
 */
package com.alnedex.android.play.stage.board.widget.controller.listener

/**
 * 元素操作事件回调管理类
 */
interface ElementActionManager {

    fun addListener(l: ElementActionListener)

    fun removeListener(l: ElementActionListener)

}
