/*
 * Holds the required preview resources and the missing ones; isReady is true only when nothing is
 * missing.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

data class CinematicPreviewResourcePreflightResult(
    val requirements: List<PreviewResourceRequirement>,
    val missing: List<PreviewResourceRequirement>,
) {
    val isReady: Boolean
        get() = missing.isEmpty()
}
