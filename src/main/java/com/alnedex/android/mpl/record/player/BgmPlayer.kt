/*
 * A MusicPlayer whose volume starts at 0.2 instead of 1.
 */
package com.alnedex.android.mpl.record.player

class BgmPlayer : MusicPlayer() {
    init {
        volume = 0.2f
    }
}
