/*
 * Factory that supplies the SurfaceView-based backend, a new instance on each call.
 */
package com.alnedex.android.play.stage.board.widget

import android.content.Context

class BoardBackendViewProvider {
    companion object{
        fun create(context: Context): BoardBackendView {
            return BackendSurfaceView(context)
        }
    }
}
