/*
 * Callbacks MixStatePlayer fires on its first and final ticks.
 */
package com.alnedex.android.play.stage.board.player

interface MixStatePlayerListener {
    fun onMixStatePlayStart()
    fun onMixStatePlayEnd()
}
