/*
 * Creates a BoardSurfaceView and adds it to the given container with default layout, keeping it in
 * a private field.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.view.ViewGroup

import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class GdxVideoSaveProxy {
    private lateinit var boardSurfaceView: BoardSurfaceView

    fun onActivityCreate(boardSurfaceViewContainer: ViewGroup) {
        boardSurfaceView = BoardSurfaceView(boardSurfaceViewContainer.context)
        boardSurfaceViewContainer.addView(boardSurfaceView)
    }
}
