/*
 * Surface lifecycle callbacks; BoardSurfaceView fetches its player in onSurfaceReady.
 */
package com.alnedex.android.play.stage.board.widget

interface SurfaceListener {
    fun onSurfaceReady()

    fun onSurfaceCreate()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onSurfaceDestroy()
}
