/*
 * Callbacks from the lens adapter for taps, popup delete and copy, and finished reorders.
 */
package com.brinotia.threedimen.proxy.paragraph

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens

interface ClickCinemaLensListener {
    fun clickCinema(cinemaLens: CinemaLens)
    fun deleteCinema()
    fun addCinemaCopy()
    fun exchangeCinema(cinemaLens: CinemaLens)
}
