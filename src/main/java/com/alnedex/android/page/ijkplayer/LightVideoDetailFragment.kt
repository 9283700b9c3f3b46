/*
 * Shows one drama video in a full-page player, with author details, a like toggle, share and dub
 * buttons, and an optional swipe-up arrow. newInstance packs the DramaInfo as JSON, along with the
 * flags, into the arguments. onCreate restores the flags, and onViewCreated parses the drama,
 * fills the views, starts playback, wires the listeners and reports the play. A background task
 * prepares a 200x200 thumbnail in shareBitMap, which the share sheet later attaches. Event
 * listeners go into mEventCancelerList and are cancelled in onDestroyView, while the thumbnail is
 * recycled in onDestroy.
 */
package com.alnedex.android.page.ijkplayer

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.createPlayScriptByWork
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.ijkplayer.model.BaseVideoData
import com.alnedex.android.page.ijkplayer.proxy.Action
import com.alnedex.android.page.ijkplayer.proxy.DanmaKuProcessProxy
import com.alnedex.android.page.ijkplayer.proxy.ShareProcessDialogProxy
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.videodetail.R
import com.alnedex.android.page.videodetail.util.DensityUtil
import com.alnedex.android.page.videodetail.util.DeviceUtil
import com.callevex.android.library.enums.EventType
import com.callevex.android.library.enums.Scenario
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.QQShareListenerProxy
import com.callevex.android.library.share.ShareFactory

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import kotlin.text.Charsets

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tv.danmaku.ijk.media.player.IMediaPlayer

class LightVideoDetailFragment : Fragment(R.layout.activity_light_play) {

    /**
     * Parsed from the KEY_DRAMA_DATA argument in onViewCreated, so reading it before then throws.
     * The like handler changes its like and likeCount in place.
     */
    lateinit var mVideoInfo: DramaInfo
    /**
     * Built in initWidget from the work_id, title and link_url of mVideoInfo; its videoUrl is what
     * the player is told to play.
     */
    lateinit var mBaseVideoData: BaseVideoData
    /**
     * Written from the IO thread in onViewCreated and read by the share sheet for platforms 1 and
     * 2. It stays null until the download and crop succeed, so a share before that passes null.
     */
    var shareBitMap: Bitmap? = null
    /**
     * When true, the SHARE_VIDEO listener ignores every event; this class only reads it.
     */
    var isCancelShareVideo: Boolean = false;
    /**
     * Dismissed, when set, each time a SHARE_VIDEO event gets past the isCancelShareVideo check.
     */
    var shareVideoDialog: Dialog? = null;
    /**
     * Created at the end of onViewCreated with the activity, the work id and the play_view;
     * onCraate is called right after construction.
     */
    private lateinit var danmaKuProcessProxy : DanmaKuProcessProxy
    /**
     * Set by newInstance and showArrow, and read back from KEY_SHOW_MORE in onCreate when the
     * fragment is recreated.
     */
    private var showMore = false //是否显示上滑更多


    /**
     * Stays UNKNOW unless newInstance or onCreate sets it; reportPlayClick puts its value into the
     * report payload.
     */
    private var scenario = Scenario.UNKNOW

    /**
     * Holds one canceler per registered listener; onDestroyView cancels each one and then empties
     * the list.
     */
    private val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()


    companion object {
        val logger: Logger = LoggerFactory.getLogger(LightVideoDetailFragment::class.java)

        // The drama data, showMore and scenario all go into the arguments, so they survive when
        // the system recreates the fragment.
        fun newInstance(
            storiesDataModel: DramaInfo,
            showMore: Boolean = true,
            scenario: Scenario
        ): LightVideoDetailFragment {
            val fragment = LightVideoDetailFragment()
            // The fields are set for the instance as returned; onCreate later overwrites them from
            // the bundle with the same values, or with the saved ones after recreation.
            fragment.showMore = showMore
            fragment.scenario = scenario
            val bundle = Bundle()
            // The drama travels as a JSON string and is parsed back with fastjson in
            // onViewCreated, so any DramaInfo field must survive that round trip.
            bundle.putString("KEY_DRAMA_DATA", JsonUtil.toJson(storiesDataModel))
            bundle.putBoolean("KEY_SHOW_MORE", showMore)
            bundle.putSerializable("KEY_SCENARIO", scenario)
            fragment.arguments = bundle

            return fragment
        }


    }

    /**
     * VISIBLE and INVISIBLE are used, so the arrow keeps its layout space when hidden. It calls
     * requireView, so it works only once the view exists.
     */
    fun showArrow(show: Boolean) {
        showMore = show
        if(show){
            requireView().findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ImageView>(R.id.iv_arrow).visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current field value is the fallback, so a bundle without the key keeps whatever
            // newInstance set.
            showMore = it.getBoolean("KEY_SHOW_MORE", showMore)
            (it.getSerializable("KEY_SCENARIO") as? Scenario)?.let { s -> scenario = s }
        }
    }

    /**
     * mVideoInfo must be parsed before setData and the init calls, because all of them read it.
     * showArrow runs first since it needs only showMore.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showArrow(showMore)
        // The !! throws if KEY_DRAMA_DATA is missing, so the fragment has to be built through
        // newInstance or given that argument.
        mVideoInfo = JSONObject.parseObject(arguments?.getString("KEY_DRAMA_DATA")!!, DramaInfo::class.java)

        // The thumbnail download runs off the main thread. context is checked inside because the
        // fragment may be detached by the time the task runs.
        ThreadUtil.execOnIo {
            if(mVideoInfo.image_url != null){
                context?.let {
                    ImageLoader.requestBitmap(it,mVideoInfo.image_url + "?x-oss-process=image/resize,m_fill,w_200,h_200")
                        .apply {
                            if(this != null){
                                // Example: a 300x400 bitmap gives offsets 50 and 100, so the crop
                                // spans x 50..250 and y 100..300. If either side is under 200, the
                                // call throws, the error is logged and shareBitMap stays null.
                                try {
                                    logger.info("shareBitmap: ${this.width} ${this.height}")
                                    // centre-crop a 200x200 thumbnail for sharing
                                    shareBitMap = Bitmap.createBitmap(
                                        this,
                                        this.width / 2 - 100,
                                        this.height / 2 - 100,
                                        200,
                                        200
                                    )
                                } catch (e: Exception) {
                                    logger.error("msg",e)
                                }
                            }
                        }
                }
            }
        }

        setData()
        initWidget()
        initShareListener()
        initDubListener()
        reportPlayClick()
        // The canceler is kept so that onDestroyView can unregister the listener. Without it, the
        // listener would outlive the view.
        mEventCancelerList.add(EventService.register(EventContract.SHARE_VIDEO, object : EventListener {
            // Runs for every SHARE_VIDEO event posted anywhere; the url comparison below is what
            // ties an event to this fragment's video.
            override fun onEvent(name: String, arg: String) {
                logger.info(" onEvent arg:$arg name：$name isCancelShareVideo:$isCancelShareVideo" + "mVideoInfo.link_url：${mVideoInfo.link_url}")

                if (isCancelShareVideo) {
                    return
                }
                // Dismissed before parsing, so the dialog closes even when the payload is bad or
                // belongs to another video.
                shareVideoDialog?.dismiss()
                try {
                    var json = JSONObject.parseObject(arg)
                    if (json != null) {
                        // The expected payload is code plus a VideoItem with path and url. Any
                        // code other than 200 shows the download-failed tip, whatever video the
                        // event was for.
                        var code = json.getIntValue("code")
                        if (code == 200) {
                            // A missing VideoItem leaves obj null, so the next line throws and the
                            // catch below only prints the stack trace.
                            var obj = json.getJSONObject("VideoItem")
                            var path = obj.getString("path")
                            var url = obj.getString("url")
                            // Both urls must match exactly and an empty url never matches; an
                            // empty path skips sharing without any message.
                            if (!TextUtils.isEmpty(url) && mVideoInfo.link_url == url) {//确保是当前
                                if (!TextUtils.isEmpty(path)) {
                                    var imgs = ArrayList<String>()
                                    var uriPath = Uri.parse(path).toString()
                                    logger.info(" goto share uri:" + uriPath + " path:" + path)
                                    imgs.add(uriPath)
                                    // The share call receives a one-element list holding the local
                                    // file path.
                                    ShareFactory.tikTokShareVideo(requireActivity(), imgs);
                                }
                            }
                        } else {
                            ToastActor.tipDefault(
                                requireContext(),
                                ResourcesUtil.getString(R.string.download_video_failed)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }));

        likeOperation()

        danmaKuProcessProxy = DanmaKuProcessProxy(requireActivity(),mVideoInfo.work_id,requireView().findViewById<SimplePlayerView>(R.id.play_view))
        danmaKuProcessProxy.onCraate()

    }

    /**
     * Mirrors mVideoInfo.like: it is false for 0L and true for any other value. The click handler
     * flips it only after updating the data.
     */
    var isLike: Boolean = false

    /**
     * Scales the like icon on both axes at once through 1, 0.5, 1.2 and 1 over 500 ms, so the icon
     * shrinks, overshoots and settles back at normal size.
     */
    private fun showlikeAnim(){
        val scaleXAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.iv_boo),
            "scaleX",
            1F,
            0.5F,
            1.2F,
            1F
        ).apply {
            duration = 500
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.iv_boo),
            "scaleY",
            1F,
            0.5F,
            1.2F,
            1F
        ).apply {
            duration = 500
        }

        scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.start()
    }

    private fun likeOperation() {
        // Only 0L counts as not liked; any other value shows the liked icon.
        when (mVideoInfo.like) {
            0L -> {
                isLike = false
                requireView().findViewById<ImageView>(R.id.iv_boo)
                    .setImageResource(R.mipmap.cancel_boo_ic)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.iv_boo)
                    .setImageResource(R.mipmap.boo_ic)
                isLike = true
            }
        }

        // With a count of zero or less, the layout's own text is left in place; the click handler
        // writes click_like in that case.
        if (mVideoInfo.likeCount > 0) {
            requireView().findViewById<TextView>(R.id.boo_tv).setText(mVideoInfo.likeCount.toString())
        }

        // Each click first updates the icon, like flag and count locally, then sends the request
        // and posts CLICK_LIKE with the updated drama JSON. For example, likeCount 3 while not
        // liked becomes 4 and plays the animation; a second click returns it to 3 with no
        // animation.
        requireView().findViewById<ImageView>(R.id.iv_boo)
            .setHumanClickListener {
                if (isLike) {
                    requireView().findViewById<ImageView>(R.id.iv_boo)
                        .setImageResource(R.mipmap.cancel_boo_ic)
                    mVideoInfo.like = 0L

                    // Going from 1 to 0 switches the label to the click_like string below instead
                    // of showing 0.
                    mVideoInfo.likeCount--
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_boo)
                        .setImageResource(R.mipmap.boo_ic)
                    mVideoInfo.like = 1L
                    mVideoInfo.likeCount++

                    showlikeAnim()
                }

                if (mVideoInfo.likeCount > 0) {
                    requireView().findViewById<TextView>(R.id.boo_tv).setText(mVideoInfo.likeCount.toString())
                } else {
                    requireView().findViewById<TextView>(R.id.boo_tv).setText(resources.getString(
                        R.string.click_like
                    ))
                }

                DramaService.get().workLikeOrUnlike(mVideoInfo.work_id).execute()
                EventService.postWith(EventContract.CLICK_LIKE, JsonUtil.toJson(mVideoInfo))
                // Flipped last, so the branches above still see the old state.
                isLike = !isLike
            }
    }

    private fun initWidget() {

        mBaseVideoData = BaseVideoData(
            mVideoInfo.work_id,
            mVideoInfo.title,
            mVideoInfo.link_url
        )

        // Read in onViewCreated, before layout has run, so these sizes may be 0. They and ratio
        // are used only in the log line.
        var player_width = requireView().findViewById<SimplePlayerView>(R.id.play_view).width
        var player_height = requireView().findViewById<SimplePlayerView>(R.id.play_view).height
        var ratio = 3f / 2f

        logger.info("========== player_window_setting player_width:$player_width player_height:$player_height ratio:$ratio")

        // Playback starts right away, as a non-live stream of the drama's link_url.
        requireView().findViewById<SimplePlayerView>(R.id.play_view).setLive(false)
            .setVideoUrl(mBaseVideoData.videoUrl)
            .setVideoTitle(mBaseVideoData.title)
            .startPlay()


        requireView().findViewById<SimplePlayerView>(R.id.play_view).setPlayerItemClickListener(object :
            SimplePlayerView.OnPlayerItemClickListener {
            override fun onQuilityTextClick() {
            }

            // The info panel hides in full screen and comes back on exit; GONE also frees its
            // space.
            override fun onFullButtonClick(isFullScreen: Boolean) {
                if (!isFullScreen) {
                    requireView().findViewById<LinearLayout>(R.id.video_drama_info_ly).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.video_drama_info_ly).visibility = View.GONE
                }
            }
        })

        requireView().findViewById<SimplePlayerView>(R.id.play_view).setOnPreparedListener(object :
            IMediaPlayer.OnPreparedListener {
            override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
                if(iMediaPlayer!=null){
                    var width = iMediaPlayer.videoWidth
                    var height = iMediaPlayer.videoHeight
                }

            }
        })
    }

    /**
     * Fills the text fields. The avatar loads only when head_image is not null; otherwise the
     * layout's default image stays.
     */
    private fun setData() {
        requireView().findViewById<TextView>(R.id.user_name_tv).text = mVideoInfo.uname
        requireView().findViewById<TextView>(R.id.video_title_tv).text = mVideoInfo.title
        requireView().findViewById<TextView>(R.id.video_desc_tv).text = mVideoInfo.desc

        mVideoInfo.head_image?.let {
            ImageLoader.loadImage(
                requireView().findViewById<CircleImageView>(R.id.user_icon_iv),
                it
            )
        }
        // The arrow's background is started only when it is an AnimationDrawable; any other
        // background is left alone.
        requireView().findViewById<ImageView>(R.id.iv_arrow).apply {
            val drawable = background
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }
        // Opens the invite page first, then sends the click report.
        requireView().findViewById<ImageView>(R.id.iv_help).setOnClickListener {

            RouterHolder.ROUTER.common().goInnerUserInvite(requireActivity())//邀请有礼

            ReportAgent.colseBetaClickFromVideo(requireContext())
        }
    }

    /**
     * Passes work_id to the player's onPause and lets the screen turn off again; onResume resumes
     * the player and turns keep-screen-on back on.
     */
    override fun onPause() {
        super.onPause()
        logger.info(" Video-onPause:" + this)
        requireView().findViewById<SimplePlayerView>(R.id.play_view).onPause(mVideoInfo.work_id)
        activity?.apply { DeviceUtil.setKeepScreenOn(this, false) }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<SimplePlayerView>(R.id.play_view).onResume()
        logger.info(" Video-onResume:" + this)
        activity?.apply { DeviceUtil.setKeepScreenOn(this, true) }
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * The player is destroyed and the listeners cancelled before super. view? is used so that a
     * missing view does not throw. After clear, the next view starts with an empty list.
     */
    override fun onDestroyView() {
        view?.findViewById<SimplePlayerView>(R.id.play_view)?.onDestory()
        for (cancel in mEventCancelerList) {
            cancel.cancel()
        }
        mEventCancelerList.clear()
        super.onDestroyView()
    }

    /**
     * The thumbnail outlives the view, so it is released here. The isRecycled check prevents a
     * second recycle, and setting the field to null makes later readers see no bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(shareBitMap != null && !shareBitMap!!.isRecycled){
            shareBitMap!!.recycle()
        }
        shareBitMap = null
    }

    /**
     * Forwards the back press to the player. Because it needs the view, the host should call it
     * only while the fragment's view exists.
     */
    fun onBackPressed() {
        requireView().findViewById<com.alnedex.android.page.ijkplayer.weight.SimplePlayerView>(R.id.play_view).onBackPressed()
    }

    /**
     * One proxy handles both the save action (platform 5) and the TikTok share (platform 6) for
     * every share click.
     */
    private val shareProcessDialogProxy = ShareProcessDialogProxy()

    /**
     * Shows the share sheet when the drama has a share link. Otherwise it opens a web share page
     * built from the user id and the work id.
     */
    private fun initShareListener() {
        requireView().findViewById<AppCompatImageView>(R.id.share_btn).setOnClickListener {
            ReportAgent.shareClick(it.context)
            var uid = UserService.get().userId;
            var anime_id = mVideoInfo.work_id
            var shareUrl = mVideoInfo.share.toString()
            if (!TextUtils.isEmpty(shareUrl)) {
                var shareDialog: ShareDialog? = activity?.let { ShareDialog(it) }
                shareDialog?.setShareListener(object : ShareDialog.OnShareBtnClickListener {
                    override fun shareIntoPlatformClick(platform: Int) {
                        // Only status 1 may be shared, except platform 5 (save locally), which is
                        // allowed for any status. Every other case shows the no-permission tip and
                        // returns.
                        if (mVideoInfo.status == 1 || platform == 5) {

                        } else {
                            ToastActor.tipCenter(
                                requireActivity(),
                                ResourcesUtil.getString(R.string.no_permission_share)
                            )
                            return
                        }

                        // Title, description and link form the payload for platforms 1 and 2,
                        // which also get shareBitMap.
                        var share = JSONObject()
                        share["title"] = mVideoInfo.title
                        share["desc"] = mVideoInfo.desc
                        share["link"] = mVideoInfo.share

                        // Platforms 1 and 2 go to shareOperation as zone and friend, 4 goes to QQ,
                        // and 5 and 6 go to the proxy. Any other code opens shareUrl through the
                        // router.
                        if (platform == 1) {
                            ShareFactory.shareOperation(activity, "zone", share,shareBitMap)
                        } else if (platform == 2) {
                            ShareFactory.shareOperation(activity, "friend", share,shareBitMap)
                        } else if (platform == 4) {
                            // Only errors reach the user, as a short toast; completion and cancel
                            // do nothing.
                            ShareFactory.qqShare(
                                activity as Activity,
                                mVideoInfo.share,
                                mVideoInfo.title,
                                mVideoInfo.desc,
                                mVideoInfo.image_url,
                                R.mipmap.ic_launcher,
                                object : QQShareListenerProxy {
                                    override fun onComplete(response: String) {
                                    }

                                    override fun onError(error: String) {
                                        Toast.makeText(
                                            activity,
                                            ResourcesUtil.getString(R.string.share_fail),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    override fun onCancel() {
                                    }

                                }
                            );
                        } else if (platform == 5) {
                            shareProcessDialogProxy.onClick(
                                requireActivity(),
                                Action.SAVE_LOCAL,
                                mVideoInfo.link_url,
                                mVideoInfo.work_id.toString()
                            )
                        } else if (platform == 6) {
                            shareProcessDialogProxy.onClick(
                                requireActivity(),
                                Action.SHARE_TIKTOK,
                                mVideoInfo.link_url,
                                mVideoInfo.work_id.toString()
                            )
                        } else {
                            activity?.let { RouterHolder.ROUTER.openUrl(it, shareUrl, "Share") }
                        }
                        // The sheet closes after any platform action, but not after the
                        // no-permission return above.
                        shareDialog?.dismiss()
                    }

                })
                shareDialog?.show();
            } else {
                activity?.let {
                    RouterHolder.ROUTER.openUrl(
                        it,
                        "http://h5detail.share.example/share.html?uid=" + uid + "&anime_id=" + anime_id,
                        ResourcesUtil.getString(R.string.share)
                    )
                }
            }
        }
    }

    /**
     * Builds a 150x80 dp tips dialog whose close icon runs the given listener. Because it is not
     * cancelable, back presses and outside taps cannot close it, so the caller must show and
     * dismiss it.
     */
    private fun showDialog(cancelListener: View.OnClickListener): Dialog {
        var view: View = layoutInflater.inflate(R.layout.dialog_share_video_tips, null)
        var shareVideoDialog: CustomDialog = CustomDialog(
            context,
            DensityUtil.dip2px(requireContext(), 150f),
            DensityUtil.dip2px(requireContext(), 80f),
            view,
            R.style.EditDialog
        )
        shareVideoDialog.setCancelable(false)
        var closeBtn = view.findViewById<ImageView>(R.id.close_iv)
        closeBtn.setOnClickListener(cancelListener)
        return shareVideoDialog
    }

    /**
     * For any type other than 3, the dub button, the like area and the player's danmu tip are
     * hidden. The click listener is still set, but a GONE button receives no clicks.
     */
    private fun initDubListener() {
        if (mVideoInfo.type != 3) {
            requireView().findViewById<AppCompatImageView>(R.id.dub_btn).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.boo_rl).visibility = View.GONE
            requireView().findViewById<SimplePlayerView>(R.id.play_view)
                .findViewById<View>(R.id.danmu_tip_rl).visibility = View.GONE
        }
        requireView().findViewById<AppCompatImageView>(R.id.dub_btn).setOnClickListener {

            // Builds a play script from the whole drama, routes to the stage board for this work,
            // and then reports the click.
            StageBoardRouteUtil.routeToStageBoardFromWork(
                requireActivity(),
                mVideoInfo.work_id,
                createPlayScriptByWork(
                    mVideoInfo
                )
            )
            ReportAgent.adaptClickFromVideo(requireContext())
        }
    }

    /**
     * The play is always reported; the report-link call runs only when report_link is not empty.
     */
    private fun reportPlayClick(){
        ReportAgent.workPlay(activity,mVideoInfo.work_id,mVideoInfo.title)
        if(TextUtils.isEmpty(mVideoInfo.report_link)){

        } else {
            val jObj = JSONObject()
            jObj["event_type"] = EventType.CLICK.value
            jObj["scenario"] = scenario.value;
            // The JSON text is Base64 encoded without line breaks, and the resulting bytes are
            // read back as a string, so the API gets one unbroken Base64 line.
            val dataStr = Base64.encode(jObj.toString().toByteArray(), Base64.NO_WRAP).toString(
                Charsets.UTF_8
            )
            APIContext.reportApi().invokeReportLink(mVideoInfo.report_link,dataStr)
        }
    }

}
