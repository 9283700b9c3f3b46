/*
 * Relays cinematic play, pause and stop events to the activity's overall preview proxy. Each
 * callback posts its call through AppScheduling instead of making it inline, and a null proxy
 * simply drops the event.
 */
package com.brinotia.threedimen

import com.jme3.cinematic.events.CinematicEvent
import com.callevex.android.inner.AppScheduling
import com.jme3.cinematic.events.CinematicEventListener

/**
 * 事件监听
 */
internal class EditorCinematicEventListener(private val activity: ThreeDimenShowActivity) : CinematicEventListener {

    override fun onPause(cinematic: CinematicEvent?) {
        // The proxy is read when the posted block runs, not when the event arrives, so a proxy
        // cleared in between means this event is skipped.
        AppScheduling.post {
            notifyRendererPaused(activity)
        }
    }

    override fun onPlay(cinematic: CinematicEvent?) {
        AppScheduling.post {
            notifyRendererPlaying(activity)
        }
    }

    override fun onStop(cinematic: CinematicEvent?) {
        AppScheduling.post {
            notifyRendererStopped(activity)
        }
    }

    companion object {

        private fun notifyRendererPlaying(activity: ThreeDimenShowActivity) {
            activity.overAllPreviewProxy?.onRendererPlaying()
        }

        private fun notifyRendererStopped(activity: ThreeDimenShowActivity) {
            activity.overAllPreviewProxy?.onRendererStopped()
        }

        private fun notifyRendererPaused(activity: ThreeDimenShowActivity) {
            activity.overAllPreviewProxy?.onRendererPaused()
        }
    }
}
