package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.jme3.app.SimpleApplication
import com.jme3.app.state.AbstractAppState

/** Publishes playback progress from a clock at a bounded interval. */
internal class CinematicRendererProgressPublisher(
    private val isPlaying: () -> Boolean,
    private val currentSeconds: () -> Float,
    private val onProgress: (Float) -> Unit,
    private val minIntervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
    private val clock: () -> Long = { System.currentTimeMillis() },
) : AbstractAppState() {
    // Null until the first notification, so the first playing update always notifies regardless of
    // the interval.
    private var lastNotifyMillis: Long? = null

    override fun update(tpf: Float) {
        // Paused updates leave the timestamp untouched, so the first playing update after a long
        // pause notifies at once.
        if (!isPlaying.invoke()) return
        val now = clock.invoke()
        val previous = lastNotifyMillis
        // With the default 100 ms, updates at 1000, 1050 and 1100 notify at 1000 and 1100 only.
        if (previous != null && now - previous < minIntervalMillis) return
        lastNotifyMillis = now
        onProgress.invoke(currentSeconds())
    }

    companion object {
        const val DEFAULT_INTERVAL_MILLIS = 100L
    }
}

/** Enqueues attaching the publisher to the state manager unless it is already attached. */
internal fun SimpleApplication.attachCinematicRendererProgressPublisher(publisher: CinematicRendererProgressPublisher) {
    // The attach check runs when the runnable runs, not when this is called.
    enqueue(Runnable {
        if (!stateManager.hasState(publisher)) {
            stateManager.attach(publisher)
        }
    })
}

/** Enqueues detaching the publisher from the state manager if it is attached. */
internal fun SimpleApplication.detachCinematicRendererProgressPublisher(publisher: CinematicRendererProgressPublisher) {
    enqueue(Runnable {
        if (stateManager.hasState(publisher)) {
            stateManager.detach(publisher)
        }
    })
}
