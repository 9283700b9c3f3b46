/*
 * Shows a routed image inside a crop view, lets the user pick a crop ratio, then saves the cropped
 * result to a picture file and returns it to the caller. onCreate reads the route parameters and
 * sizes the crop frame, and it adds ratio buttons when the move flag is set. onStart decodes and
 * rotates the bitmap on an IO coroutine, then hands it to the view on the main thread. The next
 * button clips the view and saves on IO. Saving scales the crop back toward the requested size, or
 * makes it circular, and posts the file's Uri and path as the activity result.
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
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.BitmapUtils
import com.alnedex.android.style.R
import com.alnedex.android.style.ui.view.ClipViewLayout
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.provider.DirectFileProvider
import com.callevex.android.library.router.RouteHelpUtil

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 描述: 图片裁剪界面
 *
 */
class ClipImageActivity : AppCompatActivity() {

    /**
     * Current crop frame size passed to the clip view; the ratio buttons change these after
     * onCreate.
     */
    var width = 0
    var height = 0
    /**
     * Requested size kept unchanged, so saving can scale the crop back to it whatever ratio was
     * picked.
     */
    var widthFromIntent = 0
    var heightFromIntent = 0

    var isCircle = false

    var showMove = false

    /**
     * Set in onCreate before onStart reads it on the IO coroutine.
     */
    private lateinit var mImageFile: LocalMediaFileDesc

    /**
     * True means the saved bitmap is scaled to exactly the requested width and height; false keeps
     * the crop's aspect ratio and matches only the requested height.
     */
    var keepIntentSize = true

    /**
     * Guards onStart so returning from the background does not decode the image again; reset only
     * when loading fails, so a later onStart retries.
     */
    private var imageLoadStarted = false

    // 目标图片格式
    private var format = ".png"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip)

        val paramMap = RouteHelpUtil.getRouteMapParam(intent)
        val imageFile = RouteHelpUtil.getRouteValueFromMap(paramMap, "image_file", LocalMediaFileDesc::class.java)
        // Without an image there is nothing to crop, so the activity closes before any view is set
        // up.
        if (imageFile == null) {
            finish()
            return
        } else {
            mImageFile = imageFile
        }
        width = RouteHelpUtil.getRouteIntValueFromMap(paramMap, "width")
        height = RouteHelpUtil.getRouteIntValueFromMap(paramMap, "height")
        isCircle = RouteHelpUtil.getRouteBooleanValueFromMap(paramMap, "circle")
        showMove = RouteHelpUtil.getRouteBooleanValueFromMap(paramMap, "move")

        // Snapshot taken before any ratio button can change width or height.
        widthFromIntent = width
        heightFromIntent = height

        keepIntentSize = true
        val mClipViewLayout = findViewById<ClipViewLayout>(R.id.clipViewLayout)
        // The frame is sized before the bitmap arrives, since decoding happens later in onStart.
        mClipViewLayout.setSize(width, height, isCircle)
        val onClickListener = View.OnClickListener {
            when (it.id) {
                // 返回上一页
                R.id.cp_topbar_back -> finish()
                // 下一步
                R.id.cp_topbar_next -> {
                    generateUriAndReturn()
                }
            }
        }
        findViewById<ImageView>(R.id.cp_topbar_back).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.cp_topbar_next).setOnClickListener(onClickListener)

        // Landscape requests get the 16:9 and 16:5 choices; square or portrait requests get 9:16
        // and 16:16.
        if (showMove) {
            if (width > height) {
                showClipOrientationBar(ORIENTATION_HORIZONTAL)
            } else {
                showClipOrientationBar(ORIENTATION_VERTICAL)
            }
        }
    }

    /**
     * @param type 100: width > height
     *             200: width <= height
     */
    private fun showClipOrientationBar(type: Int) {
        // Each button's tag records whether it is selected; clicking the selected one returns
        // early, so a ratio factor is never applied twice in a row.
        val ll = findViewById<LinearLayout>(R.id.clip_orientation_bottom_ly)
        ll.visibility = View.VISIBLE

        if (type == ORIENTATION_HORIZONTAL) { // 横向
            findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.horizontal_169_select)
            findViewById<ImageView>(R.id.clip_orientation_iv1).tag = true
            findViewById<ImageView>(R.id.clip_orientation_iv1).setOnClickListener {
                if (it.tag != null && it.tag as Boolean) {
                    return@setOnClickListener
                }
                findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.horizontal_169_select)
                findViewById<ImageView>(R.id.clip_orientation_iv1).tag = true
                findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.horizontal_165_unselect)
                findViewById<ImageView>(R.id.clip_orientation_iv2).tag = false
                logger.info("11height:$height width:$width")
                // Restoring the requested height undoes the 5/9 applied by the other button. For example, with
                // width 1600 and height 900, choosing 16:5 gives height 500, and choosing 16:9
                // again gives 900.
                height = heightFromIntent
                findViewById<ClipViewLayout>(R.id.clipViewLayout).setSize(width, height, isCircle)
                keepIntentSize = true
            }
            findViewById<TextView>(R.id.clip_orientation_tv1).text = "16:9"

            findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.horizontal_165_unselect)
            findViewById<ImageView>(R.id.clip_orientation_iv2).setOnClickListener {
                if (it.tag != null && it.tag as Boolean) {
                    return@setOnClickListener
                }
                findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.horizontal_169_unselect)
                findViewById<ImageView>(R.id.clip_orientation_iv1).tag = false
                findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.horizontal_165_select)
                findViewById<ImageView>(R.id.clip_orientation_iv2).tag = true
                logger.info("22height:$height width:$width")
                // For example, a height of 900 becomes round(900 × 5/9) = 500.
                height = Math.round(height.times(5f / 9))
                findViewById<ClipViewLayout>(R.id.clipViewLayout).setSize(width, height, isCircle)
                keepIntentSize = false
            }
            findViewById<TextView>(R.id.clip_orientation_tv2).text = "16:5"
        } else if (type == ORIENTATION_VERTICAL) {
            findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.vertical_916_select)
            findViewById<ImageView>(R.id.clip_orientation_iv1).tag = true
            findViewById<ImageView>(R.id.clip_orientation_iv1).setOnClickListener {
                if (it.tag != null && it.tag as Boolean) {
                    return@setOnClickListener
                }
                findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.vertical_916_select)
                findViewById<ImageView>(R.id.clip_orientation_iv1).tag = true
                findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.vertical_1616_unselect)
                findViewById<ImageView>(R.id.clip_orientation_iv2).tag = false
                logger.info("11height:$height width:$width")
                // Scales the current width rather than restoring the requested one; for example,
                // after 16:16 made the width 1600, 1600 × 9/16 gives 900 again.
                width = Math.round(width.times(9f / 16))
                findViewById<ClipViewLayout>(R.id.clipViewLayout).setSize(width, height, isCircle)
                keepIntentSize = true
            }
            findViewById<TextView>(R.id.clip_orientation_tv1).text = "9:16"

            findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.vertical_1616_unselect)
            findViewById<ImageView>(R.id.clip_orientation_iv2).setOnClickListener {
                if (it.tag != null && it.tag as Boolean) {
                    return@setOnClickListener
                }
                findViewById<ImageView>(R.id.clip_orientation_iv1).setImageResource(R.drawable.vertical_916_unselect)
                findViewById<ImageView>(R.id.clip_orientation_iv1).tag = false
                findViewById<ImageView>(R.id.clip_orientation_iv2).setImageResource(R.drawable.vertical_1616_select)
                findViewById<ImageView>(R.id.clip_orientation_iv2).tag = true
                logger.info("22height:$height width:$width")
                // For example, a width of 900 becomes round(900 × 16/9) = 1600, making the frame
                // 1600 by 900 when the height is 900.
                width = Math.round(width.times(16f / 9))
                findViewById<ClipViewLayout>(R.id.clipViewLayout).setSize(width, height, isCircle)
                keepIntentSize = false
            }
            findViewById<TextView>(R.id.clip_orientation_tv2).text = "16:16"
        }
    }

    override fun onStart() {
        super.onStart()
        // Flag is set before launching, so a second onStart during loading also returns here.
        if (imageLoadStarted) return
        imageLoadStarted = true

        // 加载图片
        GlobalScope.launch(Dispatchers.IO) {
            // 初始化，解析数据
            try {
                // 先检测图片格式，确定保存的文件后缀
                checkImageFormat()
                // 读取图片
                val bitmap = MediaFileUtil.createBitmap(mImageFile)
                // 处理图片的旋转
                val angle = BitmapUtils.readPictureDegree(this@ClipImageActivity, Uri.parse(mImageFile.uri))
                logger.info("onStart bitmap angle:$angle")
                // Only a positive EXIF angle triggers a rotated copy; otherwise the decoded bitmap
                // is used as is.
                val rotaingBitmap = if (angle > 0) {
                    BitmapUtils.rotaingImageView(angle, bitmap)
                } else {
                    bitmap
                }
                // View updates must run on the main thread; this also hides the loading overlay
                // only on success.
                GlobalScope.launch(Dispatchers.Main) {
                    findViewById<ClipViewLayout>(R.id.clipViewLayout).setImageSrc(rotaingBitmap)
                    findViewById<FrameLayout>(R.id.loading_ly).visibility = View.GONE
                }
            } catch (e: Throwable) {
                // Any failure in format checking, decoding or rotation ends here and clears the
                // flag for a retry on the next onStart.
                GlobalScope.launch(Dispatchers.Main) {
                    imageLoadStarted = false
                    ToastActor.tipDefault(this@ClipImageActivity, ResourcesUtil.getString(R.string.file_not_found))
                }
            }
        }
    }

    /**
     * Substring match, so values such as "jpg" or "image/jpeg" both select .jpg; any other format
     * keeps the .png default. The suffix only affects the file name.
     */
    private fun checkImageFormat() {
        val imageFileFormat = mImageFile.format
        if (imageFileFormat.contains("jpg") || imageFileFormat.contains("jpeg")) {
            format = ".jpg"
        }
    }

    /**
     * A null crop closes the screen without calling setResult, so the caller receives the default
     * canceled result.
     */
    private fun generateUriAndReturn() {
        // 调用返回剪切图
        val zoomedCropBitmap: Bitmap? = findViewById<ClipViewLayout>(R.id.clipViewLayout).clip()
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null")
            finish()
            return
        }
        saveBitmapReturn(zoomedCropBitmap)
    }

    /**
     * The non-cancelable dialog blocks the screen until the IO work below posts success or failure
     * back to the main thread.
     */
    private fun saveBitmapReturn(bitmap: Bitmap) {
        //保存图片
        val dialog = MaterialAlertDialogBuilder(this@ClipImageActivity)
            .setMessage(ResourcesUtil.getString(R.string.cliping_please_wait))
            .setCancelable(false)
            .create()
        dialog.show()
        GlobalScope.launch(Dispatchers.IO) {
            var fileResultUri: Uri? = null
            var fileResultPath: String? = null
            try {
                // The file name is the current time in milliseconds plus the chosen suffix, in a
                // "user_clip" folder under the pictures directory.
                val file = AndroidFile(
                    this@ClipImageActivity,
                    Environment.DIRECTORY_PICTURES,
                    "user_clip",
                    System.currentTimeMillis().toString() + format
                ).toFile()
                val fos = FileOutputStream(file)
                // 经过裁剪的头像 直接放大缩小到目标尺寸
                var clipFitBitmap = bitmap
                // A square crop smaller than 500 pixels, or any crop in circle mode, becomes a
                // circular image instead of being scaled.
                if ((bitmap.width == bitmap.height && bitmap.width < 500) || isCircle) {
                    clipFitBitmap = getCircularBitmap(bitmap)
                } else {
                    // No scaling when the crop height already equals the requested height.
                    if (bitmap.height != heightFromIntent) {
                        // Width-to-height ratio of the crop; for example, an 800 by 250 crop gives
                        // 3.2, so without keepIntentSize and a requested height of 900 it becomes
                        // 2880 by 900, while with keepIntentSize and a request of 1600 by 900 it
                        // becomes 1600 by 900.
                        val percent: Float = clipFitBitmap.width.toFloat() / clipFitBitmap.height
                        if (keepIntentSize) {
                            clipFitBitmap = Bitmap.createScaledBitmap(
                                clipFitBitmap,
                                widthFromIntent,
                                heightFromIntent,
                                true
                            )
                        } else {
                            clipFitBitmap = Bitmap.createScaledBitmap(
                                clipFitBitmap,
                                (percent * (heightFromIntent)).toInt(),
                                heightFromIntent,
                                true
                            )
                        }
                    }
                }
                clipFitBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                // The source crop is no longer needed once its scaled or circular copy has been
                // written.
                bitmap.recycle()
                fos.flush()
                fos.close()
                // Uri and path stay null if writing throws, which later selects the failure
                // branch.
                fileResultUri = DirectFileProvider.getUriForFile(file)
                fileResultPath = file.absolutePath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Copied into vals so the main-thread coroutine captures fixed values instead of the
            // mutable vars.
            val finalFileUri = fileResultUri
            val finalFilePath = fileResultPath
            GlobalScope.launch(Dispatchers.Main) {
                // On success the result extra "clip_result" describes the saved file with format
                // "png" and the screen closes; on failure the user stays on the screen to try
                // again.
                if (finalFileUri != null && finalFilePath != null) {
                    val resultIntent = Intent()
                    RouteHelpUtil.setRouteMapParam(resultIntent, mapOf("clip_result" to LocalMediaFileDesc.create(finalFileUri.toString(), finalFilePath, "png")))
                    setResult(RESULT_OK, resultIntent)
                    dialog.dismiss()
                    finish()
                } else {
                    ToastActor.tipDefault(this@ClipImageActivity, ResourcesUtil.getString(R.string.clip_fail_retry))
                    dialog.dismiss()
                }
            }
        }
    }

    // 获取圆形头像
    fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        // Output is a square as wide as the shorter side; for example, an 800 by 600 bitmap gives
        // a 600 by 600 output with radius 300 centered at (300, 300).
        val output = if (bitmap.width > bitmap.height) {
            Bitmap.createBitmap(bitmap.height, bitmap.height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(output)
        val color = -0xbdbdbe
        val paint = Paint()
        // Source and destination rects are both the full bitmap, so the bitmap is drawn unscaled
        // at the origin and only its top-left square falls inside the output.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val radius =
            (if (bitmap.width > bitmap.height) bitmap.height else bitmap.width).toFloat() / 2
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where the circle was already drawn, so the corners stay
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    companion object {

        val logger: Logger = LoggerFactory.getLogger(ClipImageActivity::class.java)

        /**
         * Values passed to showClipOrientationBar; the setters are private, so only this companion
         * can change them.
         */
        var ORIENTATION_HORIZONTAL = 100
            private set
        var ORIENTATION_VERTICAL = 200
            private set
    }
}
