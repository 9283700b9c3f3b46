/*
 * Hosts a sketch board where the user draws over a model image, then hands the drawing to an
 * upload proxy. onCreate connects a SketchViewProxy to the root layout and the board, then parses
 * the launching intent asynchronously. A true result creates the upload proxy and loads the model
 * image by URL; a false result or a failure shows a loading-failure toast and closes the screen.
 * Pressing save gives the proxy a function that builds a bitmap from the board, so saving has no
 * effect until parsing has succeeded.
 */
package com.alnedex.android.magic.pen

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.magic.pen.proxy.MagicBrushIntentData
import com.alnedex.android.magic.pen.proxy.MagicBrushUploadProxy
import com.alnedex.android.magic.pen.proxy.SketchViewProxy
import com.alnedex.android.magic.pen.widget.SketchBoardView

class SketchActivity : AppCommonActivity() {

    lateinit var intentData:MagicBrushIntentData

    /**
     * Stays null until intent parsing returns true; saveImage calls it with a safe call, so a tap
     * on save before then is ignored.
     */
    var uploadProxy:MagicBrushUploadProxy? = null
    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }

    private lateinit var sketchViewProxy: SketchViewProxy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sketch)

        sketchViewProxy = SketchViewProxy(this,
                findViewById<FrameLayout>(R.id.sketch_root), findViewById<SketchBoardView>(R.id.palette))

        intentData = MagicBrushIntentData()
        // Each callback switches to the UI thread with runOnUi before it touches views or finishes
        // the activity.
        intentData.parseIntent(intent).onSuccess {

            ThreadUtil.runOnUi {
                // it is the parse result; false is handled exactly like a failure, with a toast
                // and finish.
                if(it) {
                    uploadProxy = MagicBrushUploadProxy(intentData, this);
                    findViewById<SketchBoardView>(R.id.palette).loadModelByUrl(intentData.getModelImageUrl())
                }else{
                    ToastActor.tip(this,ResourcesUtil.getString(R.string.image_loading_failure))
                    finish()
                }
            }
        }.onFail{_,_->
            ThreadUtil.runOnUi {
                ToastActor.tip(this,ResourcesUtil.getString(R.string.image_loading_failure))
                finish()
            }

        }.execute()


        findViewById<TextView>(R.id.save).setOnClickListener {
            saveImage()
        }

        findViewById<ImageView>(R.id.sketch_back_iv).setOnClickListener {
            finish()
        }
    }

    private fun saveImage() {
        Log.i("SketchActivity"," saveImage uploadProxy:${uploadProxy}")
        // The bitmap is built inside the lambda, so it is produced when the proxy invokes it
        // rather than at the moment of the tap.
        uploadProxy?.onUserDonePaint({
            var bitmap = findViewById<SketchBoardView>(R.id.palette).buildBitmap()
            bitmap
        })

    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
    override fun onDestroy() {
        super.onDestroy()

    }



}
