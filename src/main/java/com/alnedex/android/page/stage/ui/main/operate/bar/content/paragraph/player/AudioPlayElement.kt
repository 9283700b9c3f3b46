/*
 * Pairs one recorded audio element with the player that the controller resets and starts for it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player

import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

data class AudioPlayElement (
    val audio: AudioElement,
    val recordPlayer: MusicPlayer
)
