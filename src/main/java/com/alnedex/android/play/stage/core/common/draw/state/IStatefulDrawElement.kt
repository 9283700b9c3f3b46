/*
 * Lets an element receive its draw mode; StageElement routes its draw calls here when this is
 * implemented.
 */
package com.alnedex.android.play.stage.core.common.draw.state

interface IStatefulDrawElement {

    fun onDrawSelfAtTimeWithState(paintArg: Map<String, Any>, relativeTime: Int, state: AtTimeDrawState)

    fun onDrawSelfRealTimeWithState(paintArg: Map<String, Any>, state: RealtimeDrawState)

}
