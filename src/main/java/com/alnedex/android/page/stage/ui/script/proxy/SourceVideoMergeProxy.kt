/*
 * Looks up the stick-figure elements under a stage root and asks the bone-action extraction API
 * for the motion video of their first animation actions. A successful reply shows a preview with
 * an on/off switch, and a failure hides that layout. Once the rendered work video is ready, the
 * source video is downloaded and overlaid on it as picture-in-picture, and the resulting paths go
 * to the listener. The views must be supplied through installWaterFlowView before the query reply
 * arrives, because each view step is skipped while its view is null. getEndWorkPath then chooses
 * the merged or the plain work video from the switch state and the merge outcome.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.widget.ImageSwitchHelper
import com.alnedex.android.basics.ui.widget.ImageSwitchListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionVideoResultWithAction
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.mpl.VideoOperatorAPISession
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.file.manager.FileManagerHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.math.sqrt

/**
 * Serves as the switch's ImageSwitchListener, so each toggle writes straight into
 * needMergeSourceVideo.
 */
class SourceVideoMergeProxy(
    private val activity: Activity,
    private val firstRootElement: StageElementGroup,
    private val sourceVideoMergeListener: SourceVideoMergeListener
) :
    ImageSwitchListener {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(SourceVideoMergeProxy::class.java)
    }

    private lateinit var videoOperatorAPISession: VideoOperatorAPISession

    private var addSourceVideoLayout: View? = null
    private var mSourceVideoImageView: ImageView? = null
    private var videoResult: BoneActionExtractionVideoResultWithAction? = null
    /**
     * Becomes true when a video result arrives and afterwards follows the switch; on its own it
     * does not make getEndWorkPath return the merged file.
     */
    private var needMergeSourceVideo: Boolean = false
    /**
     * Set true only after a merge returns true; a failed query or a failed download sets it false.
     */
    private var sourceVideoAvailable: Boolean = false;

    /**
     * The two lists are not index-aligned: an element with no animation action stays here but adds
     * nothing to mBoneActionList.
     */
    private val mBoneElementList = mutableListOf<HuoChaiRenElement>()
    private val mBoneActionList = mutableListOf<BoneAnimationAction>()
    private val imageSwitchHelper = ImageSwitchHelper()
    /**
     * These three paths start empty, and mMergedVideoPath stays empty until a finish call
     * succeeds.
     */
    private var mSourceVideoLocalPath = ""
    private var mWorkVideoPath = ""
    private var mMergedVideoPath = ""

    fun checkSourceVideo() {
        mBoneElementList.clear()
        // Matches children by name, and then only HuoChaiRenElement instances are kept.
        val firstElementList = firstRootElement.queryAllChildByName("huo_chai_ren")
        for (first in firstElementList) {
            if (first is HuoChaiRenElement) {
                mBoneElementList.add(first)
            }
        }
        mBoneActionList.clear()
        for (first in mBoneElementList) {
            // Takes just the first action of each element, so the ids are sent in element order
            // with at most one per element.
            if (first.queryAnimationActionList().isNotEmpty()) {
                mBoneActionList.add(first.queryAnimationActionList().first())
            }
        }
        // With no actions, the layout is hidden without any network request.
        if (mBoneActionList.isEmpty()) {
            showViewWhenFailOnBoneActionExtractionVideoResult()
        } else {
            queryVideo(mBoneActionList.map { it.id })
        }
    }

    private fun queryVideo(boneAnimationActionIdList: List<Long>) {
        APIContext
            .boneActionExtraction()
            .queryMotionVideoForIdList(boneAnimationActionIdList)
            .onSuccess {
                // Both outcomes switch to the main thread because they change view visibility and
                // contents.
                GlobalScope.launch(Dispatchers.Main) {
                    showViewWhenGetBoneActionExtractionVideoResult(it)
                }
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    showViewWhenFailOnBoneActionExtractionVideoResult()
                }
            }
            .execute()
    }

    private fun showViewWhenGetBoneActionExtractionVideoResult(videoResult: BoneActionExtractionVideoResultWithAction) {
        this.videoResult = videoResult
        addSourceVideoLayout?.let { layout ->
            layout.visibility = View.VISIBLE
            imageSwitchHelper.bind(layout.findViewById<ViewGroup>(R.id.switch_layout))
            // The switch starts at true, which matches needMergeSourceVideo being set true on the
            // next line.
            imageSwitchHelper.setInitValues(videoResult.action_name, true)
        }
        needMergeSourceVideo = true
        mSourceVideoImageView?.let { imageView ->
            ImageLoader.loadImage(imageView, videoResult.video)
            // The drawable is loaded a second time only to read the bitmap's orientation; a
            // drawable that is not a BitmapDrawable leaves the size unchanged.
            ImageLoader.loadDrawable(imageView.context, videoResult.video)
                .onSuccess { drawable ->
                    GlobalScope.launch(Dispatchers.Main) {
                        (drawable as? BitmapDrawable)?.let { bitmapDrawable ->
                            val width: Int
                            val height: Int
                            // A 1920x1080 frame gives a 160x90 dp box, while a portrait or square
                            // frame gives 90x160 dp.
                            if (bitmapDrawable.bitmap.width > bitmapDrawable.bitmap.height) {
                                width = ResourcesUtil.dp2px(160f)
                                height = ResourcesUtil.dp2px(90f)
                            } else {
                                width = ResourcesUtil.dp2px(90f)
                                height = ResourcesUtil.dp2px(160f)
                            }
                            val params = imageView.layoutParams
                            params.width = width
                            params.height = height
                            imageView.layoutParams = params
                            imageView.setImageDrawable(bitmapDrawable)
                        }
                    }
                }
                .onFail { _, _ -> }
                .execute()
        }
        // The listener is registered only after a result arrives, so toggles before then leave
        // needMergeSourceVideo unchanged.
        imageSwitchHelper.setSwitchListener(this)
    }

    private fun showViewWhenFailOnBoneActionExtractionVideoResult() {
        this.addSourceVideoLayout?.let { layout ->
            layout.visibility = View.GONE
        }
        // needMergeSourceVideo is not reset here, but getEndWorkPath still returns the work video
        // because this flag is false.
        sourceVideoAvailable = false
    }

    override fun onSwitchChange(enable: Boolean) {
        needMergeSourceVideo = enable
    }

    /**
     * The listener's second argument is always the current mMergedVideoPath. Without a video
     * result, the given work path is passed through unmerged. On a successful merge, both
     * arguments are the merged path.
     */
    fun onWorkVideoReady(workVideoPath: String) {
        mWorkVideoPath = workVideoPath
        videoResult?.let { result ->
            downloadVideo(result.video)
                .onSuccess {
                    mSourceVideoLocalPath = it
                    if (executeMergeSourceVideo()) {
                        sourceVideoAvailable = true
                        sourceVideoMergeListener.onVideoWorkDone(mMergedVideoPath, mMergedVideoPath)
                    } else {
                        sourceVideoMergeListener.onVideoWorkDone(mWorkVideoPath, mMergedVideoPath)
                    }
                }
                .onFail { _, _ ->
                    sourceVideoAvailable = false
                    sourceVideoMergeListener.onVideoWorkDone(mWorkVideoPath, mMergedVideoPath)
                }
                .execute()
        } ?: sourceVideoMergeListener.onVideoWorkDone(workVideoPath, mMergedVideoPath)
    }

    fun installWaterFlowView(
        addSourceVideoLayout: View?,
        mSourceVideoImageView: ImageView?
    ) {
        this.addSourceVideoLayout = addSourceVideoLayout
        this.mSourceVideoImageView = mSourceVideoImageView
    }

    private fun executeMergeSourceVideo(): Boolean {
        // Either list being empty means checkSourceVideo found nothing to overlay.
        if (mBoneElementList.isEmpty() || mBoneActionList.isEmpty()) {
            return false
        }
        if (mSourceVideoLocalPath.isEmpty()) {
            return false
        }

        // A fresh session is created and prepared for every merge, and prepare has to run before
        // pip.
        videoOperatorAPISession = VideoOperatorAPISession()
        videoOperatorAPISession.prepare(activity)

        val workVideoInfo = MediaFileUtil.queryVideoInfo(mWorkVideoPath)
        val sourceVideoInfo = MediaFileUtil.queryVideoInfo(mSourceVideoLocalPath)

        // The integer division truncates before sqrt. A 1080x1920 work video gives 414720; a
        // 640x360 source gives 230400/414720 = 0, so sampleSize falls back to 3. A 1920x1080
        // source gives 2073600/414720 = 5, and sqrt(5) truncates to 2.
        val workVideoImageBlockSize = (workVideoInfo.width * workVideoInfo.height) / 5
        val sourceVideoImageBlockSize = (sourceVideoInfo.width * sourceVideoInfo.height)

        // scale factor for the picture-in-picture source video, relative to a fifth of the work video's area
        var sampleSize = sqrt((sourceVideoImageBlockSize / workVideoImageBlockSize).toDouble()).toInt()
        if (sampleSize == 0) {
            sampleSize = 3
        }

        videoOperatorAPISession.pip(mWorkVideoPath, mSourceVideoLocalPath, sampleSize)
        // Only finish is guarded. If it throws, the error is logged, false is returned and
        // mMergedVideoPath keeps its previous value.
        try {
            mMergedVideoPath = videoOperatorAPISession.finish().toString()
            return true
        } catch (e: Exception) {
            logger.error("msg ", e)
        }
        return false
    }

    /**
     * The merged file is returned only when the switch is on and the last merge succeeded;
     * otherwise the work video path is returned, which is empty before onWorkVideoReady.
     */
    fun getEndWorkPath(): String {
        return if (sourceVideoAvailable && needMergeSourceVideo) {
            mMergedVideoPath
        } else {
            mWorkVideoPath
        }
    }

    /**
     * The returned callback does nothing until execute. execute then runs in a GlobalScope
     * coroutine on the default dispatcher, opens the URL and stores the stream under "Videos".
     */
    private fun downloadVideo(url: String): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                GlobalScope.launch {
                    val name = LocalMediaFileDesc.getFileFormat(url)
                    val stream = FileManagerHolder.networkFileManager.openUrl(url)
                    if (stream != null) {
                        FileManagerHolder.fileManager
                            .addFile("Videos", name, stream)
                            .onSuccess { invokeSuccessThisThread(it) }
                            .onFail { code, msg -> invokeFailOnUiThread(code, msg) }
                            .execute()
                    } else {
                        // A null stream is reported as code 404 with an empty message, which
                        // onWorkVideoReady treats like any other failure.
                        invokeFailOnUiThread(404, "")
                    }
                }
            }

        }
    }
}
