/*
 * Lets the user pick a video, extracts its audio track to a file and installs that audio as the
 * draft's background music. chooseVideo opens a picker whose interceptor passes the first picked
 * file to musicExtractFromFile, which extracts the audio on a coroutine, measures its length and
 * saves a "use_bgm" record through SessionLogRegistry. The handler subscribed to "use_bgm" in
 * addEvent turns that record into an AudioElement and applies it to the hosting 2D or 3D activity.
 * onCreated must run before extraction so the subscription exists, and onDestroy cancels it.
 * musicElement is shared by the handler and showView as the last known background music.
 */
package com.brinotia.threedimen.proxy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSON
import com.lcw.library.imagepicker.ImagePicker
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardMutationCoordinator
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.alnedex.android.page.stage.mpl.VideoOperatorAPISession
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.lcw.library.imagepicker.listener.ChooseActionInterceptor
import com.lcw.library.imagepicker.listener.MediaFileFilter
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.callevex.android.inner.LoadingDialogs
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.SessionLogRegistry
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.callevex.android.library.util.TimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The event handler treats context as either ThreeDimenShowActivity or TwoDimenShowActivity, and
 * chooseVideo casts it to Activity, so another context type fails with a ClassCastException on
 * those paths.
 */
class MusicProxy(
    val context: Context, val mRootView: View,
    val videoTimeProxy: VideoTimeProxy
) {
    var dialog: Dialog? = null
    private var musicElement: AudioElement? = null
    /**
     * Serves both as the picker's duration limit and as the bound in the filter that drops longer
     * files, so both checks stay in step.
     */
    private val MAX_VIDEO_DURATION = 1001000L

    /**
     * Holds one canceler per subscription made in addEvent; removeEvent cancels and empties it, so
     * a second onCreated without onDestroy would register a second handler.
     */
    val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()

    private fun addEvent() {
        mEventCancelerList.add(SessionLogRegistry.subscribe("use_bgm", object : EventListener {
            override fun onEvent(eventName: String, jsonData: String) {
                logger.info(" onEvent arg:$jsonData name：$eventName")
                val jsonObject = JSON.parseObject(jsonData)
                // The payload is read as {"audio":{duration,name,localPath,url},"type":...}, with
                // duration in whole seconds as produced by musicExtractFromFile.
                val duration = jsonObject.getJSONObject("audio").getInteger("duration")
                val name = jsonObject.getJSONObject("audio").getString("name")
                val localPath = jsonObject.getJSONObject("audio").getString("localPath")
                val params = HashMap<String, String?>()
                params["name"] = name
                jsonObject.getIntValue("type")
                logger.info(" audioMaterial durantion:$duration")
                // The element spans the whole track. A 95-second duration gives startTime 0 and
                // endTime 95000, the same record range, and volume 0.5.
                val bgm = AudioElement().apply {
                    roleName = name
                    startTime = 0
                    endTime = duration * 1000
                    recordStartTime = 0
                    recordEndTime = duration * 1000
                    this.localPath = localPath
                    srcPath = localPath
                    url = jsonObject.getJSONObject("audio").getString("url")
                    voice = 0.5f
                }
                // Cached so that showView can tell whether the draft's background music has
                // changed since this handler ran.
                musicElement = bgm
                StoryboardMutationCoordinator.planAddOrUpdateBgm(bgm)
                // The same element goes into the draft, the music block and the overall preview.
                // Any context that is not 3D is assumed to be a TwoDimenShowActivity.
                if (context is ThreeDimenShowActivity) {
                    context.edit3d.draft3D?.let {
                        it.bgmElement = bgm
                    }
                    context.updateMusicBlock(bgm)
                    context.overAllPreviewProxy.addMusic(musicElement)
                } else {
                    (context as TwoDimenShowActivity).edit2d.draft3D?.let {
                        it.bgmElement = bgm
                    }
                    context.updateMusicBlock(bgm)
                    context.overAllPreviewProxy.addMusic(musicElement)
                }
            }
        }))
    }

    private fun removeEvent() {
        // Iterates over a copy, so the loop is not disturbed if a cancel call changes
        // mEventCancelerList.
        val mEventCancelerListCopy = ArrayList(mEventCancelerList)
        for (eventCanceler in mEventCancelerListCopy) {
            eventCanceler.cancel()
        }
        mEventCancelerList.clear()
    }

    fun goneView() {}

    /**
     * The subscription is made first, so a record saved later in this screen's life is handled.
     */
    fun onCreated() {
        addEvent()
        addPlayListener()
        updateTimeTv(0, videoTimeProxy.totalTime)
    }

    /**
     * Cancels every "use_bgm" subscription and sets ImagePicker's choose-action interceptor to
     * null.
     */
    fun onDestroy() {
        removeEvent()
        ImagePicker.getInstance().setChooseActionInterceptor(null)
    }

    private fun addPlayListener() {
    }

    /**
     * Syncs musicElement with the draft. It keeps the cached element when both are present and
     * share a roleName. Otherwise the draft's value replaces it, which is null when there is no
     * draft music or the context is neither activity.
     */
    fun showView() {
        updateTimeTv(0, videoTimeProxy.totalTime)
        val model = if (context is ThreeDimenShowActivity) {
            context.edit3d.draft3D?.bgmElement
        } else if (context is TwoDimenShowActivity) {
            context.edit2d.draft3D?.bgmElement
        } else {
            null
        }

        if (musicElement != null && model != null) {
            if (musicElement!!.roleName == model.roleName) {
                return
            }
        }
        musicElement = model
    }

    /**
     * Reading this property has a side effect: a showing dialog is dismissed and true is returned.
     * Once it is dismissed, the check in musicExtractFromFile fails and the extracted music is
     * never published.
     */
    val isDialogLoading: Boolean
        get() {
            if (dialog != null) {
                logger.info("isDialogLoading dialog  isShowing:" + dialog!!.isShowing)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    return true
                }
                return false
            }
            return false
        }

    // Extracts the audio track of the picked video in the background and publishes it as background music
    private fun musicExtractFromFile(activity: Activity, fileDesc: LocalFileDesc) {
        // The picker activity is closed before the loading dialog is shown over the original
        // context.
        activity.finish()
        dialog =
            LoadingDialogs.showLoadingDialog(context, ResourceUtils2.getString2(R.string.extract_music_processing_tip), true)
        // GlobalScope is not tied to this screen's lifecycle, so extraction continues after
        // onDestroy.
        GlobalScope.launch {
            try {
                val videoOperatorAPISession = VideoOperatorAPISession().apply {
                    prepare(this@MusicProxy.context)
                    audioExtract(fileDesc.path)
                }
                val extractMusicPath = videoOperatorAPISession.finish()
                if (extractMusicPath != null) {
                    var musicDuration = 0
                    val currentTimeMillis = System.currentTimeMillis()
                    val videoFrameInfoListCallback = object {
                        fun onSuccess(data: String) {
                            // musicDuration holds the parsed milliseconds, and parsedDuration is
                            // null when the text is not an integer, in which case nothing is
                            // published.
                            val parsedDuration = data.toIntOrNull()?.apply {
                                musicDuration = toInt()
                            }
                            if (parsedDuration != null) {
                                logger.info("musicExtractFromFile path:$extractMusicPath durantion:$musicDuration")
                                val m = AudioMaterial().apply {
                                    // The id and the name suffix come from the same timestamp. The
                                    // name uses the yyyyMMddHHmmss pattern, for example
                                    // 20240101093000 appended to the localized prefix.
                                    id = currentTimeMillis
                                    localPath = extractMusicPath
                                    name = ResourceUtils2.getString2(R.string.bgm_video_get_text) + TimeFormatter.getDateToString(
                                        currentTimeMillis, "yyyyMMddHHmmss"
                                    )
                                    // Converts milliseconds to whole seconds by truncation, so
                                    // 95400 ms becomes 95 and the handler rebuilds it as 95000 ms.
                                    duration = musicDuration / 1000
                                }
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Publishes only while the loading dialog is still showing. If
                                    // isDialogLoading has dismissed it, the extracted file is left
                                    // unused.
                                    if (dialog != null && dialog!!.isShowing) {
                                        dialog?.dismiss()
                                        val params = mapOf(
                                            "audio" to JSON.toJSON(m),
                                            "type" to 1
                                        )
                                        SessionLogRegistry.save("use_bgm", JsonUtil.toJson(params))
                                    }
                                }
                            }
                        }

                        fun onFail(code: Int, message: String) {
                        }
                    }
                    // The track's duration (ms) is read off the main thread.
                    AppScheduling.async {
                        // When getRingDuring returns null, onSuccess is never called, so the
                        // loading dialog stays open and no music is published.
                        MediaFileUtil.getRingDuring(extractMusicPath)?.let { videoFrameInfoListCallback.onSuccess(it.toString()) }
                    }
                } else {
                    // A null result from finish means no extracted file, so only the dialog is
                    // closed.
                    GlobalScope.launch(Dispatchers.Main) { dialog?.dismiss() }
                }

            } catch (e: Exception) {
                // Failures are logged, the loading dialog is closed, and no background music is published.
                logger.error("msg", e)
                GlobalScope.launch(Dispatchers.Main) { dialog?.dismiss() }
            }
        }
    }

    private fun updateTimeTv(curTimeMillis: Long, totalTimeMillis: Long) {
        val curTime: String = TimeFormatter.timeFormatForMillisecond(curTimeMillis)
        val totalTime: String = TimeFormatter.timeFormatForMillisecond(totalTimeMillis)
    }

    fun chooseVideo() {
        ImageChooseUtil.chooseWithInterceptor(
            context as Activity, ResourceUtils2.getString2(R.string.please_choose_music_video), 2,
            object : ChooseActionInterceptor {
                override fun onClickFinishChoose(activity: Activity, list: MutableList<LocalMediaFileDesc>, processContinue: Runnable) {
                    // Only the first picked file is used. An empty selection does nothing, and the
                    // picker activity is left open.
                    list.firstOrNull()?.let {
                        musicExtractFromFile(activity, it)
                    }
                }
            },
            MAX_VIDEO_DURATION, true,
            MediaFileFilter { file -> file.duration <= MAX_VIDEO_DURATION }
        )
    }

    /**
     * Shared by all instances and used by the event handler, isDialogLoading and the extraction
     * path.
     */
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(MusicProxy::class.java)
    }
}
