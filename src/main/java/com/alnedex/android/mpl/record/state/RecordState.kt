/*
 * Integer state codes for recording, with a pause state that AudioRecorderWorker sets.
 */
package com.alnedex.android.mpl.record.state

class RecordState {
    companion object {
        val INIT = 0
        val RECORDING = 10
        val PAUSE = 11
        val DONE = 20
    }
}
