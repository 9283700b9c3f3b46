/*
 * Implements CinematicPreviewUiBridge by dropping every preview snapshot it receives.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpCinematicPreviewUiBridge : CinematicPreviewUiBridge {
    override fun onPreviewSnapshot(snapshot: CinematicPreviewSnapshot) = Unit
}
