/*
 * Lets the bridge attach and detach BGM events without depending on a specific timeline.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

internal interface BgmCinematicEventSink {
    fun add(event: BgmAudioEvent, startSeconds: Float)

    fun remove(event: BgmAudioEvent): Boolean
}
