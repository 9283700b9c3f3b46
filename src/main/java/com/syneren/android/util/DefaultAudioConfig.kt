/*
 * Read-only audio defaults: 16000 Hz, one channel and audioFormat 16, with private setters so
 * callers cannot change them.
 */
package com.syneren.android.util

class DefaultAudioConfig {
    companion object {
        var sampleRateInHz = 16000
            private set

        var channelCount = 1
            private set

        var audioFormat = 16
            private set
    }
}
