package com.alnedex.android.page.stage.ui.script.light.video.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.page.stage.param.video.create.VideoCreateParam
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener
import com.alnedex.android.page.stage.ui.script.proxy.PlayScriptWorkProxy
import com.brinotia.pieces.R
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The work share page's state and actions: pick another video, leave, publish, save as draft,
 * the price switch, playing and sharing the video.
 *
 * videoResultInfo is (video path, cover path) of the work being shared.
 */
class ShareSession(
    val activity: LightWorkShareActivity,
    val binding: ShareViewHolder,
    val draftHolder: VideoCreateParam,
    var videoResultInfo: Pair<String, String>
) {
    /** The gallery copy of the video; onDestroy removes it. */
    var mediaPath: String = ""
    lateinit var workSharePresenter: ShareTagPresenter

    /** (video path, video uri) of the published work, once publishing succeeded. */
    private var publishedVideo: Pair<String, String>? = null

    /**
     * 0 picks a video, 1 goes to discover, 2 publishes, 3 saves the draft, any other value toggles
     * the price switch.
     */
    fun onAction(action: Int) {
        when (action) {
            0 -> {
                // The result comes back to the activity under request code 103.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(intent, 103)
            }
            1 -> {
                MainViewEventService.postTabRequest("discover")
                activity.onBackPressed()
            }
            2 -> publish()
            3 -> {
                // Saves the current detail as a draft before leaving; no fields are checked.
                DraftPlayScriptService.saveDetailDraft(draftHolder.playScriptDetail)
                activity.onBackPressed()
            }
            else -> {
                val priceSwitch = binding.publishPublicEnableIv
                priceSwitch.isSelected = !priceSwitch.isSelected
                binding.priceLl.visibility = if (priceSwitch.isSelected) View.VISIBLE else View.GONE
            }
        }
    }

    /** The entered price in hundredths (12.5 -> 1250); text that is no number counts as 0. */
    private fun enteredPrice(): Long =
        binding.workPriceEt.text?.toString()?.toFloatOrNull()?.let { (it * 100).toLong() } ?: 0L

    private fun publish() {
        val title = binding.workTitleEt.text?.toString() ?: ""
        val charging = binding.publishPublicEnableIv.isSelected
        // Checks in order: title, price text (only when charging), price cap, at least one tag.
        if (title.isEmpty()) {
            ToastHelper.show(activity, activity.getString(R.string.title_can_not_be_empty))
            return
        }
        if (charging && binding.workPriceEt.text.isNullOrEmpty()) {
            ToastHelper.show(activity, activity.getString(R.string.please_input_price))
            return
        }
        val price = if (charging) enteredPrice() else 0L
        if (price > 1000000) {
            ToastHelper.show(activity, "设置价格不能超过1W！请重新输入")
            return
        }
        val selectedTags = workSharePresenter.getSelectedTags()
        if (selectedTags.isEmpty()) {
            ToastHelper.show(activity, activity.getString(R.string.lable_none_choose_tip))
            return
        }
        binding.maskView.rootView.visibility = View.VISIBLE
        val detail = draftHolder.playScriptDetail
        // Tags are replaced, not merged, with the current selection.
        detail.tags.clear()
        detail.tags.addAll(selectedTags)
        detail.desc = binding.workDescEt.text?.toString() ?: ""
        detail.title = title
        val (videoPath, coverPath) = videoResultInfo
        logger.info("postRunPublish start video:{} cover:{}", videoPath, coverPath)
        AppScheduling.runInBackground {
            try {
                val cover: Bitmap = BitmapFactory.decodeFile(coverPath)
                    ?: ImageLoader.requestBitmap(activity, coverPath)
                    ?: throw IllegalStateException("发布封面加载失败")
                val duration = MediaMetadataRetriever().run {
                    try {
                        setDataSource(videoPath)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
                    } finally {
                        release()
                    }
                }
                val videoUri = FileProviderHolder.getUriForFile(File(videoPath)).toString()
                val proxy = PlayScriptWorkProxy(activity, detail)
                proxy.installImageMaterialData(cover, ArrayList(), ArrayList())
                proxy.installVideoMaterialData(videoUri, videoPath, duration)
                proxy.installAudioMaterialData("")
                proxy.installDraftInfoData(draftHolder.wholeDraftElementRoot)
                proxy.uploadWorkIntoService(PublishListener(proxy, videoPath, videoUri, duration, price, charging), detail.scene)
            } catch (e: Throwable) {
                logger.error("postRunPublish error", e)
                onPublishEnd(false, e.message ?: "发布任务执行异常")
            }
        }
    }

    private inner class PublishListener(
        val proxy: PlayScriptWorkProxy,
        val videoPath: String,
        val videoUri: String,
        val duration: Int,
        val price: Long,
        val charging: Boolean
    ) : OnWorkUploadListener {
        override fun onWorkUploadStart() {}
        override fun onPlayScriptStart() {}
        override fun onPlayScriptEnd(id: Long) {
            // A zero id keeps the current one.
            if (id != 0L) draftHolder.playScriptDetail.id = id
        }
        override fun onScriptMaterialStart() {}
        override fun onScriptMaterialEnd() {}
        override fun onVideoMaterialStart() {}
        override fun onVideoMaterialEnd(link: String) {}
        override fun onWorkDraftStart() {}
        override fun onWorkDraftEnd() {}
        override fun onWorkInfoStart() {
            val detail = draftHolder.playScriptDetail
            val workInfo = JSONObject()
            workInfo["drama_id"] = detail.id
            workInfo["drama_cover_url"] = detail.host_img
            workInfo["title"] = detail.title
            workInfo["desc"] = detail.desc
            workInfo["duration"] = duration / 1000
            workInfo["tags"] = JsonUtil.toJson(detail.tags)
            workInfo["price"] = price
            // Pay type follows the price switch: 2 when on, 1 when off.
            workInfo["pay_type"] = if (charging) 2 else 1
            proxy.installWorkInfoData(workInfo)
        }
        override fun onWorkInfoEnd(workId: Long, shareUrl: String) {}
        override fun onWorkUploading() {}
        override fun onWorkUploadFinish(workId: Long) {
            proxy.isWorking(false)
            publishedVideo = videoPath to videoUri
            onPublishEnd(true, activity.getString(R.string.publish_success))
            // The AI talk's start page, still under the editor, closes on this.
            SessionLogRegistry.Companion.logEvent("PUBLISHED_SUCCESSFULLY")
        }
        override fun onWorkUploadFail(message: String) {
            proxy.isWorking(false)
            onPublishEnd(false, message)
        }
    }

    private fun onPublishEnd(success: Boolean, message: String) {
        AppScheduling.post {
            if (activity.isDestroyed) return@post
            binding.maskView.rootView.visibility = View.GONE
            if (success) {
                // Once published the work can be shared.
                binding.shareBtn.visibility = View.VISIBLE
                binding.publishTextView.isEnabled = false
                ToastHelper.show(activity, message)
            } else {
                ToastHelper.show(activity, activity.getString(R.string.publish_fail) + " " + message)
            }
        }
    }

    /** Opens the video: a GIF in the in-app GIF player, anything else in an outside viewer. */
    fun playVideo(path: String) {
        if (path.endsWith("gif", true)) {
            RouterCompanion.instance.goWithParams(activity, "/player/gif", JSONObject().fluentPut("url", path).toJSONString())
            return
        }
        val uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no viewer installed, the click does nothing beyond logging.
            logger.warn("no video viewer for {}", path)
        }
    }

    /** Shares the published video through the system share sheet. */
    fun shareVideo() {
        val (videoPath, videoUri) = publishedVideo ?: return
        logger.info("share video {}", videoPath)
        val intent = Intent(Intent.ACTION_SEND).setType("video/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(videoUri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show(activity, activity.getString(R.string.share_fail))
        }
    }

    /** Shows the saved label once the gallery copy exists. */
    fun onSavedToGallery() {
        logger.info("shareVideoToSystemBackPath path:{}", mediaPath)
        if (mediaPath.isNotEmpty()) {
            AppScheduling.post { binding.saveSuccessLabel.visibility = View.VISIBLE }
        }
    }

    /**
     * Stores a video picked from the device as the work's video: copies it to workFile, writes its
     * frame to thumbFile as the cover, and shows the new cover.
     */
    fun savePickedVideo(workFile: File, input: InputStream, frame: Bitmap?, thumbFile: File) {
        try {
            input.use { src -> FileOutputStream(workFile).use { src.copyTo(it) } }
            frame?.let { bmp -> FileOutputStream(thumbFile).use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            videoResultInfo = workFile.absolutePath to thumbFile.absolutePath
            AppScheduling.post { ImageLoader.loadImage(binding.workThumbIv, thumbFile.absolutePath) }
        } catch (e: Throwable) {
            logger.error("save picked video error", e)
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ShareSession::class.java)
    }
}
