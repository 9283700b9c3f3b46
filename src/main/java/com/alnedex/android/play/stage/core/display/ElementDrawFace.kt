/*
 * Declares what a display surface must offer to render stage elements: timed playback, whole or
 * over a from–to span, reported to a StageElementPlayListener; single-frame drawing by time or by
 * RealtimeDrawState; stopping; scaling about a pivot point; and posting a Runnable to run later.
 */
package com.alnedex.android.play.stage.core.display

import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener

interface ElementDrawFace {

    fun playElement(stageElement: StageElement, completionListener: StageElementPlayListener)

    fun playElementWithSpecTime(stageElement: StageElement, from: Long, to: Long, completionListener: StageElementPlayListener)

    fun drawElementAtTime(stageElement: StageElement, time: Long)

    fun drawElementWithState(stageElement: StageElement, state: RealtimeDrawState)

    fun stopPlay(state: RealtimeDrawState);

    fun scale(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float)

    fun clearScale()

    fun postAction(runnable: Runnable)

}
