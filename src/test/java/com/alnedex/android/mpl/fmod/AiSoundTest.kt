/*
 * Runs AiSound.saveSound on WAV files built in a temporary folder and reads the rendered file back
 * by byte offset. One test uses the funny voice, waits for the save-done callback and checks the
 * output length. The other uses the normal voice and checks each output sample.
 */
package com.alnedex.android.mpl.fmod

import android.app.Application
import com.alnedex.android.mpl.fmod.bean.PersonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiSoundTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes a 44-byte PCM header (format 1, mono, 16-bit, byte rate rate*2, block align 2)
     * followed by the samples. For 3 samples the buffer is 50 bytes, the RIFF size is 42 and the
     * data size is 6. TemporaryFolder.newFile fails if rec.wav already exists, so each test can
     * call this only once.
     */
    private fun wav(samples: ShortArray, rate: Int = 16000): File {
        val buf = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVE".toByteArray())
        buf.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { buf.putShort(it) }
        return folder.newFile("rec.wav").apply { writeBytes(buf.array()) }
    }

    /**
     * Offset 40 is the data chunk's size field in the header that wav writes, so this reads the
     * output's data size only if the output uses the same 44-byte layout.
     */
    private fun dataSize(file: File) = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN).getInt(40)

    @Test
    fun theFunnyVoiceIsAnOctaveUpAndHalfAsLong() {
        // One second at 16 kHz: 16000 samples, which is 32000 data bytes, holding a sawtooth from
        // 0 to 99.
        val input = wav(ShortArray(16000) { (it % 100).toShort() })
        val output = File(folder.root, "recfmod.wav")
        var done = false
        AiSound.setFmodListener(object : FmodListener {
            override fun onSaveSounDown() {
                done = true
            }
        })
        // done is asserted right after this returns, so the listener has to be called before
        // saveSound returns.
        AiSound.saveSound(input.path, output.path, PersonType.TYPE_FUNNY, 16000)
        // Clears the shared listener so this test's callback cannot fire in later tests.
        AiSound.setFmodListener(null)
        assertTrue(done)
        // 16000 bytes is 8000 samples, half of the 32000 input bytes.
        assertEquals(16000, dataSize(output))
    }

    @Test
    fun theNormalVoiceKeepsTheLengthAndClipsLoudSamples() {
        val input = wav(shortArrayOf(1000, 30000, -30000))
        val output = File(folder.root, "out.wav")
        AiSound.saveSound(input.path, output.path, PersonType.TYPE_NORMAL, 16000)
        val data = ByteBuffer.wrap(output.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(6, data.getInt(40))
        // 1000 becomes 1500, a gain of 1.5. At that gain 30000 becomes 45000 and clips to 32767,
        // and -30000 becomes -45000 and clips to -32768.
        assertEquals(1500.toShort(), data.getShort(44))
        assertEquals(Short.MAX_VALUE, data.getShort(46))
        assertEquals(Short.MIN_VALUE, data.getShort(48))
    }
}
