/*
 * Scales the board surface so a draft of known size fills the board view. onCreate switches the
 * board to watch-only mode and listens for layout changes. onDataReady, on the UI thread, sets the
 * container's ratio to "width:height" and records the draft size. Both events call onSizeChanged,
 * so scaling happens whichever arrives last.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

import android.view.View

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

class BoardViewProxy(private val container: FixedRadioFrameLayout, private val boardSurfaceView: BoardSurfaceView): View.OnLayoutChangeListener{

    private var draftWidth:Int = 0
    private var draftHeight=0

    private var nowBoardWidth = 0
    private var nowBoardHeight = 0

    fun onCreate() {
        this.boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
        this.boardSurfaceView.addOnLayoutChangeListener(this)
    }

    fun onDataReady(draft : WholeDraftElementRoot) {
        ThreadUtil.runOnUi {
            this.container.layoutRadio = draft.width.toString() + ":" + draft.height
            this.draftWidth =draft.width
            this.draftHeight=draft.height
            onSizeChanged()
        }
    }

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val nowWidth = right - left
        val nowHeight = bottom - top
        // Ignores layouts with an unchanged size, so the board is rescaled only when it resizes.
        if (nowBoardWidth != nowWidth || nowBoardHeight != nowHeight) {
            nowBoardWidth = nowWidth
            nowBoardHeight = nowHeight
            onSizeChanged()
        }
    }

    private fun onSizeChanged() {
        // Waits until all four sizes are positive, which also avoids dividing by zero.
        if (nowBoardWidth > 0 && nowBoardHeight > 0 && draftWidth > 0 && draftHeight > 0) {
            // Uses float division: a 540x960 board with a 1080x1920 draft scales by 0.5 on both
            // axes, anchored at 0,0.
            boardSurfaceView.controller().scale(nowBoardWidth / draftWidth.toFloat(), nowBoardHeight / draftHeight.toFloat(), 0f, 0f)
        }
    }
}
