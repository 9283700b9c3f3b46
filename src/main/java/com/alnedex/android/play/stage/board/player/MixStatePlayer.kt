/*
 * Plays a group's mixed-state animation by redrawing it on the board's backend canvas every 50 ms
 * from fromTime up to toTime. Each tick puts the canvas and paint into a shared map, calls
 * drawMixedState with the current time, then advances it by 50. The listener hears start on the
 * first tick and end once time reaches toTime, when the timer is cancelled. Because this object is
 * itself the TimerTask, start can only schedule it once.
 */
package com.alnedex.android.play.stage.board.player

import android.graphics.Paint

import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.ICanvasDrawWorker
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import java.util.Timer
import java.util.TimerTask

class MixStatePlayer(val boardSurfaceView: BoardSurfaceView,
                     val moveElement: StageElement,
                     val group: StageElementGroup,
                     val stayTime: Float,
                     val fromTime: Float,
                     val toTime: Float,
                     val playerListener: MixStatePlayerListener) : TimerTask() {
    private val time: Timer = Timer()
    private var currentTime = fromTime
    private val mPaint = Paint()
    private val paintArgMap: MutableMap<String, Any>
            = mutableMapOf()


    fun start() {
        time.schedule(this, 0, 50)
    }

    override fun run() {
        if (currentTime == fromTime) {
            playerListener.onMixStatePlayStart()
        } else if (currentTime >= toTime) {
            playerListener.onMixStatePlayEnd()
            time.cancel()
            return
        }

        (boardSurfaceView.mBackendView as? ICanvasDrawWorker)?.run {
            this.drawWithCanvas {
                paintArgMap["canvas"] = it
                paintArgMap["paint"] = mPaint
                group.drawMixedState(paintArgMap, stayTime.toInt(), currentTime.toInt(), moveElement)
            }
        }
        currentTime += 50
    }


}
