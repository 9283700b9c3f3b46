/*
 * Keeps a BoardSurfaceView in step with a stage-wide time. showAtTime finds the element group that
 * covers that time and the offset inside it. If the view's root is a different group, it moves the
 * paragraph manager's selection to that group, then draws the group at the offset. enterMixEvent
 * makes the view's action controller ignore up events, and exitMixEvent turns that off again.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.board

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.paragraph.util.StageElementGroupFindUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class BoardSurfaceViewVisitor {
    companion object {
        fun showAtTime(
            boardSurfaceView: BoardSurfaceView,
            relativeTime: Long,
            paragraphManager: StageParagraphManager
        ) {
            val session =
                StageElementGroupFindUtil.findElementContainerByTime(
                    relativeTime.toInt(),
                    paragraphManager
                )
            //如果现在要绘制的组和选中的组不是一个,就需要切换显示和绘制组
            if (boardSurfaceView.controller().getRootElement() != session.stageElementGroup) {
                // If no shown paragraph has this group as its root, indexOfFirst gives -1 and that
                // value is passed to select as is.
                val index =
                    paragraphManager.getShowParagraphList().indexOfFirst { it.rootElement == session.stageElementGroup }
                paragraphManager.select(index)
                boardSurfaceView.drawElementAtTime(
                    session.stageElementGroup,
                    session.offsetTimeOfCurrentGroup.toLong()
                )
            } else {
                boardSurfaceView.drawElementAtTime(
                    session.stageElementGroup,
                    session.offsetTimeOfCurrentGroup.toLong()
                )
            }
        }

        fun enterMixEvent(boardSurfaceView: BoardSurfaceView) {
            boardSurfaceView.actionController().ignoreUpEvent(true)
        }

        fun exitMixEvent(boardSurfaceView: BoardSurfaceView) {
            boardSurfaceView.actionController().ignoreUpEvent(false)
        }

    }
}
