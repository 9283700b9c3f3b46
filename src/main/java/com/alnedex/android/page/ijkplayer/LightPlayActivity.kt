/*
 * Plays one drama work in a video player and shows its author, title and description, with share,
 * dub and help buttons. initData picks the work from the JSON route parameter: its type chooses
 * one of three caches in DramaDataCache, and its index picks the entry. Every later setup step
 * reads that chosen mVideoInfo. initWidget builds mBaseVideoData from it and starts playback in
 * the SimplePlayerView. The activity forwards configuration, resume, destroy and back-press calls
 * to that player view. Sharing goes through either a web-link route or a ShareDialog, where a
 * platform code picks the target.
 */
package com.alnedex.android.page.ijkplayer

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.TranslucentActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.createPlayScriptByWork
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.ijkplayer.model.BaseVideoData
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.videodetail.R
import com.alnedex.android.page.videodetail.util.DeviceUtil
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.share.ShareListerProxy
import com.callevex.android.library.share.SharePlatforms

import de.hdodenhof.circleimageview.CircleImageView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The class is marked deprecated with an empty message but still works as a full activity. Views
 * are looked up by id on every use rather than kept in fields.
 */
@Deprecated("")
class LightPlayActivity : TranslucentActivity() {

    /**
     * Used only for the player size log in initWidget.
     */
    val logger: Logger = LoggerFactory.getLogger(LightPlayActivity::class.java)

    /**
     * Assigned once, in initData. Reading it before then throws, which is why onCreate checks
     * isInitialized before any setup that reads it.
     */
    lateinit var mVideoInfo: DramaInfo

    /**
     * Built in initWidget from mVideoInfo's work_id, title and link_url. The player takes its
     * video URL and title from here.
     */
    lateinit var mBaseVideoData: BaseVideoData

    /**
     * initData must run first: every later step reads mVideoInfo, which only initData assigns.
     * finish() does not end onCreate, so onCreate returns when mVideoInfo is still unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_play)
        initData()
        if (!this::mVideoInfo.isInitialized) return
        initWidget()
        drawUserInfo()
        initShareListener()
        initDubListener()
    }

    private fun initData() {
        // ROUTE_PARAM holds a JSON string with index and type, plus drama_id when type is 2.
        val routerJson = intent.getStringExtra("ROUTE_PARAM")
        val jsonObject: JSONObject? = JSONObject.parseObject(routerJson)
        // fastjson's getIntValue gives 0 for a missing key, so a route without index selects the
        // first entry.
        val selectedIndex = jsonObject!!.getIntValue("index")
        val type = jsonObject!!.getIntValue("type")
        val dramaList = ArrayList<DramaInfo?>()
        // Type 2 reads a group from the cache by drama_id, type 1 reads the user's drama cache,
        // and type 3 adds the single cached drama. Any other type shows an error tip ending with
        // the type number, then closes the screen.
        if (type == 2) {
            val dramaId = jsonObject!!.getIntValue("drama_id")
            dramaList.addAll(DramaDataCache.getDiscoryGroupCache(dramaId))
        } else if (type == 1) {
            dramaList.addAll(DramaDataCache.getUserDramaCache())
        } else if (type == 3) {
            dramaList.add(DramaDataCache.getDramaInfo())
        } else {
            ToastActor.tip(this, ResourcesUtil.getString(R.string.play_type_error) + type)
            finish()
            // Returning here leaves mVideoInfo unassigned, which onCreate detects.
            return
        }

        // For example, with three cached entries, index 2 picks the last one. Index 3 fails this
        // check, so the screen closes with a play-failure tip and mVideoInfo stays unassigned.
        if (!dramaList.isEmpty() && selectedIndex < dramaList.size) {
            mVideoInfo = dramaList[selectedIndex]!!
        } else {
            finish()
            ToastActor.tip(this, ResourcesUtil.getString(R.string.play_fail))
        }
    }

    private fun initShareListener() {
        findViewById<View>(R.id.share_btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val uid = UserService.get().getUserId()
                val animeId = if (null != mVideoInfo) mVideoInfo.work_id else null
                // A null or empty share makes the fallback below run.
                val shareUrl = (if (null != mVideoInfo) mVideoInfo.share else null) ?: ""
                // When the share URL is empty, no dialog opens. A web share page is opened
                // instead, built from the current user id and the work id.
                if (TextUtils.isEmpty(shareUrl)) {
                    RouterHolder.ROUTER.shareWebLink(
                        this@LightPlayActivity,
                        "http://h5detail.example/share.html?uid="
                                + uid + "&anime_id=" + animeId,
                        ResourcesUtil.getString(R.string.share)
                    )
                    return
                }

                // A new dialog is created on every click. Whichever platform is chosen, the share
                // is dispatched and then the dialog is dismissed.
                val mShareDialog = ShareDialog(this@LightPlayActivity)
                mShareDialog.setShareListener(object : ShareDialog.OnShareBtnClickListener {
                    override fun shareIntoPlatformClick(share_platform: Int) {
                        // The work's title, desc and share link are packed into one JSON object
                        // for the zone and friend shares.
                        val obj = JSONObject()
                        obj["title"] = if (null != mVideoInfo) mVideoInfo.title else null;//title
                        obj["desc"] = if (null != mVideoInfo) mVideoInfo.desc else null; //content
                        obj["link"] = if (null != mVideoInfo) mVideoInfo.share else null; //shareUrl
                        // Platform code 1 shares to "zone" and 2 to "friend". Code 4 shares to QQ
                        // through shareWeb with result callbacks. Any other code falls back to the
                        // web-link route using the non-empty share URL.
                        if (share_platform == 1) {
                            ShareFactory.shareOperation(this@LightPlayActivity, "zone", obj)
                        } else if (share_platform == 2) {
                            ShareFactory.shareOperation(this@LightPlayActivity, "friend", obj)
                        } else if (share_platform == 4) {
                            ShareFactory.shareWeb(
                                this@LightPlayActivity//context
                                , if (null != mVideoInfo) mVideoInfo.share else null//url
                                , if (null != mVideoInfo) mVideoInfo.title else null//title
                                , if (null != mVideoInfo) mVideoInfo.desc else null//desc
                                , ""//iamgeUrl
                                , R.mipmap.ic_launcher//icon resource
                                , SharePlatforms.QQ//sharePlatforms
                                , object : ShareListerProxy {
                                    override fun onStart(shareMedia: String) {
                                        //分享开始

                                    }

                                    override fun onResult(shareMedia: String) {
                                        //分享成功
                                        this@LightPlayActivity.runOnUiThread(Runnable {
                                            // A WEIXIN_FAVORITE result gets its own
                                            // saved-to-favourites text. Every other platform gets
                                            // the platform name followed by the generic
                                            // share-success string.
                                            if (shareMedia == "WEIXIN_FAVORITE") {
                                                Toast.makeText(
                                                    this@LightPlayActivity,
                                                    "$shareMedia 收藏成功",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            } else {
                                                Toast.makeText(
                                                    this@LightPlayActivity,
                                                    "$shareMedia " + ResourcesUtil.getString(R.string.share_sucess),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        })
                                    }

                                    override fun onError(
                                        shareMedia: String,
                                        throwable: Throwable
                                    ) {
                                        //分享错误
                                        Log.d("throw", "throw:" + throwable.message);
                                        this@LightPlayActivity.runOnUiThread(Runnable {
                                            Toast.makeText(
                                                this@LightPlayActivity,
                                                "$shareMedia " + ResourcesUtil.getString(R.string.share_fail),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        })
                                    }

                                    override fun onCancel(shareMedia: String) {
                                        //分享取消
                                        this@LightPlayActivity.runOnUiThread(Runnable {
                                            Toast.makeText(
                                                this@LightPlayActivity,
                                                "$shareMedia " + ResourcesUtil.getString(R.string.share_cancel),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        })
                                    }
                                })
                        } else {
                            RouterHolder.ROUTER.shareWebLink(
                                this@LightPlayActivity,
                                shareUrl,
                                ResourcesUtil.getString(R.string.share)
                            )
                        }
                        // Runs after the share call for every platform code, including the
                        // fallback.
                        mShareDialog.dismiss()
                    }
                })
                mShareDialog.show()
            }
        })
    }

    private fun initDubListener() {
        findViewById<View>(R.id.dub_btn).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // Opens the stage board for this work with a play script built from the same drama
                // info. onCreate attaches this listener only after mVideoInfo is assigned.
                StageBoardRouteUtil.routeToStageBoardFromWork(this@LightPlayActivity, mVideoInfo.work_id, createPlayScriptByWork(mVideoInfo))
            }
        })
    }

    private fun initWidget() {
        mBaseVideoData = BaseVideoData(mVideoInfo.work_id, mVideoInfo.title, mVideoInfo.link_url)

        // These sizes are only logged and never used to size the player.
        val player_width = findViewById<View>(R.id.play_view).width
        val player_height = findViewById<View>(R.id.play_view).height
        logger.info("========== player_window_setting player_width:$player_width player_height:$player_height ratio:${1.5f}")
        // Configures the player from mBaseVideoData and starts playback right away, during
        // onCreate.
        findViewById<SimplePlayerView>(R.id.play_view).setLive(false)
            .setVideoUrl(mBaseVideoData.videoUrl)
            .setVideoTitle(mBaseVideoData.title)
            .startPlay()

        findViewById<SimplePlayerView>(R.id.play_view).setPlayerItemClickListener(object:
            SimplePlayerView.OnPlayerItemClickListener{
            // In fullscreen the drama info panel is hidden so the video fills the
            // screen.
            override fun onFullButtonClick(isFullScreen: Boolean) {
                if (!isFullScreen) {
                    findViewById<LinearLayout>(R.id.video_drama_info_ly).visibility = View.VISIBLE
                } else {   //横屏
                    findViewById<LinearLayout>(R.id.video_drama_info_ly).visibility = View.GONE
                }
            }

            override fun onQuilityTextClick() {

            }
        })

        findViewById<SimplePlayerView>(R.id.play_view).setOnPreparedListener(object :
            IMediaPlayer.OnPreparedListener{
            override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
                iMediaPlayer?.apply {
                    val width = videoWidth
                    val height = videoHeight
                }
            }
        })
    }

    private fun drawUserInfo() {
        // Avatar, user name, title and description all come straight from mVideoInfo.
        ImageLoader.loadImage(findViewById<CircleImageView>(R.id.user_icon_iv), mVideoInfo!!.head_image)//用户图像
        findViewById<TextView>(R.id.user_name_tv).text = mVideoInfo.uname//用户名称
        findViewById<TextView>(R.id.video_title_tv).text = mVideoInfo.title//标题
        findViewById<TextView>(R.id.video_desc_tv).text = mVideoInfo.desc//说明

        val iv_arrow = findViewById<ImageView>(R.id.iv_arrow)
        val background = iv_arrow.background
        // The arrow animates only when its background is an AnimationDrawable. Any other
        // background is left as it is.
        if (background is AnimationDrawable) {
            background.start()
        }

        findViewById<View>(R.id.iv_help).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The help button opens the inner user invite page and reports the click.
                RouterHolder.ROUTER.common().goInnerUserInvite(this@LightPlayActivity);
                ReportAgent.colseBetaClickFromVideo(this@LightPlayActivity)
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Forwards the new configuration to the player view after the superclass has handled it.
        findViewById<SimplePlayerView>(R.id.play_view).onConfigurationChang(newConfig)
    }


    override fun onResume() {
        super.onResume()

        // Resuming the player goes together with turning keep-screen-on on here. onPause turns it
        // off again.
        findViewById<SimplePlayerView>(R.id.play_view).onResume()

        DeviceUtil.setKeepScreenOn(this, true)
    }

    override fun onPause() {
        super.onPause()

        DeviceUtil.setKeepScreenOn(this, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Calls the player view's onDestory after super.onDestroy, so the player is released along
        // with the activity.
        findViewById<SimplePlayerView>(R.id.play_view).onDestory()
    }



    override fun onBackPressed() {
        // Back presses go only to the player view. super.onBackPressed is not called, so this
        // method never finishes the activity by itself.
        findViewById<SimplePlayerView>(R.id.play_view).onBackPressed()
    }

}
