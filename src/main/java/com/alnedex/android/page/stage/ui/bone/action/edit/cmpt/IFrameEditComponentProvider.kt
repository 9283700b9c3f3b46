/*
 * Supplies frame editing with three components: a frame layout used as a bar, the board surface
 * view, and the event handler.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.cmpt

import android.widget.FrameLayout

import com.alnedex.android.page.stage.ui.bone.action.edit.event.EventHandler
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

interface IFrameEditComponentProvider {

    fun provideTransparentBar(): FrameLayout

    fun provideBoardSurfaceView(): BoardSurfaceView

    fun provideEventHandler(): EventHandler


}
