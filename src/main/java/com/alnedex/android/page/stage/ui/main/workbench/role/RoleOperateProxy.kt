/*
 * Turns a numeric tab index into an action name and passes it to a stage event handler. The
 * handler only exists after onEventHandlerReady has run, so until then changeTo just logs. A
 * pop-item click listener is also stored for callers to read.
 */
package com.alnedex.android.page.stage.ui.main.workbench.role

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class RoleOperateProxy(
    val boardSurfaceView: BoardSurfaceView,
    val stageParagraphManager: StageParagraphManager
) {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(RoleOperateProxy::class.java)
    }

    var onPopItemClickListener: OnPopItemClickListener? = null

    var stageEventHandler: StageEventHandler? = null
    /**
     * Subclasses that override this must still store the handler, because changeTo reads the
     * field.
     */
    open fun onEventHandlerReady(stageEventHandler: StageEventHandler) {
        this.stageEventHandler = stageEventHandler
    }

    fun changeTo(index: Int) {
        logger.info("changeTo index:$index")

        stageEventHandler?.changeUiTo(getActionName(index))

    }

    fun attchOnPopItemClickListener(clickListener: OnPopItemClickListener) {
        onPopItemClickListener = clickListener
    }

    /**
     * Index 1 gives choose_role_element and 2 gives choose_good_element. Index 0 and any other
     * value, such as 5 or -1, fall back to choose_bg_element.
     */
    private fun getActionName(index: Int): String {
        var actionName = "choose_bg_element"

        when (index) {
            0 -> actionName = "choose_bg_element"
            1 -> actionName = "choose_role_element"
            2 -> actionName = "choose_good_element"

        }
        return actionName
    }

    interface OnPopItemClickListener {
        fun onPopItemClickListener(index: Int, name: String)
    }
}
