/*
 * Pairs a sound effect or background music element with the player that the controller seeks.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player

import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

data class MusicPlayElement (
    val audio: AudioElement,
    val musicPlayer: MusicPlayer
)
