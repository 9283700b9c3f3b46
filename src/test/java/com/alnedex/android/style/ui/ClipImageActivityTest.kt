/*
 * Drives the image crop page under Robolectric. A helper writes a red 400x300 PNG to the cache
 * directory, passes it through the route map with a 200x200 target, builds the activity visible
 * and waits for the loading layer to hide. One test checks that loading finishes; the other drags
 * the picture and checks that its offset survives the page going to the background and coming
 * back.
 */
package com.alnedex.android.style.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.alnedex.android.style.ui.view.ClipViewLayout
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.style.R
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.library.router.RouteHelpUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

/** Job 71: a picked picture is loaded into the crop page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClipImageActivityTest {

    /** Opens the crop page on a picked 400x300 picture and waits until it is loaded. */
    private fun openCropPage(): ActivityController<ClipImageActivity> {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.Companion.Operate.setAppContext(app)
        val picture = File(app.cacheDir, "cover.png")
        picture.outputStream().use {
            // The colour does not matter, only that a real decodable PNG exists at the path.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, ClipImageActivity::class.java)
        RouteHelpUtil.setRouteMapParam(intent, mapOf(
            "image_file" to com.syneren.android.util.LocalMediaFileDesc.create(Uri.fromFile(picture).toString(), picture.absolutePath, "png"),
            "width" to 200, "height" to 200, "circle" to false))
        val controller = Robolectric.buildActivity(ClipImageActivity::class.java, intent)
        // The theme is set on the not yet created activity, before setup runs onCreate and
        // inflates the layout.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().visible().get()
        // The picture loads asynchronously, so the helper waits until the loading layer is GONE
        // before handing back the controller.
        await { activity.findViewById<View>(R.id.loading_ly).visibility == View.GONE }
        return controller
    }

    @Test
    fun thePickedPictureIsLoadedForCropping() {
        val activity = openCropPage().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_ly).visibility)
    }

    @Test
    fun theCropStaysWhenTheUserLeavesAndComesBack() {
        val controller = openCropPage()
        val activity = controller.get()
        // the user drags the picture 30 px to the right under the frame
        val clip = activity.findViewById<ClipViewLayout>(R.id.clipViewLayout)
        val t = SystemClock.uptimeMillis()
        // All three events share one timestamp and y, so only x changes: 100 to 130 makes a 30 px
        // horizontal drag.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 130f, MotionEvent.ACTION_UP to 130f)) {
            clip.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }
        val image = clip.getChildAt(0) as ImageView
        // Index MTRANS_X of the image matrix holds the horizontal translation after the drag.
        val moved = FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        // then leaves the screen and comes back: the picture stays where it was put
        controller.pause().stop().restart().start().resume()
        val shownX = { FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MTRANS_X] }
        // Gives the page a bounded chance to move the picture away from where it was dragged; the
        // test expects it not to.
        await(3) { shownX() != moved }
        // Zero tolerance: the offset after returning must equal the dragged one exactly.
        assertEquals(moved, shownX(), 0f)
    }
}
