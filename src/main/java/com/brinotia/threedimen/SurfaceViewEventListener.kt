/*
 * Turns cinematic playback events into calls on the activity's preview coordinator. Pause, play
 * and stop each post the matching companion dispatch function onto the UI thread. On stop, the 2D
 * input app state is switched off first, directly on the callback thread, before the stop notice
 * is posted.
 */
package com.brinotia.threedimen

import com.jme3.cinematic.events.CinematicEvent
import com.callevex.android.inner.AppScheduling
import com.jme3.cinematic.events.CinematicEventListener

class SurfaceViewEventListener(
    private val activity: Ai2dShowActivity,
) : CinematicEventListener {
    override fun onPause(cinematicEvent: CinematicEvent?) {
        AppScheduling.runOnUiThread { dispatchPause(activity) }
    }

    override fun onPlay(cinematicEvent: CinematicEvent?) {
        AppScheduling.runOnUiThread { dispatchPlay(activity) }
    }

    override fun onStop(cinematicEvent: CinematicEvent?) {
        activity.edit2d.getInputAppState2d().setEnabled(false)
        AppScheduling.runOnUiThread { dispatchStop(activity) }
    }

    companion object {
        /**
         * The dispatch functions do not switch threads themselves; the listener methods wrap them
         * in runOnUiThread.
         */
        fun dispatchPause(activity: Ai2dShowActivity) {
            activity.aiPreviewCoordinator.onRendererPaused()
        }

        fun dispatchPlay(activity: Ai2dShowActivity) {
            activity.aiPreviewCoordinator.onRendererPlaying()
        }

        fun dispatchStop(activity: Ai2dShowActivity) {
            activity.aiPreviewCoordinator.onRendererStopped()
        }

    }
}
