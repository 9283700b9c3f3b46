/*
 * saveSound and setSoundEffects both go through process, which reads the input into a Wav, runs
 * applyEffect on its samples and writes the result with Wav.write. setSoundEffects then hands the
 * output to play. The object shares one player and one listener across all callers. isPlay,
 * stopSound and play are synchronized on the object, so starting and stopping playback do not
 * overlap. process and the file I/O run on the caller's thread.
 */
package com.alnedex.android.mpl.fmod

import android.media.MediaPlayer
import com.alnedex.android.mpl.fmod.bean.PersonType
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 变声: applies one of the PersonType voice effects to a 16-bit PCM wav file, writes the result and
 * can play it. Effects are done on the samples here (pitch by resampling, echo, tremolo, gain).
 */
object AiSound {

    private val logger: Logger = LoggerFactory.getLogger(AiSound::class.java)

    /**
     * Only saveSound calls this listener, and it does so after every attempt.
     */
    private var fmodListener: FmodListener? = null
    /**
     * The single player. play replaces it, and stopSound releases it and sets it back to null.
     */
    private var player: MediaPlayer? = null

    @JvmStatic
    fun setFmodListener(listener: FmodListener?) {
        fmodListener = listener
    }

    @JvmStatic
    @Synchronized
    fun isPlay(): Boolean = player?.isPlaying == true

    @JvmStatic
    @Synchronized
    fun stopSound() {
        player?.let {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed. The
                // exception is logged, and the player is still released.
                it.stop()
            } catch (e: IllegalStateException) {
                logger.warn("stopSound", e)
            }
            it.release()
        }
        player = null
    }

    /**
     * Writes path with the effect type into output, then tells the listener.
     */
    @JvmStatic
    fun saveSound(path: String, output: String, type: Int, sampleRateInHz: Int) {
        // Errors from process are logged here and not rethrown.
        try {
            process(path, output, type, sampleRateInHz)
        } catch (e: Exception) {
            logger.error("saveSound failed path:$path type:$type", e)
        }
        // This runs after a failure too, so the callback does not prove that the output was
        // written.
        fmodListener?.onSaveSounDown()
    }

    /**
     * Writes the effect into output and plays it.
     */
    @JvmStatic
    fun setSoundEffects(path: String, type: Int, sampleRateInHz: Int, output: String) {
        try {
            process(path, output, type, sampleRateInHz)
            // This is reached only when process did not throw. An error from MediaPlayer is caught
            // by the same handler.
            play(output)
        } catch (e: Exception) {
            logger.error("setSoundEffects failed path:$path type:$type", e)
        }
    }

    @JvmStatic
    fun playSound(path: String, type: Int) {
        // For example, "/a/rec.wav" becomes "/a/recfmod.wav". A path without ".wav" stays
        // unchanged, so the output is written over the input, which was read in full first.
        val output = path.replace(".wav", "fmod.wav")
        setSoundEffects(path, type, 0, output)
    }

    @Synchronized
    private fun play(path: String) {
        stopSound()
        player = MediaPlayer().apply {
            setDataSource(path)
            prepare()
            start()
        }
    }

    private fun process(path: String, output: String, type: Int, sampleRateInHz: Int) {
        val bytes = File(path).readBytes()
        val wav = Wav.read(bytes, sampleRateInHz)
        // The samples are interleaved, so the rate times the channel count gives the values per
        // second. For 44100 Hz stereo that is 88200, which makes samplesPerSecond / 5 equal 17640
        // values, or 0.2 s.
        val samples = applyEffect(wav.samples, wav.sampleRate * wav.channels, type)
        Wav.write(File(output), samples, wav.sampleRate, wav.channels)
        logger.info("process type:$type in:${wav.samples.size} out:${samples.size}")
    }

    /**
     * Any type not listed returns an unchanged copy. TYPE_NORMAL still raises the level by 1.5.
     */
    private fun applyEffect(input: ShortArray, samplesPerSecond: Int, type: Int): ShortArray {
        return when (type) {
            PersonType.TYPE_NORMAL -> gain(input, 1.5f)
            PersonType.TYPE_LOLITA -> resample(input, 1.5f)
            PersonType.TYPE_UNCLE -> resample(input, 0.8f)
            PersonType.TYPE_THRILLER -> echo(resample(input, 0.7f), samplesPerSecond / 5, 0.5f)
            PersonType.TYPE_FUNNY -> resample(input, 2.0f)
            PersonType.TYPE_ETHEREAL -> echo(input, samplesPerSecond / 2, 0.6f)
            PersonType.TYPE_CHORUS -> echo(gain(input, 2.0f), samplesPerSecond / 20, 0.7f)
            PersonType.TYPE_TREMOLO -> tremolo(input, samplesPerSecond, 5f)
            else -> input.copyOf()
        }
    }

    /**
     * The value is rounded, then clamped to the 16-bit range. For example, 30000 × 1.5 = 45000
     * becomes 32767.
     */
    private fun clip(v: Float): Short = v.roundToInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()

    private fun gain(input: ShortArray, g: Float) = ShortArray(input.size) { clip(input[it] * g) }

    /** Speed and pitch both change by factor: 2.0 is an octave up and half as long. */
    private fun resample(input: ShortArray, factor: Float): ShortArray {
        // The output length is input / factor. On 3000 samples, factor 1.5 gives 2000 samples
        // (shorter and higher), and 0.8 gives 3750 (longer and lower).
        val size = (input.size / factor).toInt()
        return ShortArray(size) {
            // This is linear interpolation. For example, when it = 3 and factor = 1.5, pos is 4.5,
            // so the result is the midpoint of input[4] and input[5]. Indices past the end are
            // held at the last sample.
            val pos = it * factor
            val i = pos.toInt()
            val frac = pos - i
            val a = input[i.coerceAtMost(input.size - 1)]
            val b = input[(i + 1).coerceAtMost(input.size - 1)]
            clip(a + (b - a) * frac)
        }
    }

    private fun echo(input: ShortArray, delay: Int, decay: Float): ShortArray {
        // The output is delay values longer so that the tail of the single repeat fits. Each value
        // adds itself at i and decay times itself at i + delay.
        val out = FloatArray(input.size + delay)
        for (i in input.indices) {
            out[i] += input[i].toFloat()
            out[i + delay] += input[i] * decay
        }
        return ShortArray(out.size) { clip(out[it]) }
    }

    private fun tremolo(input: ShortArray, samplesPerSecond: Int, hz: Float): ShortArray {
        return ShortArray(input.size) {
            // The gain swings between 0.2 and 1.0. At 5 Hz, one cycle spans samplesPerSecond / 5
            // values.
            val m = 0.6f + 0.4f * sin(2 * PI * hz * it / samplesPerSecond).toFloat()
            clip(input[it] * m)
        }
    }

    /** A 16-bit PCM wav; a file without a RIFF header is read as raw mono PCM. */
    private class Wav(val samples: ShortArray, val sampleRate: Int, val channels: Int) {
        companion object {
            fun read(bytes: ByteArray, defaultRate: Int): Wav {
                val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
                // Input with no header uses the given rate, or 44100 when it is 0 or less. A RIFF
                // fmt chunk overrides this value.
                var rate = if (defaultRate > 0) defaultRate else 44100
                var channels = 1
                var dataStart = 0
                var dataSize = bytes.size
                if (bytes.size >= 12 && String(bytes, 0, 4, Charsets.US_ASCII) == "RIFF") {
                    // Chunks start after the 12-byte RIFF header. Each chunk has a 4-byte id and a
                    // little-endian size, followed by its body.
                    var p = 12
                    while (p + 8 <= bytes.size) {
                        val id = String(bytes, p, 4, Charsets.US_ASCII)
                        val size = buf.getInt(p + 4)
                        if (id == "fmt ") {
                            // Channels sit 2 bytes into the fmt body and the rate 4 bytes in. Bits
                            // per sample are not read, so 16-bit is assumed.
                            channels = buf.getShort(p + 10).toInt()
                            rate = buf.getInt(p + 12)
                        } else if (id == "data") {
                            dataStart = p + 8
                            // The size is clamped to the bytes present, so a truncated file yields
                            // the samples it has.
                            dataSize = minOf(size, bytes.size - dataStart)
                            break
                        }
                        p += 8 + size
                    }
                }
                // Two bytes make one sample, so an odd trailing byte is dropped.
                val samples = ShortArray(dataSize / 2) { buf.getShort(dataStart + it * 2) }
                return Wav(samples, rate, channels)
            }

            fun write(file: File, samples: ShortArray, rate: Int, channels: Int) {
                val dataSize = samples.size * 2
                val buf = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN)
                // The RIFF size is the file length minus 8, which is 36 plus the data size.
                buf.put("RIFF".toByteArray(Charsets.US_ASCII)).putInt(36 + dataSize)
                buf.put("WAVE".toByteArray(Charsets.US_ASCII))
                buf.put("fmt ".toByteArray(Charsets.US_ASCII)).putInt(16).putShort(1).putShort(channels.toShort())
                // The byte rate is rate × channels × 2 and the block align is channels × 2. For
                // 44100 Hz mono, that is 88200 and 2.
                buf.putInt(rate).putInt(rate * channels * 2).putShort((channels * 2).toShort()).putShort(16)
                buf.put("data".toByteArray(Charsets.US_ASCII)).putInt(dataSize)
                samples.forEach { buf.putShort(it) }
                RandomAccessFile(file, "rw").use {
                    // The file is truncated first, so a longer old file leaves no trailing bytes.
                    it.setLength(0)
                    it.write(buf.array())
                }
            }
        }
    }
}
