/*
 * Callback that receives every snapshot the session publishes through update.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

fun interface CinematicPreviewUiBridge {
    fun onPreviewSnapshot(snapshot: CinematicPreviewSnapshot)
}
