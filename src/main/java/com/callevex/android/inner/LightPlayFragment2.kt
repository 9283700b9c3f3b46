/*
 * Shows one drama work on a full-screen player. onViewCreated parses a DramaInfo from the
 * "KEY_DRAMA_DATA" argument, fills the text and image views, starts the VideoPlayerView on the
 * work's link_url and wires the buttons. It also reports the play, and sends a click report when
 * the work has a report_link. It then registers a "share_video" handler and starts a play script
 * load. onResume and onPause forward to the player and keep the screen on only while the fragment
 * is resumed; onDestroy releases the player and disposes the registrations.
 */
package com.callevex.android.inner

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.media.video.player.VideoPlayerView
import com.brinotia.pieces.R
import com.callevex.android.library.enums.EventType
import com.callevex.android.library.enums.Scenario
import com.callevex.android.library.report.ReportAgent
import java.net.URLEncoder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LightPlayFragment2 : Fragment(R.layout.activity_light_play) {

    /**
     * Each view is found once, on first access, through requireView(), and later accesses reuse
     * that result; the first access must happen while the fragment's view exists.
     */
    private val playerView by lazy { requireView().findViewById<VideoPlayerView>(R.id.player_view) }
    private val loadingView by lazy { requireView().findViewById<ImageView>(R.id.loading_view) }
    private val unameView by lazy { requireView().findViewById<TextView>(R.id.uname_view) }
    private val titleView by lazy { requireView().findViewById<TextView>(R.id.title_view) }
    private val descView by lazy { requireView().findViewById<TextView>(R.id.desc_view) }
    private val headImageView by lazy { requireView().findViewById<ImageView>(R.id.head_image_view) }
    private val coverImage by lazy { requireView().findViewById<ImageView>(R.id.cover_image) }
    private val closeButton by lazy { requireView().findViewById<ImageView>(R.id.close_button) }
    private val actionButton by lazy { requireView().findViewById<TextView>(R.id.action_button) }
    private val reportButton by lazy { requireView().findViewById<TextView>(R.id.report_button) }
    private val bottomBar by lazy { requireView().findViewById<RelativeLayout>(R.id.bottom_bar) }

    private lateinit var baseVideoData: VideoData
    private var scenario = Scenario.UNKNOW
    /**
     * Holds the registrations made in onViewCreated so that onDestroy can dispose them.
     */
    private val disposables = ArrayList<Disposable>()
    private var videoInfo : DramaInfo? = null
    private var showCover = false


    /**
     * Throws until onViewCreated has parsed the arguments, so every callback that reads it depends
     * on onViewCreated having run first.
     */
    private val videoInfoOrThrow get() = videoInfo
        ?: throw UninitializedPropertyAccessException("lateinit property mVideoInfo has not been initialized")

    private val playerViewOrThrow get() = playerView

    override fun onDestroy() {
        super.onDestroy()
        // Uses the player already looked up in onViewCreated; by this point the view is gone, so a
        // first lookup would make requireView() throw.
        playerView.release()
        disposables.forEach {
            it.dispose()
        }
        // Clearing after disposing means a later pass cannot dispose the same registrations twice.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        logger.info(" Video-onPause:${this}")
        // Needs videoInfo, so this relies on onViewCreated having run; the screen-on flag is then
        // cleared for the hosting activity.
        playerViewOrThrow.onPause(videoInfoOrThrow.work_id)
        activity?.let { ScreenWakeLock.setScreenOn(it, false) }
    }

    override fun onResume() {
        super.onResume()
        playerViewOrThrow.onResume()
        logger.info(" Video-onResume:${this}")
        activity?.let { ScreenWakeLock.setScreenOn(it, true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE keeps the cover's space in the layout when it is hidden.
        if(showCover) {
            coverImage.visibility = View.VISIBLE
        } else {
            coverImage.visibility = View.INVISIBLE
        }
        // The !! throws if the arguments or the "KEY_DRAMA_DATA" string are missing; fastjson
        // parses the string into DramaInfo.
        videoInfo = JSON.parseObject(arguments?.getString("KEY_DRAMA_DATA")!!, DramaInfo::class.java)
        DispatchScheduler.scheduleDispatch { }
        unameView.text = videoInfoOrThrow.uname
        titleView.text = videoInfoOrThrow.title
        descView.text = videoInfoOrThrow.desc
        // The avatar is loaded only when head_image is non-null.
        videoInfoOrThrow.head_image?.let { headUrl ->
            ImageLoader.loadImage(headImageView, headUrl)
        }
        (coverImage.background as? AnimationDrawable)?.start()

        // The close, action and report buttons share ShareClickListener2 and are told apart by the
        // integers 1, 0 and 2.
        closeButton.setOnClickListener(ShareClickListener2(this@LightPlayFragment2, 1))
        baseVideoData = VideoData(
            id = videoInfoOrThrow.work_id,
            title = videoInfoOrThrow.title,
            videoUrl = videoInfoOrThrow.link_url
        )
        logger.info("========== player_window_setting player_width:${playerView.width} player_height:${playerView.height} ratio:1.5")

        // initPlayer must run before playUrl so the URL goes to an initialised player.
        playerViewOrThrow.run {
            initPlayer()
            playUrl(baseVideoData.videoUrl)

            setTitle(baseVideoData.title)

            playerItemClickListener  = MultiRoleBridge(this@LightPlayFragment2)

        }

        actionButton.setOnClickListener(ShareClickListener2(this@LightPlayFragment2, 0))

        // Only works whose type is 3 keep the report button and bottom bar; every other type hides
        // both with GONE.
        if (videoInfoOrThrow.type != 3) {
            reportButton.visibility = View.GONE
            bottomBar.visibility = View.GONE
        }

        reportButton.setOnClickListener(ShareClickListener2(this@LightPlayFragment2, 2))


        // report
        ReportAgent.workPlay(activity, videoInfoOrThrow.work_id, videoInfoOrThrow.title)


        // third_party_report
        if (!TextUtils.isEmpty(videoInfoOrThrow.report_link)) {
            // This third-party report is sent only when report_link is non-empty.
            logger.info("reportPlayClick {}", videoInfoOrThrow.report_link)
            // The payload has just two fields, for example {"event_type": EventType.CLICK.value,
            // "scenario": scenario.value}.
            val reportJson = JSONObject()
            reportJson.put("event_type", EventType.CLICK.value)
            reportJson.put("scenario", scenario.value)

            // The JSON text becomes UTF-8 bytes, then single-line Base64 (NO_WRAP), then is
            // URL-encoded so that characters such as +, / and = are escaped.
            APIContext.reportApi().invokeReportLink(
                videoInfoOrThrow.report_link,
                URLEncoder.encode(
                    Base64.encode(
                        reportJson.toString().toByteArray(Charsets.UTF_8),
                        Base64.NO_WRAP
                    ).toString(Charsets.UTF_8)
                )
            )
        }

        // The returned Disposable is stored so that onDestroy ends the registration; the handler
        // only logs.
        disposables.add(SessionLogRegistry.register("share_video") {
            logger.info(" recv ACTION_SHARE_VIDEO")
        })
        val workId = videoInfoOrThrow.work_id

        val dramaService: DramaService = InstanceContext.get()
            .getInstance(DramaService::class.java)

        // Loads the play script for workId with argument 1; success and failure are only logged
        // and change nothing on screen.
        PlayScriptLoadTask(workId, 1).onSuccess {
            logger.info("play.loadPlayScript.onSuccess:$it")
        }.onFail { throwable ->
            logger.warn("play.loadPlayScript.onFail", throwable)
        }.execute()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(LightPlayFragment2::class.java)
    }
}
