/*
 * Pairs a draft's AudioElement with a MusicPlayer instance.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

data class MusicPlayElement(
    val audio: AudioElement,
    val musicPlayer: MusicPlayer
)
