/*
 * Playback parameters that mirror RecordConfig but use the mono output channel mask, so audio
 * recorded with the defaults plays back in the same format.
 */
package com.alnedex.android.mpl.record.conf

import android.media.AudioFormat

data class RecordPlayConfig(
        val sampleRateInHz: Int = DefaultAudioConfig.getSampleRateInHz(),
        val channelConfiguration: Int = AudioFormat.CHANNEL_OUT_MONO,
        val channelCount: Int = DefaultAudioConfig.getChannelCount(),
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
)
