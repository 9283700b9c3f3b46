/*
 * Runs the filter flow end to end. A 60×40 PNG is written to the cache, routed to
 * ImageFilterActivity and given the second listed style. The ImageProcessService that the click
 * starts is run by hand, and the result is confirmed. The result comes back as a JSON string
 * through an event, and the returned file's size and three sampled pixels are checked.
 * Asynchronous steps are waited on through idleUntil.
 */
package com.syneren.media.process.image

import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.brinotia.pieces.testing.StandInBackend
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.service.ImageProcessService
import com.syneren.media.process.image.ui.ImageFilterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 73: a picture opened on the filter screen gets the landscape (AI line-art) style from the image
 * process service, whose ink-sketch call goes to the backend stand-in, and the drawing is handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageFilterTest {

    @Before
    fun setUp() {
        StandInBackend.startApp()
        // The returned provider is put back into FileProviderHolder after each test.
        saved = StandInBackend.useFileUris()
    }

    private lateinit var saved: IFileProvider

    @After
    fun restore() {
        FileProviderHolder.fileProvider = saved
    }

    /**
     * Checks the condition once more after the wait, so a timeout fails with the named step.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        StandInBackend.await(20, done = done)
        assertTrue("timed out waiting for $what", done())
    }

    @Test
    fun job73LandscapeLineArtIsHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        // the device reports OpenGL ES 2.0, as GPUImageView asks
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val source = File(app.cacheDir, "photo.png")
        val picture = BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB)
        // The black square covers x 20–39 and y 10–29, so (30,20) lies inside it, (5,5) lies on
        // white and (20,20) is its top-left corner.
        picture.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 60, 40); color = Color.BLACK; fillRect(20, 10, 20, 20) }
        ImageIO.write(picture, "png", source)
        var delivered: String? = null
        // Registered under the same name passed below as event_name, which is how the result
        // reaches delivered.
        EventService.register("ImageProcessService", object : EventListener {
            override fun onEvent(name: String, arg: String) { delivered = arg }
        })

        // the stage's style panel opens the screen this way
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageFilterRouter.routeToImageFilter(ImageProcessServiceParam().apply {
            imageFileDesc = source.absolutePath
            callBackParam["event_name"] = "ImageProcessService"
        }, caller)
        // The router only records an intent from caller; the screen is built from that intent.
        val screen = Robolectric.buildActivity(ImageFilterActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idleUntil("the picture") { screen.findViewById<ImageView>(R.id.check_iv).isEnabled }

        val styles = screen.findViewById<RecyclerView>(R.id.style_rc)
        val names = (0 until styles.childCount).map { styles.getChildAt(it).findViewById<TextView>(R.id.style_item_tv).text.toString() }
        assertEquals(listOf(ProcessValues.NONE_NAME, ProcessValues.LANDSCAPE), names.take(2))
        // Index 1 is the landscape item, as the assertion above checks.
        styles.getChildAt(1).performClick()
        // The click's service intent is only recorded, so the service is created and given that
        // command by hand with start id 1.
        Robolectric.buildService(ImageProcessService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idleUntil("the line art") { !ShadowDialog.getLatestDialog().isShowing }
        screen.findViewById<ImageView>(R.id.check_iv).performClick()
        idleUntil("the result") { delivered != null }

        assertTrue(screen.isFinishing)
        val result = JSON.parseObject(delivered).getJSONObject("result")
        assertEquals("success", result.getString("name"))
        assertEquals(ProcessActionList.LANDSCAPE, result.getString("action"))
        val art = ImageIO.read(File(result.getString("image_file_desc")))
        assertEquals(60 to 40, art.width to art.height)
        // dark outlines on white: the black square's inside and the background are white, its edge dark
        assertTrue(art.getRGB(30, 20) and 0xff > 200)
        assertTrue(art.getRGB(5, 5) and 0xff > 200)
        assertTrue(art.getRGB(20, 20) and 0xff < 60)
    }
}
