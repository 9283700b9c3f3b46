/*
 * Shows a finished work's cover with buttons to share it, play it or close the screen. onCreate
 * reads the work's paths and ids from the intent's JSON, wires the buttons, and after 300 ms
 * starts a background export through SystemShareAgent. When the export returns, message 2 goes to
 * the handler to reveal the saved label, and the returned path is handed to the media scanner. The
 * scanner's callback fills shareVideoPath and shareVideoUri, and the QQ and WeChat friend buttons
 * refuse to share until shareVideoPath is set.
 */
package com.alnedex.android.page.stage.ui.script

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.page.stage.R
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.util.FileFormatUtil
import com.callevex.android.library.util.SysShareUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class WorkShareActivity: AppCompatActivity() {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(WorkShareActivity::class.java)
    }

    /**
     * Nullable because the cover path may be absent; the cover image is loaded only when it is
     * present.
     */
    var albumPath: String? = null
    var videoUri: Uri? = null
    var videoPath: String = ""
    var videoUrl: String = ""
    var workTitle: String = ""
    var desc: String = ""
    var workId: String = ""
    /**
     * Empty until the media scan callback assigns it, which happens only after the delayed export
     * and scan have both finished.
     */
    var shareVideoPath: String = ""
    var shareVideoUri: String = ""

    /**
     * Built on the main thread in the activity, so handleMessage runs there and may touch views;
     * only what == 2 shows the saved label, and other messages just reach super.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if(msg.what == 2){
                var textView : TextView = findViewById<TextView>(R.id.save_success_label)
                textView.visibility = View.VISIBLE
            }
            super.handleMessage(msg)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_share)
        initData()
        initActionBar()
        initView()
        // The 300 ms delay is posted through the handler, so the coroutine launch happens on the
        // main thread. GlobalScope is not tied to this activity, so the export can keep running
        // after finish().
        handler.postDelayed({
            GlobalScope.launch(Dispatchers.IO){
                val path = SystemShareAgent.shareVideoToSystemBackPath(baseContext, workId, videoUrl, FileFormatUtil.getFormatByFilePath(videoPath), videoPath)
                // Sent whether or not a path came back, so the saved label appears even when the
                // path is empty.
                handler.sendEmptyMessage(2)
                logger.info("shareVideoToSystemBackPath path:$path")
                if(!TextUtils.isEmpty(path)){
                    // Scanning runs only for a non-empty path; its callback writes fields that the
                    // click listeners read later.
                    MediaScannerConnection.scanFile(baseContext, arrayOf(path), null) { path, uri ->
                        logger.info("onScanCompleted path:$path uri:$uri")
                        videoUri = uri
                        if(path != null){
                            shareVideoPath = path
                        }
                        if(uri != null){
                            shareVideoUri = uri.toString()
                        }
                    }
                }
            }
        }, 300)
    }

    private fun initData(){
        // ROUTE_PARAM must hold a JSON object. album_path may be missing because albumPath is
        // nullable, but the other keys go into non-null String fields, so they are expected to be
        // present.
        val json = JSONObject.parseObject(intent.getStringExtra("ROUTE_PARAM"))
        albumPath = json.getString("album_path")
        videoPath = json.getString("video_path")
        videoUrl = json.getString("video_url")
        workTitle = json.getString("title")
        workId = json.getString("work_id")
        // Fixed text, set whatever the intent carries.
        desc = "你的朋友都在用的动画制作工具，30s 你也能做一个哦！"
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initActionBar(){
        // Posts a request for the "discover" tab before closing, so the main screen can switch
        // tabs as this activity goes away.
        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            MainViewEventService.postTabRequest("discover")
            finish()
        }
    }

    private fun initView(){
        // Hidden here and made visible only when the handler receives message 2.
        var textView : TextView = findViewById<TextView>(R.id.save_success_label)
        textView.visibility = View.INVISIBLE

        //封面
        albumPath?.let {
            ImageLoader.loadImage(findViewById<ImageView>(R.id.work_thumb_iv), it)
        }

        // 分享
        // 分享到抖音
        findViewById<ImageView>(R.id.tiktok_iv).setOnClickListener {
            ReportAgent.localVideoTikTalkSharePlay(this)
            // Builds a one-item list from the raw videoPath, so this share does not wait for the
            // export or the scan.
            ArrayList<String>().apply {
                add(Uri.parse(videoPath).toString())
                ShareFactory.tikTokShareVideo(this@WorkShareActivity, this)
            }
        }
        // 分享到QQ
        findViewById<ImageView>(R.id.qq_iv).setOnClickListener {
            ReportAgent.localVideoQQSharePlay(this)
            // Until the scan callback has run, the path is empty and the share ends with a failure
            // toast.
            if(shareVideoPath.isEmpty()){
                ToastActor.tipCenter(this, resources.getString(R.string.share_fail))
                return@setOnClickListener
            }
            if(!SysShareUtil.fileShareToQQByCameraPath(this, shareVideoPath)){
                ToastActor.tipCenter(this, resources.getString(R.string.share_fail))
            }
        }
        // 分享到微信好友
        findViewById<ImageView>(R.id.wechat_friend_iv).setOnClickListener {
            ReportAgent.localVideoWechatSharePlay(this)
            if(shareVideoPath.isEmpty()){
                ToastActor.tipCenter(this, resources.getString(R.string.share_fail))
                return@setOnClickListener
            }
            // The share utility returns false when it cannot share, which is turned into the same
            // failure toast.
            if(!SysShareUtil.fileShareToWxFriendSceneByCameraPath(this, shareVideoPath)){
                ToastActor.tipCenter(this, resources.getString(R.string.share_fail))
            }
        }
        // 分享到微信朋友圈
        findViewById<ImageView>(R.id.wechat_zone_iv).setOnClickListener {
            ReportAgent.localVideoQQSharePlay(this)
            // Uses a FileProvider content URI for the local videoPath, so this share does not
            // depend on the scanned copy.
            val fileUri = FileProviderHolder.getUriForFile(File(videoPath))
            if(!SysShareUtil.fileShareToWxZoneScene(this, fileUri)){
                ToastActor.tipCenter(this, resources.getString(R.string.share_fail))
            }
        }


        // 播放视频
        findViewById<ImageButton>(R.id.play_video_btn).setOnClickListener {
            ReportAgent.localVideoPlay(this)
            // Plays the local videoPath through the router, not the exported copy.
            RouterHolder.ROUTER.goViewVideo(this, videoPath)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
