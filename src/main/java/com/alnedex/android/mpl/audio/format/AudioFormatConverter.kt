/*
 * Turns a raw PCM file into a WAV file by writing a 44-byte RIFF header, built from the PCM length
 * and an AudioAttr, and then copying the PCM bytes unchanged. Samples are taken to be 16-bit, and
 * header numbers are written little-endian one byte at a time.
 */
package com.alnedex.android.mpl.audio.format

import com.alnedex.android.mpl.audio.attr.AudioAttr
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

class AudioFormatConverter {
    companion object {
        /**
         * The PCM length is read before copying so the header sizes match the data. The finally
         * block closes the output even when copying throws.
         */
        fun pcm2wav(pcmFile: File, wavFile: File, audioAttr: AudioAttr) {
            val pcmSize: Int = pcmFile.length().toInt()

            val os = DataOutputStream(wavFile.outputStream())

            try {
                writeHeader(os, pcmSize, audioAttr)
                pcmFile.inputStream().use { it.copyTo(os) }
            } finally {
                os.close()
            }
        }

        @Throws(IOException::class)
        private fun writeHeader(
            output: DataOutputStream, totalAudioLen: Int,
            audioAttr: AudioAttr
        ) {
            writeString(output, "RIFF") // [00 - 03] RIFF
            // ChunkSize counts the 36 header bytes after this field plus the data, so 1000 PCM
            // bytes give 1036.
            writeInt(output, totalAudioLen + 36) // [04 - 07] ChunkSize = total audio len + 36
            writeString(output, "WAVE") // [08 - 11] WAVE
            writeString(output, "fmt ") // [12 - 15] fmt
            writeInt(output, 16) // [16 - 19] 16
            writeShort(output, 1) // [20 - 21] AudioFormat - PCM = 1
            writeShort(output, audioAttr.channelCount) // [22 - 23] Channels
            writeInt(output, audioAttr.sampleRate) // [24 - 27] SampleRate
            writeInt(output, audioAttr.sampleRate * audioAttr.channelCount * 2) // [28 - 31] ByteRate = sample rate * channels * 2
            writeShort(output, audioAttr.channelCount * 2) // [32 - 33] BlockAlign = channels * 2
            writeShort(output, 16) // [34 - 35] 16
            writeString(output, "data") // [36 - 39] data
            writeInt(output, totalAudioLen) // [40 - 43] SubChunkSize = total audio len
        }

        // little-endian 32-bit value
        private fun writeInt(output: DataOutputStream, value: Int) {
            // write(int) keeps only the low 8 bits, so each shift emits the next byte, least
            // significant first; 0x12345678 comes out as 78 56 34 12.
            output.write(value shr 0)
            output.write(value shr 8)
            output.write(value shr 16)
            output.write(value shr 24)
        }

        // little-endian 16-bit value
        private fun writeShort(output: DataOutputStream, value: Int) {
            output.write(value shr 0)
            output.write(value shr 8)
        }

        private fun writeString(output: DataOutputStream, value: String) {
            value.forEach {
                output.write(it.code)
            }
        }
    }


}
