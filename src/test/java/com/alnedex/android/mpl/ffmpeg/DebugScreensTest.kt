package com.alnedex.android.mpl.ffmpeg

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.mpl.ffmpeg.ui.FFmpegConsoleActivity
import com.alnedex.android.mpl.normal.MplNormalImplModule
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The debug screens: the FFmpeg console (job 103) runs the typed command through the app's ffmpeg call on the libffmpeg
 * stand-in. Job 104 has none here: nothing in the program starts VideoProcessTestActivity, AIUdpActivity is out of the
 * build (its UDP peer is a fixed address with no setting), and push TestActivity is job 107's PushOpenTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FFMpegStandIn::class],
    instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC])
class DebugScreensTest {

    @Test
    fun job103TheConsoleRunsTheTypedCommand() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        // the route as the launcher task registers it at start
        MplNormalImplModule.getRouteMap().forEach { (path, screen) -> RouterHolder.ROUTER.register(path, screen) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(from, "/ffmpeg/console")
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(FFmpegConsoleActivity::class.java.name, intent.component!!.className)
        val console = Robolectric.buildActivity(FFmpegConsoleActivity::class.java, intent).setup().get()

        val wav = File(console.cacheDir, "in.wav")
        val out = File(console.cacheDir, "out.wav")
        console.findViewById<EditText>(R.id.cmd_et).setText("-i ${wav.path} -y ${out.path}")
        console.findViewById<Button>(R.id.exec_btn).performClick()

        assertEquals(listOf("ffmpeg", "-i", wav.path, "-y", out.path), FFMpegStandIn.commands.last())
    }
}
