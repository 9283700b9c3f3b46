/*
 * Playback callbacks; the five-argument onPlayMove forwards to the two-argument one unless
 * overridden, so reporting per-paragraph position is optional.
 */
package com.alnedex.android.page.stage.ui.stage.player

import com.alnedex.android.page.stage.paragraph.StageParagraph

interface PlayerListener {

    fun onPlayStart()

    fun onPlayMove(current: Int, all: Int)

    fun onPlayMove(
        current: Int,
        all: Int,
        currentIdx: Int,
        millseconds: Int,
        indexDuration: Int
    ) = onPlayMove(current, all)

    fun onChangePlayParagraph(stageParagraph: StageParagraph)
    fun onPlayEveryElementAtTime(time: Long)
    fun onPlayStop()
}
