/*
 * Supplies the BoardEventListener that receives gesture callbacks intercepted from the board.
 */
package com.alnedex.android.play.stage.board.widget.controller

import com.alnedex.android.play.stage.board.widget.controller.listener.BoardEventListener

interface BoardActionInterceptor {

    /**
     * 拦截手势操作的监听
     */
    fun eventListener(): BoardEventListener
}
