/*
 * Maps a menu item index to an action name and forwards that name to a StageEventHandler. Clicks
 * arrive through onClickListener and go to changeTo. The handler is supplied later by
 * onEventHandlerReady, and until then a change is only logged.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import org.slf4j.LoggerFactory

class MenuOperateProxy(
        val boardSurfaceView: BoardSurfaceView,
        val stageParagraphManager: StageParagraphManager
) : IMenuItemClickListener {

    companion object {
        val logger = LoggerFactory.getLogger(MenuOperateProxy::class.java)
    }

    private var stageEventHandler: StageEventHandler? = null


    fun changeTo(
            index: Int

    ) {
        logger.info("changeTo index:$index")
        // 切换功能,由stageEventHandler.changeUiTo(actionName)处理
        stageEventHandler?.let {
            it.changeUiTo(getActionName(index))
        }

    }



    private fun getActionName(index: Int): String {
        return when (index) {
            // Index 0 depends on the current play script scene: MOLD gives choose_pieces_scene and
            // any other scene gives choose_bg_element. Any index outside 0 to 2, including a
            // negative one, also gives choose_bg_element.
            0 -> {
                // 模板
                if (stageParagraphManager.playScriptDetail.scene == PlayScriptScene.MOLD) {
                    "choose_pieces_scene"
                } else {
                    "choose_bg_element"
                }
            }
            1 -> "choose_role_element"
            2 -> "choose_good_element"
            else -> "choose_bg_element"
        }
    }

    fun onEventHandlerReady(
            stageEventHandler: StageEventHandler
    ) {
        this.stageEventHandler = stageEventHandler
    }

    override fun onClickListener(index: Int) {
        changeTo(index)
    }
}
