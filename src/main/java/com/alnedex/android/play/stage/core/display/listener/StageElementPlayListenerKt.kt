/*
 * Supplies one shared do-nothing StageElementPlayListener for callers that want no playback
 * callbacks.
 */
@file:JvmName("StageElementPlayListenerKt")

package com.alnedex.android.play.stage.core.display.listener

val EMPTY_STAGE_ELEMENT_PLAY_LISTENER: StageElementPlayListener = object : StageElementPlayListener {
    override fun onStageElementPlayStart() {
    }

    override fun onStageElementPlayEnd() {
    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {
    }
}
