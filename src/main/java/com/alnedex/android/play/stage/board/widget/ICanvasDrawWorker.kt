/*
 * Contract for running a drawing action on a Canvas that the implementer supplies.
 */
package com.alnedex.android.play.stage.board.widget

import android.graphics.Canvas

interface ICanvasDrawWorker {

    fun drawWithCanvas(drawAction: (Canvas) -> Unit)

}
