/*
 * Callbacks reporting when an element's playback starts and ends, and how far it has progressed.
 */
package com.alnedex.android.play.stage.core.display.listener

interface StageElementPlayListener {

    fun onStageElementPlayStart()

    fun onStageElementPlayEnd()

    fun onStageElementPlayTimeUpdate(nowTime: Long)
}
