/*
 * Shows an image passed in through the route so a filter can be picked and applied. onCreate
 * parses the route parameter in initData, then initView sets up the buttons and starts resolving
 * the image path. On success the bitmap is decoded, the GPUImageView is sized to fit the screen,
 * and ImageFilterProxy is given the views and bitmap. A null bitmap or a failed path resolution
 * shows a network-error toast and closes the screen.
 */
package com.syneren.media.process.image.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.syneren.media.process.image.R
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.util.BitmapResolveUtil
import com.callevex.android.library.router.RouteHelpUtil
import jp.co.cyberagent.android.gpuimage.GPUImageView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImageFilterActivity : AppCompatActivity() {


    /**
     * Created in initView before the path is resolved, given the views and bitmap once loading
     * succeeds, and released in onDestroy through onDestory.
     */
    private lateinit var imageFilterProxy: ImageFilterProxy


    /**
     * Set in initData; initView later replaces its imageFileDesc with the resolved path.
     */
    private lateinit var param: ImageProcessServiceParam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_filter)
        // initData has to run first because initView reads param.
        initData()
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.close_iv).setHumanClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.check_iv).setHumanClickListener {
            imageFilterProxy.check()
        }
        // The check button stays disabled until install has run, so check cannot be called on a
        // proxy that has no image yet.
        findViewById<ImageView>(R.id.check_iv).isEnabled = false
        imageFilterProxy = ImageFilterProxy(this);
        // Resolution starts on execute(); both callbacks wrap their view work in
        // ThreadUtil.runOnUi.
        BitmapResolveUtil.resolvePath(
            this,
            param.imageFileDesc
        ).onSuccess {
                // BitmapResolveUtil.resolve and install both receive the resolved path, not the
                // original description.
                param.imageFileDesc = it
                val bitmap = BitmapResolveUtil.resolve(param)
                // A null bitmap is treated like a failed resolve: show the network-error toast and
                // close.
                if (bitmap == null) {
                    ThreadUtil.runOnUi {
                        ToastActor.tipCenter(
                            this@ImageFilterActivity,
                            resources.getString(R.string.image_net_exception)
                        )
                        finish()
                    }
                } else {
                    ThreadUtil.runOnUi {
                        findViewById<ProgressBar>(R.id.loading_pb).visibility = View.GONE
                        // Fit the preview into the screen width and the screen height minus 240dp
                        val rcWidth =
                            resources.displayMetrics.widthPixels
                        val rcHeight = resources.displayMetrics.heightPixels - DensityUtil.dp2px(this, 240f)
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        // A bitmap smaller than both limits keeps its own size; otherwise the
                        // side that reaches its limit first is fitted and the other scaled.
                        // Example: 2000x1000 with rcWidth 1080 gives 1080x540.
                        if (bitmapWidth < rcWidth && bitmapHeight < rcHeight) {
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.width =
                                bitmapWidth
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.height =
                                bitmapHeight
                        } else if (bitmapWidth.toLong() * rcHeight > bitmapHeight.toLong() * rcWidth) {
                            // The bitmap's aspect ratio is compared with the box's by
                            // cross-multiplying in Long so that large sizes cannot overflow Int; a
                            // relatively wider bitmap is pinned to rcWidth.
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.width =
                                rcWidth
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.height =
                                rcWidth * bitmapHeight / bitmapWidth
                        } else {
                            // A relatively taller bitmap is pinned to rcHeight, e.g. 1000x3000 in
                            // a 1080x1800 box: 1000*1800 is not greater than 3000*1080, so the
                            // view becomes 600x1800.
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.width =
                                rcHeight * bitmapWidth / bitmapHeight
                            findViewById<GPUImageView>(R.id.gpu_image_view).layoutParams.height =
                                rcHeight
                        }
                        logger.info(" bitmapWidth " + bitmapWidth + " bitmapHeight " + bitmapHeight)
                        logger.info(
                            " paramWidth " + findViewById<GPUImageView>(
                                R.id.gpu_image_view
                            ).layoutParams.width + " paramHeight " + findViewById<GPUImageView>(
                                R.id.gpu_image_view
                            ).layoutParams.height
                        )
                        findViewById<GPUImageView>(R.id.gpu_image_view).setImage(bitmap)
                        // The proxy receives the style list, the preview view and param.index
                        // before install hands it param and the bitmap.
                        imageFilterProxy.onCreate(
                            findViewById(R.id.style_rc),
                            findViewById(R.id.gpu_image_view),
                            param.index
                        )
                        imageFilterProxy.install(param, bitmap)
                        findViewById<ImageView>(R.id.check_iv).isEnabled = true
                    }
                }
            }
            .onFail { _, _ ->
                ThreadUtil.runOnUi {
                    // Any path-resolution failure ends the screen with the same toast; both error
                    // arguments are ignored.
                    ToastActor.tipCenter(
                        this@ImageFilterActivity,
                        resources.getString(R.string.image_net_exception)
                    )
                    finish()
                }
            }.execute()
    }

    private fun initData() {
        // The route map needs a "param" entry holding the JSON of an ImageProcessServiceParam; if
        // the parse returns null, the !! throws here.
        val routeParams = RouteHelpUtil.getRouteMapParam(intent)
        param = JsonUtil.parseObject(
            routeParams["param"].toString(),
            ImageProcessServiceParam::class.java
        )!!
    }

    override fun onDestroy() {
        imageFilterProxy.onDestory()
        super.onDestroy()
    }

    companion object {

        /**
         * Logs the bitmap size and the view size that the fitting step produced.
         */
        var logger: Logger = LoggerFactory.getLogger(ImageFilterActivity::class.java)
    }
}
