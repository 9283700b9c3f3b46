/*
 * Recording parameters: mono 16-bit PCM input, with the sample rate and channel count read from
 * DefaultAudioConfig each time an instance is built.
 */
package com.alnedex.android.mpl.record.conf

import android.media.AudioFormat

data class RecordConfig(
        val sampleRateInHz: Int = DefaultAudioConfig.getSampleRateInHz(),
        val channelConfiguration: Int = AudioFormat.CHANNEL_IN_MONO,
        val channelCount: Int = DefaultAudioConfig.getChannelCount(),
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
)
