/*
 * Holds the sample rate and channel count that describe raw PCM audio.
 */
package com.alnedex.android.mpl.audio.attr

data class AudioAttr(val sampleRate:Int, val channelCount:Int)
