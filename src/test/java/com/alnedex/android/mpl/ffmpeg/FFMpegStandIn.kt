package com.alnedex.android.mpl.ffmpeg

import com.brinotia.android.media.ffmpeg.jni.FFMpeg
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for libffmpeg, the native side of the app's FFMpeg binding (not shipped), under Robolectric. A test loads it
 * with @Config(shadows = [FFMpegStandIn::class], instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC]),
 * which also turns the callers' System.loadLibrary("ffmpeg") into a no-op. Each command writes the file it names last
 * (the output), copied from its first input that is a file, or else holding the command line, so that the step after it
 * finds a file; it does no media work.
 */
@Implements(FFMpeg::class)
class FFMpegStandIn {

    companion object {
        const val JNI = "com.brinotia.android.media.ffmpeg.jni"
        const val FUNC = "com.alnedex.android.mpl.ffmpeg.func"

        /** Every command run in this test, as handed to the native side. */
        val commands = CopyOnWriteArrayList<List<String>>()
    }

    @Implementation
    fun execute(command: Array<String>): Int {
        commands.add(command.toList())
        if (command.last().isBlank()) return 1 // no output file named: ffmpeg fails
        val out = File(command.last())
        val input = command.toList().zipWithNext().firstOrNull { (opt, arg) -> opt == "-i" && File(arg).isFile }?.let { File(it.second) }
        out.parentFile?.mkdirs()
        if (input != null && input.canonicalPath != out.canonicalPath) input.copyTo(out, overwrite = true)
        else if (input == null) out.writeText(command.joinToString(" "))
        return 0
    }

    @Implementation
    fun fullVersion(): String = "stand-in"

    @Implementation
    fun getAndClearErrorLog(): String = ""

    @Implementation
    fun setLogType(type: Int) {}
}
