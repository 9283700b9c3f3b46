/*
 * Forwards cinematic play, pause and stop events to the activity's overall preview proxy. Each
 * callback ignores its event argument and posts the matching helper to the UI thread through
 * AppScheduling. Each helper reads overAllPreviewProxy inside a try and returns silently when the
 * lateinit property has not been assigned yet, so events arriving before setup are dropped.
 */
package com.brinotia.threedimen

import com.jme3.cinematic.events.CinematicEvent
import com.callevex.android.inner.AppScheduling
import com.jme3.cinematic.events.CinematicEventListener

class TwoDimenCinematicEventListener(private val activity: TwoDimenShowActivity) : CinematicEventListener {

    override fun onPlay(event: CinematicEvent?) {
        // The proxy is read when the posted lambda runs on the UI thread, not when the event
        // fires.
        AppScheduling.runOnUiThread { notifyPreviewPlaying(activity) }
    }

    override fun onPause(event: CinematicEvent?) {
        AppScheduling.runOnUiThread { notifyPreviewPaused(activity) }
    }

    override fun onStop(event: CinematicEvent?) {
        AppScheduling.runOnUiThread { notifyPreviewStopped(activity) }
    }

    companion object {
        private fun notifyPreviewPlaying(activity: TwoDimenShowActivity) {
            // Nothing to notify while the preview proxy is not yet initialized
            val proxy = try {
                activity.overAllPreviewProxy
            } catch (e: UninitializedPropertyAccessException) {
                return
            }
            proxy.onRendererPlaying()
        }

        private fun notifyPreviewPaused(activity: TwoDimenShowActivity) {
            // Uses the same uninitialized-proxy guard as notifyPreviewPlaying.
            val proxy = try {
                activity.overAllPreviewProxy
            } catch (e: UninitializedPropertyAccessException) {
                return
            }
            proxy.onRendererPaused()
        }

        private fun notifyPreviewStopped(activity: TwoDimenShowActivity) {
            // Stop events arriving before the proxy exists are dropped as well, not queued.
            val proxy = try {
                activity.overAllPreviewProxy
            } catch (e: UninitializedPropertyAccessException) {
                return
            }
            proxy.onRendererStopped()
        }
    }
}
