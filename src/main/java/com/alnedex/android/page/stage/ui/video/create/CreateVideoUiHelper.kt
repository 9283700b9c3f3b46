/*
 * Drives a non-cancelable progress dialog while a video is saved, as the VideoSaveListener
 * callbacks arrive. Each callback switches to the main thread before updating the shared step,
 * frame and saved-image counters. The start callback shows the dialog and begins a one-second
 * handler loop. Each tick rewrites the dialog text for the current step and passes the estimated
 * remaining time to the activity. onFinish shows a toast and dismisses the dialog.
 */
package com.alnedex.android.page.stage.ui.video.create

import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.ui.video.save.listener.VideoSaveListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class CreateVideoUiHelper(
    val createVideoActivity: CreateVideoActivity,
    val handler: Handler
) :
    VideoSaveListener {

    companion object {
        private val logger = LoggerFactory.getLogger(CreateVideoUiHelper::class.java)
    }

    var mCreateVideoStep = CreateVideoStep.INIT

    var mFrameCount = 0
    var mSavedImageCount = 0

    var mUseTime = 0

    /**
     * Built at construction, so it reads mCreateVideoStep, which must be declared above it; at
     * INIT the message is the preparing text.
     */
    val dialog: AlertDialog = MaterialAlertDialogBuilder(createVideoActivity)
        .setTitle("正在生成视频")
        .setMessage(getTioForCurrentStep())
        .setCancelable(false)
        .create()

    /** 预期合成视频剩余时间 */
    var mExpectLeftTime: Long = -1L

    /** 从合成的监听事件开始,记录开始的起始时间 */
    var mLeftTimeBeginTime: Long = -1L

    /**
     * Reschedules itself through runCountTimeLoop, so it runs about once a second until the step
     * is SAVE_VIDEO_DONE.
     */
    private val mCountAction = object : Runnable {
        override fun run() {
            dialog.setMessage(getTioForCurrentStep())

            createVideoActivity.updateMergeProgess(getLeftTimeNow())

            runCountTimeLoop()
        }

    }

    //region VideoSaveListener ๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑๑

    override fun onSaveVideoStart(frameCount: Int) {
        logger.info("onSaveVideoStart frameCount:$frameCount")
        GlobalScope.launch(Dispatchers.Main) {
            mCreateVideoStep = CreateVideoStep.INIT
            mFrameCount = frameCount
            onStart()
        }
    }

    override fun onSavePictureProgress(nowCount: Int, allCount: Int) {
        logger.info("onSavePictureProgress nowCount:$nowCount/tallCount:$allCount")
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Only moves INIT forward, so a late progress report cannot pull a later step back;
            // Main.immediate runs inline when already on the main thread.
            if (mCreateVideoStep == CreateVideoStep.INIT) mCreateVideoStep =
                CreateVideoStep.SAVE_PICTURE
            mSavedImageCount = nowCount
        }
    }

    override fun onCreateVideoNativeStart() {
        logger.info("onCreateVideoNativeStart")
        GlobalScope.launch(Dispatchers.Main) {
            mLeftTimeBeginTime = System.currentTimeMillis()
            // The estimate is twice one second per 50 frames, in milliseconds: 120 frames gives
            // 120 / 50 = 2, so 2000 × 2 = 4000 ms.
            mExpectLeftTime = ((mFrameCount / 50 * 1000L).toFloat() * 2).toLong()
            mCreateVideoStep = CreateVideoStep.SAVE_VIDEO_NATIVE
        }

    }

    override fun onCreateVideoNativeDone(
        videoFileUri: String,
        videoFilePath: String,
        videoThumbnailImageUri: String,
        videoThumbnailImageFilePath: String
    ) {
        logger.info("onCreateVideoNativeDone")
        GlobalScope.launch(Dispatchers.Main) {
            createVideoActivity.onCreateVideoNativeDone(
                videoFileUri,
                videoFilePath,
                videoThumbnailImageUri,
                videoThumbnailImageFilePath
            )
        }
    }
    //endregion -----------------------------------------------------------------

    private fun onStart() {
        mUseTime = 0
        dialog.show()
        startCountTime()
    }

    fun showTipOnDialog(message: String) {
        dialog.setMessage(message)
    }

    fun onFinish(message:String){
        GlobalScope.launch(Dispatchers.Main) {
            ToastActor.tipDefault(createVideoActivity, message)
            dialog.dismiss()
        }
    }

    private fun startCountTime() {
        // mUseTime counts ticks: it is set to 1 here, the first runCountTimeLoop call makes it 2,
        // and each later tick adds one.
        mUseTime = 1
        runCountTimeLoop()
    }

    private fun runCountTimeLoop() {
        mUseTime++
        if (mCreateVideoStep != CreateVideoStep.SAVE_VIDEO_DONE) {
            handler.postDelayed(mCountAction, 1000L)
        }
    }

    private fun getTioForCurrentStep(): String {
        return if (mCreateVideoStep == CreateVideoStep.INIT) {
            "正在准备环境..."
        } else if (mCreateVideoStep == CreateVideoStep.SAVE_PICTURE) {
            "图片处理中 ${mSavedImageCount}/${mFrameCount}"
        } else if (mCreateVideoStep == CreateVideoStep.SAVE_VIDEO_NATIVE) {
            val timeNow = getLeftTimeNow()
            // Once the estimate has elapsed, the remaining time goes negative and the text
            // switches to a wrap-up message instead of a countdown.
            if (timeNow < 0) {
                "合成视频中，已经在收尾..."
            } else {
                "合成视频中，预计还要${timeNow / 1000}s"
            }
         } else {
            "开始处理"
        }
    }

    fun getLeftTimeNow(): Long {
        // Before onCreateVideoNativeStart both timing fields are -1, so this yields a large
        // negative value. Afterwards it counts down from mExpectLeftTime: for example, 4000 ms
        // minus 1500 ms elapsed gives 2500.
        val haveUsed = System.currentTimeMillis() - mLeftTimeBeginTime
        val timeNow = mExpectLeftTime - haveUsed
        return timeNow
    }

}
