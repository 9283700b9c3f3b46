/*
 * Chooses which corner of a text quad sits on its given origin.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

enum class CinemaSubtitleWorldTextAnchor {
    BOTTOM_LEFT,
    TOP_LEFT,
}
