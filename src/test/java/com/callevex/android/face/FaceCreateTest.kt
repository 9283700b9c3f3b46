/*
 * Exercises the face-GIF flow under Robolectric, with FFMpegStandIn registered as a shadow and
 * StandInBackend set up before each test. The first test builds a stage, posts a CHOOSE_MATERIAL
 * event carrying FACE_CREATE, and lands on CamerafaceActivity with a shadowed front camera. It
 * presses the Compose buttons through their semantics, feeds one preview frame, and checks the
 * GifPlayerActivity intent and the files left behind. The second test checks that the camera
 * opened at start is released once the preview surface is created. The third test opens the player
 * over "/player/gif" and closes it. Camera infos are cleared after each test.
 */
package com.callevex.android.face

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.mpl.ffmpeg.FFMpegStandIn
import com.alnedex.android.page.stage.material.contract.action.FACE_CREATE
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.android.direct.ui.page.gif.GifPlayerActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.callevex.android.inner.CamerafaceActivity
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.stage.common.size.BoardSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The face GIF from the camera (job 74): the stage's face material opens the camera page, a capture becomes a GIF
 * (on the libffmpeg stand-in) that opens in the GIF player; the player (also opened by the light-video share) shows a GIF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FFMpegStandIn::class],
    instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC])
class FaceCreateTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    @After
    fun tearDown() {
        // ShadowCamera keeps added camera infos in static state, so clearing them keeps one test's
        // cameras out of the next test.
        ShadowCamera.clearCameraInfo()
    }

    /**
     * Every wait in these tests uses the same first argument, 30.
     */
    private fun await(done: () -> Boolean) = StandInBackend.await(30, done = done)

    /** Presses the Compose button whose text is [text]. */
    private fun press(root: View, text: String) {
        // This is a pre-order, depth-first search for the first semantics node whose Text list has
        // an entry equal to text. It returns null when no node in the subtree matches.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
            else n.children.firstNotNullOfOrNull { find(it) }
        // This walks views depth-first. For a Compose root it searches that root's unmerged
        // semantics tree; for any other ViewGroup it recurses into the children in order. The
        // first match wins.
        fun walk(v: View): SemanticsNode? = (if (v is ViewRootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        var node = walk(root)!!
        // In the unmerged tree the text node usually carries no click action, so the loop climbs
        // parents until one has OnClick. If the root is passed without finding one, the !! fails
        // the test.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        // The click action is invoked directly instead of sending a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun job74TheStageFaceMaterialOpensTheCameraAndACaptureOpensAsAGif() {
        StandInBackend.letComposeRecompose()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        val stage = start(nextStarted(host, 30)!!) as StageActivity
        // Waits until the stage has set its componentProvider or is finishing, so the material
        // event below is not posted too early.
        await { stage.componentProvider != null || stage.isFinishing }
        // the face material in the stage's goods list, as the list posts it
        EventService.postWith(EventContract.CHOOSE_MATERIAL,
            JsonUtil.toJson(mapOf<String, Any>("material_item" to TypedMaterialElement("good", FACE_CREATE))))

        // the device: a front camera that takes 1280 pictures; the user allows the camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        // Opens camera 0 only to set the picture sizes its parameters report. Releasing it
        // afterwards lets the camera page open it again.
        Camera.open(0).apply { parameters.set("picture-size-values", "1280x720,640x480") }.release()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val face = start(nextStarted(stage)!!) as CamerafaceActivity

        press(face.window.decorView, face.getString(R.string.record))
        // Reads the page's private Camera through cameraProxy by reflection, so the test can fire
        // its preview callback.
        val camera = ReflectionHelpers.getField<Camera>(ReflectionHelpers.getField(face, "cameraProxy"), "mCamera")
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of one 640x480 frame at 12 bits per pixel, as
        // in YUV 4:2:0 formats. Every byte is 100.
        shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2) { 100 })
        press(face.window.decorView, face.getString(R.string.finish))

        val player = nextStarted(face, 30)!!
        assertEquals(GifPlayerActivity::class.java.name, player.component!!.className)
        // The player's ROUTE_PARAM extra is JSON text whose "url" field is the GIF's path.
        val gif = File(JSON.parseObject(player.getStringExtra("ROUTE_PARAM")).getString("url"))
        assertTrue(gif.name.endsWith(".gif") && gif.length() > 0)
        // one frame went to ffmpeg: the frames became a video, the video the GIF
        assertEquals(gif.absolutePath, FFMpegStandIn.commands.last().last())
        // The frame was written as a JPEG into temp_img next to the GIF, numbered from 00000.
        assertTrue(File(gif.parentFile, "temp_img/00000.jpg").isFile)
        assertTrue(face.isFinishing)
    }

    /** The camera page opens the camera on start, before its preview surface exists; the surface's arrival reopened it
     * and dropped the first without letting it go, so a device's camera stayed held and the preview stayed black. */
    @Test
    fun job74TheCameraOpenedOnStartIsLetGoWhenThePreviewSurfaceArrives() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val face = StandInBackend.open(CamerafaceActivity::class.java)
        // Takes the camera that was opened at start, before any surface exists.
        val opened = ReflectionHelpers.getField<Camera>(ReflectionHelpers.getField(face, "cameraProxy"), "mCamera")
        val surface = ReflectionHelpers.getField<SurfaceView>(face, "previewSurface")
        // The callbacks are copied first, so any callback added or removed during surfaceCreated
        // does not disturb the loop.
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
        assertTrue(shadowOf(opened).isReleased)
    }

    @Test
    fun job74TheGifPlayerShowsTheGifAndCloses() {
        val gif = File(RuntimeEnvironment.getApplication().cacheDir, "face.gif")
        // a 1x1 GIF
        gif.writeBytes(byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0, 33, -7, 4, 0, 0, 0, 0,
            0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as the light-video share's play button does
        RouterCompanion.instance.goWithParams(host, "/player/gif", JSONObject().fluentPut("url", gif.absolutePath).toJSONString())
        // Starts the intent the route recorded for the host.
        val player = start(nextStarted(host)!!) as GifPlayerActivity
        val view = player.findViewById<ImageView>(R.id.gif_view)
        // The image loads asynchronously, so the test waits until the drawable has become a
        // GifDrawable.
        await { view.drawable is GifDrawable }
        assertTrue(view.drawable is GifDrawable)
        player.findViewById<View>(R.id.close_iv).performClick()
        assertTrue(player.isFinishing)
    }
}
