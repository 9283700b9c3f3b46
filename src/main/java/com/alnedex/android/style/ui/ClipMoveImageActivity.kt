/*
 * Shows a picked image in a ClipMoveLayout and returns the layout's position so the caller knows
 * which region the user chose. onCreate reads the image descriptor, sizes and flags from the
 * router parameters, wires the two top-bar buttons and sizes the layout. The first onStart decodes
 * and rotates the bitmap on an IO coroutine, then sets it on the layout and hides the loading
 * overlay on the main thread. Tapping next sends the first two values of the layout's position
 * array back as "image_zone" and closes the activity.
 */
package com.alnedex.android.style.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.basics.ui.util.BitmapUtils
import com.alnedex.android.style.R
import com.alnedex.android.style.ui.view.ClipMoveLayout
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.router.RouteHelpUtil

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ClipMoveImageActivity : AppCompatActivity() {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(ClipMoveImageActivity::class.java)
    }

    /**
     * Assigned in onCreate and read by the load in onStart.
     */
    private lateinit var mImageFile: LocalMediaFileDesc
    /**
     * Starts as the routed value; onCreate then rescales either width or height before passing
     * both to the layout.
     */
    var width = 0
    var height = 0
    var isCircle = false
    var showMove = false
    /**
     * Keeps the load to a single run, even when onStart is called again after the activity returns
     * from the background.
     */
    private var imageLoadStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_move)
        val bundle = RouteHelpUtil.getRouteMapParam(intent)
        // Without an "image_file" entry the activity finishes, and the early return skips the size
        // reading and button wiring.
        mImageFile = RouteHelpUtil.getRouteValueFromMap(bundle, "image_file", LocalMediaFileDesc::class.java) ?: run {
            finish()
            return
        }
        width = RouteHelpUtil.getRouteIntValueFromMap(bundle, "width")
        height = RouteHelpUtil.getRouteIntValueFromMap(bundle, "height")
        isCircle = RouteHelpUtil.getRouteBooleanValueFromMap(bundle, "circle")
        showMove = RouteHelpUtil.getRouteBooleanValueFromMap(bundle, "move")
        // Both buttons share the same branching on the clicked view's id, so each one only reaches
        // its own branch.
        findViewById<ImageView>(R.id.cp_topbar_back).setOnClickListener(View.OnClickListener {
            when (it.id) {
                R.id.cp_topbar_back -> finish()

                R.id.cp_topbar_next -> {
                    getMoveArrayReturn()
                }


            }
        })
        findViewById<TextView>(R.id.cp_topbar_next).setOnClickListener(View.OnClickListener {
            when (it.id) {
                R.id.cp_topbar_back -> finish()

                R.id.cp_topbar_next -> {
                    getMoveArrayReturn()
                }


            }
        })
        // Equal sides take the else branch. For example, 900x600 becomes 900x333 (600 × 5/9 =
        // 333.3), and 500x900 becomes 889x900 (500 × 16/9 = 888.9).
        if (width > height) {
            height = Math.round(height * (5 / 9f))
            findViewById<ClipMoveLayout>(R.id.clipMoveLayout).setSize(width, height, isCircle)
        } else {
            width = Math.round(width * (16 / 9f))
            findViewById<ClipMoveLayout>(R.id.clipMoveLayout).setSize(width, height, isCircle)
        }
    }

    override fun onStart() {
        super.onStart()
        if (imageLoadStarted) return
        imageLoadStarted = true
        // Decoding and reading the rotation run off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val tempBitmap = MediaFileUtil.createBitmap(mImageFile)
            val angle: Int = BitmapUtils.readPictureDegree(
                this@ClipMoveImageActivity,
                Uri.parse(mImageFile.uri)
            )
            logger.info("onStart bitmap angle:$angle")
            // The bitmap is rotated only for a positive angle.
            val rotaBitmap = if (angle > 0) {
                BitmapUtils.rotaingImageView(angle, tempBitmap)
            } else {
                tempBitmap
            }
            // View changes have to run on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                findViewById<ClipMoveLayout>(R.id.clipMoveLayout).setImageSrc(rotaBitmap)
                findViewById<FrameLayout>(R.id.loading_ly).visibility = View.GONE
            }
        }
    }

    private fun getMoveArrayReturn() {
        // The array needs at least two entries, and only indexes 0 and 1 are returned.
        val array = findViewById<ClipMoveLayout>(R.id.clipMoveLayout).getPostionArray()
        val intent = Intent()
        intent.putExtra("image_zone", floatArrayOf(array[0], array[1]))
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * Builds a square whose side is the shorter edge. A 400x300 source gives a 300x300 output with
     * radius 150, and the unscaled source at (0,0) is clipped to that circle.
     */
    fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        val output: Bitmap = if (bitmap.width > bitmap.height) {
            Bitmap.createBitmap(bitmap.height, bitmap.height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(output)
        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val roundPx = (if (bitmap.width > bitmap.height) bitmap.height else bitmap.width).toFloat() / 2
        paint.isAntiAlias = true
        // The cleared, transparent background is what stays outside the circle.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawCircle(roundPx, roundPx, roundPx, paint)
        // With SRC_IN, source pixels are kept only where the circle was already painted.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }
}
