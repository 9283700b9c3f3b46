/*
 * Contract for the board's background drawing view. Through ActivityStateListener it is also told
 * when the activity pauses, resumes or is destroyed.
 */
package com.alnedex.android.play.stage.board.widget

import android.content.Context
import android.view.View

import com.alnedex.android.play.stage.board.widget.play.ISurfacePlayer
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement

interface BoardBackendView : ActivityStateListener {
    /**
     * Returns the Android view to put in the layout; the surface implementation returns itself.
     */
    fun createView(context: Context): View
    fun setSurfaceViewListener(surfaceListener: SurfaceListener)
    fun getSurfacePlayer(): ISurfacePlayer?
    fun drawElementWithState(stageElement: StageElement, realtimeDrawState: RealtimeDrawState)
    fun scale(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float)
    fun clearScale()
    fun postSurfaceDrawAction(runnable: Runnable)
}
