/*
 * Read-only recording defaults for 16000 Hz single-channel capture. Unlike DefaultAudioConfig,
 * audioFormat here holds the platform constant AudioFormat.ENCODING_PCM_16BIT.
 */
package com.syneren.android.util

import android.media.AudioFormat

class DefaultRecordConfig {
    companion object {
        var sampleRateInHz = 16000
            private set

        var channelCount = 1
            private set

        /**
         * {@link AudioFormat.ENCODING_PCM_16BIT} 支持比较普遍
         */
        var audioFormat = AudioFormat.ENCODING_PCM_16BIT
            private set
    }
}
