/*
 * Holds integer state codes for playback: initial, playing and done.
 */
package com.alnedex.android.mpl.record.state

class RecordPlayState {
    companion object {
        val INIT = 0
        val PLAYING = 10
        val DONE = 20
    }
}
