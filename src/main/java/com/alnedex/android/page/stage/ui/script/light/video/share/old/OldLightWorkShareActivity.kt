/*
 * Shows a finished video's share page. onCreate binds the views, reads the route parameters into
 * the public fields, wires each share button, may show a market comment dialog at most once a
 * month, and then copies the video in the background. Parameters arrive as one JSON string under
 * the ROUTE_PARAM extra; the videoPath, videoUrl and workId parsed there are later passed to the
 * copy call, and the copy's resulting path is written into title. The handler is bound to the main
 * looper, so the delayed start and the label update run on the UI thread, while only the copy
 * itself runs on the IO dispatcher.
 */
package com.alnedex.android.page.stage.ui.script.light.video.share.old

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.callevex.android.inner.OldLightShareController
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.RouteNavigator
import com.callevex.android.inner.ShareClickListener
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.util.FileFormatUtil
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.inner.onClick
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OldLightWorkShareActivity : AppCommonActivity() {
    private var albumPath: String? = null
    @JvmField var videoPath: String = ""
    var videoUrl: String = ""
    var workId: String = ""
    @JvmField var title: String = ""
    private lateinit var statusBarPlaceHolder: View
    private lateinit var saveSuccessLabel: View
    private lateinit var closeBtn: View

    private lateinit var workThumbIv: ImageView

    private lateinit var tiktokIv: View

    private lateinit var qqIv: View

    private lateinit var wechatFriendIv: View

    private lateinit var wechatZoneIv: View

    private lateinit var playVideoBtn: View

    override fun getStatusBarPlaceHolderView(): View? {
        // Returns null until onCreate has assigned the view, so a call made before then does not
        // hit an uninitialized lateinit property.
        return if (this::statusBarPlaceHolder.isInitialized) statusBarPlaceHolder else null
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_work_share_old)
        statusBarPlaceHolder = findViewById(R.id.status_bar_place_holder)
        saveSuccessLabel = findViewById(R.id.save_success_label)
        closeBtn = findViewById(R.id.close_btn)
        workThumbIv = findViewById(R.id.work_thumb_iv)
        tiktokIv = findViewById(R.id.tiktok_iv)
        qqIv = findViewById(R.id.qq_iv)
        wechatFriendIv = findViewById(R.id.wechat_friend_iv)
        wechatZoneIv = findViewById(R.id.wechat_zone_iv)
        playVideoBtn = findViewById(R.id.play_video_btn)

        // Any failure while parsing, such as a missing extra or key, is logged and leaves every
        // field from that point on at its earlier value; the empty-URL fallback below is then
        // skipped too.
        try {
            val paramStr = intent.getStringExtra("ROUTE_PARAM")
            val json = JSON.parseObject(paramStr)
            albumPath = json.getString("album_path")
            videoPath = json.getString("video_path")
            videoUrl = json.getString("video_url")
            val titleText: String = json.getString("title")
            ResourceUtils2.getString2(R.string.play_script_default_desc)
            workId = json.getString("work_id")
            // An empty URL is replaced by a random UUID string so that the copy call later gets a
            // non-empty value, e.g. "" becomes a 36-character id.
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = UUID.randomUUID().toString()
            }
        } catch (e: Throwable) {
            logger.error("initData", e)
        }

        // Every button gets the same listener type, told apart only by its index, from 0 for close
        // to 5 for play.
        closeBtn.setOnClickListener(ShareClickListener(this, 0))
        saveSuccessLabel.visibility = View.INVISIBLE
        // The thumbnail is loaded only when the parameters carried an album path.
        albumPath?.apply {
            ImageLoader.loadImage(workThumbIv, this)
        }

        tiktokIv.setOnClickListener(ShareClickListener(this, 1))

        qqIv.setOnClickListener(ShareClickListener(this, 2))

        wechatFriendIv.setOnClickListener(ShareClickListener(this, 3))

        wechatZoneIv.setOnClickListener(ShareClickListener(this, 4))

        playVideoBtn.setOnClickListener(ShareClickListener(this, 5))

        //添加好评奖励
        val shareController = OldLightShareController(this)

        // The preference holds the millisecond time of the last tap on the comment link; empty
        // means it was never tapped, so the dialog shows.
        val comentTimeStamp = AppPersistRepository.getInstance().getPref("market_comment_2")
        var showDialog = true
        run {
            if (comentTimeStamp.isNotEmpty()) {
                try {
                    val commentTime: Long = comentTimeStamp.toLong()
                    // The window is 30 days, or 2,592,000,000 ms. A tap stored 10 days ago gives
                    // 864,000,000 ms and hides the dialog, while one stored 31 days ago shows it
                    // again. A non-numeric value throws, is caught, and leaves the dialog enabled.
                    if ((System.currentTimeMillis() - commentTime) <= 30 * 24 * 60 * 60 * 1000L) {
                        showDialog = false
                        //非新用户，一个月只弹出一次
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
        }
        if (showDialog) {
            val context = shareController.activity

            val dialogView = View.inflate(context, R.layout.dialog_comment_market, null)

            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // the close button or the comment link dismisses it. Only the link records a time, so
            // closing the dialog shows it again on the next visit.
            var dialog = AlertDialogBuilder(context, R.style.TransparentAppCompatDialog).setView(dialogView).setCancelable(
                false
            ).create()

            val awardImage = dialogView.findViewById<ImageView>(R.id.award_iv)

            ImageLoader.loadGif(awardImage, R.mipmap.award_gif)

            val closeBtn = dialogView.findViewById<View>(R.id.close_dialog_btn)

            closeBtn.onClick { dialog.dismiss() }
            val commentTv = dialogView.findViewById<TextView>(R.id.comment_tv)
            commentTv.setOnClickListener {
                // 关闭弹窗后跳转应用市场，并记录本次时间
                dialog.dismiss()
                val activity = shareController.activity
                RouteNavigator.openAppMarket(activity, activity.application.packageName)
                // Storing the tap time is what suppresses the dialog for the next 30 days.
                AppPersistRepository.getInstance().putPrefAsync("market_comment_2", System.currentTimeMillis().toString())
                // The comment reward request is not waited for.
                APIContext.mission().marketComment()
                    .onSuccess { logger.info("market comment reward {}", it) }
                    .onFail { code, message -> logger.warn("market comment reward failed {} {}", code, message) }
                    .execute()
                ReportAgent.clickAppMarketComment()
            }
            dialog.show()
        }

        // Posted 300 ms after creation, once the views above are bound: the video is copied to the
        // camera folder (the QQ and WeChat friend shares send that copy's path), then the saved
        // label shows.
        handler.postDelayed({
            // Handler.post brings the result back to the main thread, where the label view may be
            // changed.
            GlobalScope.launch(Dispatchers.IO) {
                val path = SystemShareAgent.shareVideoToSystemBackPath(baseContext, workId, videoUrl, FileFormatUtil.getFormatByFilePath(videoPath), videoPath)
                handler.post { title = path; saveSuccessLabel.visibility = View.VISIBLE }
            }
        }, 300L)

    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(OldLightWorkShareActivity::class.java)
    }
}
