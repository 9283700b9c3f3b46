/*
 * Runs the /video/process service end to end against a local HTTP server. The request goes through
 * the service router, the recorded service intent is run by hand, and the test waits for the
 * result event. It then checks that the saved file sits in a Camera folder, holds the served
 * bytes, is the file the module's lookup finds for that id and url, and carries the download url.
 */
package com.brinotia.android.media.video.process

import android.app.Activity
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.brinotia.android.media.video.process.backstage.VideoProcessService
import com.callevex.android.library.router.RouterHolder
import com.sun.net.httpserver.HttpServer
import com.brinotia.pieces.testing.StandInBackend.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Background service /video/process (JOBS.md section 12; the video share dialogs' "save"): a
 * create_video request sent through the service router downloads the video, copies it into
 * DCIM/Camera and posts the album path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoProcessServiceTest {

    private lateinit var server: HttpServer
    private val video = "mp4 bytes".toByteArray()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port. The url below is built from the bound address,
        // so no fixed port is needed.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The length is sent before the body, so the response is a fixed-length body of the nine
        // video bytes.
        server.createContext("/video/42.mp4") { exchange ->
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    /**
     * stop(0) closes the server without waiting for open exchanges to finish.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun serviceCreateVideoSavesTheVideoToTheAlbumAndPostsItsPath() {
        val app = RuntimeEnvironment.getApplication()
        // The listener may add from a thread other than the test's, while the test polls the list
        // in await; the copy-on-write list keeps both sides consistent.
        val results = CopyOnWriteArrayList<String>()
        // The listener is registered before the request, so the result event cannot arrive before
        // anyone is listening.
        EventService.register("video_process_service_result", object : EventListener {
            override fun onEvent(name: String, arg: String) { results.add(arg) }
        })
        VideoProcessModules.init(app)
        val url = "http://" + server.address.hostString + ":" + server.address.port + "/video/42.mp4"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // the request as the share dialogs send it
        RouterHolder.SERVICE_ROUTER.goWithParams(activity, "/video/process", JsonMapUtil.jsonMapOf(
            "action" to "create_video",
            "data" to JsonUtil.toJson(mapOf("video_url" to url, "video_id" to "42",
                "water_mask_url" to "file:///android_asset/video_process/water_mask/pieces_logo.png",
                "water_mask_left" to 0, "water_mask_top" to 0))))
        val started = shadowOf(app).nextStartedService
        assertEquals(VideoProcessService::class.java.name, started.component!!.className)
        // Robolectric only records the startService call. Building the service from the recorded
        // intent and calling startCommand is what makes it actually run.
        Robolectric.buildService(VideoProcessService::class.java, started).create().startCommand(0, 1)

        await(15) { results.isNotEmpty() }
        assertNotNull(results.firstOrNull())
        val result = JsonUtil.parseObject(results[0], Map::class.java)!!
        val saved = File(result["path"].toString())
        assertEquals(VideoProcessModules.isVideoExistInSystemVideoFile("42", url), saved)
        assertEquals("Camera", saved.parentFile!!.name)
        assertTrue(saved.readBytes().contentEquals(video))
        assertEquals(url, result["url"])
    }
}
