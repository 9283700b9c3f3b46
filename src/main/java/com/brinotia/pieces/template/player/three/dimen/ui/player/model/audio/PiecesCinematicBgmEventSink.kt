/*
 * Adapts a PiecesCinematic to BgmCinematicEventSink, sending adds with their start time to
 * addEvent and removals to removeEvent, and returning removeEvent's result.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic

internal class PiecesCinematicBgmEventSink(
    private val piecesCinematic: PiecesCinematic
) : BgmCinematicEventSink {

    override fun add(event: BgmAudioEvent, startSeconds: Float) {
        piecesCinematic.addEvent(event, startSeconds)
    }

    override fun remove(event: BgmAudioEvent): Boolean {
        return piecesCinematic.removeEvent(event)
    }
}
