package com.alnedex.android.page.stage.ui.main.operate.bar

import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener

/**
 * 控制底部操作栏
 */
interface IStageOperateBarController : IMultiModeCanvasController, ElementOperateListener {

    /**
     * 切换到对应名字的bar操作ui，
     * 会显示对应的 高层级bar 和 低层级bar
     * 具体名字的值请查看[StageOperateBarStateNames]
     */
    fun changeTo(name: String)



}
