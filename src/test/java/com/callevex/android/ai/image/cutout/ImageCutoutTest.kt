package com.callevex.android.ai.image.cutout

import android.app.Activity
import android.net.Uri
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouterHolder
import com.syneren.android.util.LocalMediaFileDesc
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Job 72: a picked picture goes to the cutout service (the backend stand-in) and comes back with its background keyed out. */
@RunWith(RobolectricTestRunner::class)
// Not MainApplication: its onTerminate shuts the shared AppScheduling executor down for the later tests.
@Config(application = android.app.Application::class)
class ImageCutoutTest {

    private lateinit var saved: IFileProvider

    @Before
    fun setUp() {
        StandInBackend.startApp() // registers the cutout route and the file managers
        // Plain file uris: androidx's FileProvider keeps the roots of the first test's app dirs for the whole JVM.
        saved = StandInBackend.useFileUris()
    }

    @After
    fun tearDown() {
        FileProviderHolder.fileProvider = saved
    }

    @Test
    fun job72TheCutoutComesBackWithATransparentBackground() {
        val app = RuntimeEnvironment.getApplication()
        val source = File(app.cacheDir, "photo.png")
        val picture = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply { color = java.awt.Color.WHITE; fillRect(0, 0, 40, 40); color = java.awt.Color.RED; fillRect(10, 10, 20, 20) }
        ImageIO.write(picture, "png", source)

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParamsForResult(caller, "/image/cutout",
            JsonMapUtil.jsonMapOf("uri" to Uri.fromFile(source).toString(), "path" to source.absolutePath), 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        val cutout = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()

        await(20) { cutout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cutout).resultCode)
        val result = RouteHelpUtil.getRouteValueFromMap<LocalMediaFileDesc>(
            RouteHelpUtil.getRouteMapParam(shadowOf(cutout).resultIntent), "result", LocalMediaFileDesc::class.java)!!
        val cut = ImageIO.read(File(result.path))
        assertEquals(0, cut.getRGB(2, 2) ushr 24)
        assertEquals(0xffff0000.toInt(), cut.getRGB(20, 20))
    }
}
