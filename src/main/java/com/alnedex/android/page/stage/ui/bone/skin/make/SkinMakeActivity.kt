/*
 * Builds the skin-drawing screen. onCreate parses the launching intent into SkinIntentData. On
 * success it creates the event handler, the preview and element proxies and the part pager, then
 * wires them to each other. On failure it shows the message as a toast and closes the screen.
 * Activity results are forwarded to an ActivityResultProcessorManager that the event handler also
 * holds, and preview images are fetched by URL through ImageLoader.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.skin.make.pager.SkinPartViewPagerProxy
import com.alnedex.android.play.stage.core.support.bone.skin.worker.ImageResolver
import com.callevex.android.library.util.ActivityResultProcessorManager

import org.slf4j.LoggerFactory

/**
 * 皮肤绘制界面
 */
class SkinMakeActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(SkinMakeActivity::class.java)
    }

    /* 界面绘制相关 */

    private lateinit var mBoneElementPreviewProxy: BoneElementPreviewProxy
    private lateinit var mBoneElementProxy: BoneElementProxy
    private lateinit var mSkinPartViewPagerProxy: SkinPartViewPagerProxy

    /* 业务相关 */

    private lateinit var mIntentData: SkinIntentData
    private lateinit var mImageResolver: ImageResolver
    private lateinit var mSkinEventHandler: SkinEventHandler
    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_make)

        // Created before the intent is parsed, so onActivityResult has a manager to forward to
        // even when parsing fails.
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)

        mIntentData = SkinIntentData()
        // Turns preview image URLs into bitmaps through ImageLoader, using the application context
        // rather than this activity; a null bitmap is returned unchanged.
        mImageResolver = object : ImageResolver {
            override fun resolve(url: String): Bitmap? {
                return ImageLoader.requestBitmap(ContextHolder.appContext, url)
            }
        }
        // The parse outcome is reported through the onSuccess and onFail callbacks chained here,
        // with execute() closing the chain.
        intent.let {
            mIntentData.parseIntent(it)
        }.onSuccess {
            mSkinEventHandler = SkinEventHandler(this, mActivityResultProcessorManager)

            mBoneElementPreviewProxy = BoneElementPreviewProxy(this, mImageResolver)
            mBoneElementProxy = BoneElementProxy(this, mIntentData, mBoneElementPreviewProxy, mSkinEventHandler)
            mBoneElementProxy.onActivityCreate()

            mSkinPartViewPagerProxy = SkinPartViewPagerProxy(this, mSkinEventHandler, mIntentData)
            mSkinPartViewPagerProxy.onCreate()
            mSkinPartViewPagerProxy.loadSkinTypeList(mIntentData)

            // These bindings run only after both proxies exist. The handler reads part sizes from
            // the element proxy, and the element proxy reads part types from the pager.
            mSkinEventHandler.setSkinPartSizeProvider(mBoneElementProxy)
            mBoneElementProxy.bindSkinPartTypeProvider(mSkinPartViewPagerProxy)

        }.onFail { _, msg ->
            ThreadUtil.runOnUi {
                // Posted to the UI thread so that the toast and finish() run there, whatever
                // thread reports the failure.
                ToastActor.tipDefault(this@SkinMakeActivity, msg)

                // 退出界面
                finish()
            }
        }.execute()
    }

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById<View>(R.id.status_bar_place_holder)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to the shared manager after the base class handles it, so the event
        // handler's pending requests can receive it.
        mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        logger.info("onBackPressed")
        super.onBackPressed()
    }

    override fun onDestroy() {
        logger.info("onDestroy")
        super.onDestroy()
    }
}
