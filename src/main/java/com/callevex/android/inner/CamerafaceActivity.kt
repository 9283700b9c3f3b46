/*
 * Ties together a SurfaceView preview, a CameraOverlapProxy that runs the camera, and a
 * GifSaveSession that collects frames. onCreate hands the surface to the proxy, sets the preview
 * callback and the Compose content, then checks the camera permission. The proxy follows the
 * activity's lifecycle calls, but it is started only once permission is granted. recordState is
 * Compose state: the button reads it for its text and enabled flag, and onPreviewFrame reads it to
 * decide whether to collect a frame. The save runs through AppScheduling.execute, and results come
 * back to the main thread through AppScheduling.post.
 */
package com.callevex.android.inner

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.brinotia.pieces.R
import com.callevex.android.face.activity.CameraOverlapProxy
import com.callevex.android.face.gif.GifSaveSession
import com.callevex.android.library.helper.PermissionHelper
import com.callevex.android.library.router.RouterHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The face expression page ("/face/create"): the front camera's preview, a button that starts collecting frames and a
 * second press that makes them into a GIF, which then opens in the GIF player ("/player/gif").
 */
class CamerafaceActivity : AppCommonActivity() {

    /** 0 waiting, 1 collecting frames, 2 making the GIF. */
    private val recordState = mutableStateOf(STATE_IDLE)

    /**
     * Created in onCreate before setContent, because the composable's AndroidView factory returns
     * this same view.
     */
    private lateinit var previewSurface: SurfaceView
    private lateinit var cameraProxy: CameraOverlapProxy
    private val permissionHelper = PermissionHelper(listOf(Manifest.permission.CAMERA))
    /**
     * Set only in the permission success callback. onStart checks it so the camera is not started
     * before permission is granted.
     */
    private var cameraAllowed = false
    private var gifSaveSession: GifSaveSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        previewSurface = SurfaceView(this)
        cameraProxy = CameraOverlapProxy(this)
        // The proxy gets the surface before any lifecycle call reaches it.
        cameraProxy.onCreateView(previewSurface)
        cameraProxy.setPreviewCallback { data, camera -> onPreviewFrame(data, camera) }
        // Reading recordState.value inside the content makes the UI recompose whenever the state
        // changes.
        setContent { renderContent(recordState.value) }
        permissionHelper.check(PERMISSION_CODE, this)
            .onSuccess {
                cameraAllowed = true
                // Granted from the system prompt: the page is already started, so the camera opens now.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) cameraProxy.onStart()
            }
            .onFail { _, msg ->
                ToastActor.tip(this, msg)
                // Without camera permission the page closes after showing the helper's message.
                finish()
            }
            .execute()
    }

    override fun onStart() {
        super.onStart()
        if (cameraAllowed) cameraProxy.onStart()
    }

    override fun onResume() {
        super.onResume()
        cameraProxy.onResume()
    }

    override fun onPause() {
        super.onPause()
        cameraProxy.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraProxy.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the helper can complete the check started in onCreate and call its
        // onSuccess or onFail.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * First press starts collecting frames; the second makes the GIF off the main thread (GifSaveSession.finish waits
     * for every frame), then opens it in the GIF player and closes this page.
     */
    private fun onRecordClick() {
        if (recordState.value == STATE_IDLE) {
            // The session exists before the state flips, so the first frame collected in the
            // recording state has somewhere to go.
            gifSaveSession = GifSaveSession().also { it.prepare(this) }
            recordState.value = STATE_RECORDING
        } else if (recordState.value == STATE_RECORDING) {
            // STATE_SAVING disables the button, so a third press cannot start a second save, and
            // onPreviewFrame stops adding frames.
            recordState.value = STATE_SAVING
            // Not null here, because it was set on the press that entered STATE_RECORDING.
            val session = gifSaveSession!!
            AppScheduling.execute {
                try {
                    // Blocks this background thread until every frame is written.
                    val gifFile = session.finish()
                    // Navigation and finish go back to the main thread through this post.
                    AppScheduling.post {
                        RouterHolder.ROUTER.goWithParams(this, "/player/gif",
                            JSONObject().fluentPut("url", gifFile.absolutePath).toJSONString())
                        finish()
                    }
                } catch (e: Exception) {
                    logger.error("gif save failed", e)
                    // The state returns to idle, so the next press starts a fresh session.
                    AppScheduling.post {
                        ToastActor.tip(this, ResourcesUtil.getString(R.string.save_fail_retry))
                        recordState.value = STATE_IDLE
                    }
                }
            }
        }
    }

    /** While collecting, each preview frame (NV21) goes to the GIF as an upright bitmap; GifSaveSession keeps 5 a second. */
    private fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (recordState.value != STATE_RECORDING) return
        // The preview size is read from the camera for each frame, so the conversion matches this
        // buffer's layout.
        val size = camera.parameters.previewSize
        gifSaveSession?.addBitmap(uprightFrame(data, size.width, size.height))
    }

    private fun uprightFrame(nv21: ByteArray, width: Int, height: Int): Bitmap {
        // One ARGB int per pixel. For example, 640x480 gives 307200 ints, while the NV21 buffer
        // holds 460800 bytes, 1.5 per pixel.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Masking with 0xff turns the signed byte into 0..255.
                val luma = nv21[y * width + x].toInt() and 0xff
                // One V,U pair for each 2x2 block, after the Y plane.
                val uv = width * height + (y shr 1) * width + (x and 1.inv())
                // Worked example with width 640 and height 480: x=5, y=3 gives uv = 307200 + 1*640
                // + 4 = 307844. V is read at that byte and U right after it.
                val v = (nv21[uv].toInt() and 0xff) - 128
                val u = (nv21[uv + 1].toInt() and 0xff) - 128
                // YUV-to-RGB conversion with the chroma centred at 0. Each channel is clamped
                // because luma plus the chroma terms can leave 0..255.
                val r = (luma + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (luma - 0.344f * u - 0.714f * v).toInt().coerceIn(0, 255)
                val b = (luma + 1.772f * u).toInt().coerceIn(0, 255)
                // Packs full alpha and R, G, B into one ARGB_8888 int.
                pixels[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        val frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        // In landscape the frame is kept as the sensor delivered it, without rotation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return frame
        // Front sensors lie at 270 degrees to a portrait screen.
        return Bitmap.createBitmap(frame, 0, 0, width, height, Matrix().apply { postRotate(270f) }, true)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CamerafaceActivity::class.java)
        /**
         * Request code of the camera permission check started in onCreate.
         */
        private const val PERMISSION_CODE = 10024
        private const val STATE_IDLE = 0
        private const val STATE_RECORDING = 1
        private const val STATE_SAVING = 2

        /** The camera preview with the record button over it; [recordState] picks the button's text. */
        @JvmStatic
        @Composable
        fun renderContent(recordState: Int) {
            // The cast works only when this content is set by CamerafaceActivity itself, as
            // onCreate does.
            val activity = LocalContext.current as CamerafaceActivity
            Box(Modifier.fillMaxSize()) {
                // The factory hands over the existing preview surface instead of creating a new
                // view.
                AndroidView(factory = { activity.previewSurface }, modifier = Modifier.fillMaxSize())
                Button(
                    onClick = { activity.onRecordClick() },
                    enabled = recordState != STATE_SAVING,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp)
                ) {
                    // Shows the record label only while idle. Both recording and saving show the
                    // finish label.
                    Text(ResourcesUtil.getString(if (recordState == STATE_IDLE) R.string.record else R.string.finish))
                }
            }
        }
    }
}
