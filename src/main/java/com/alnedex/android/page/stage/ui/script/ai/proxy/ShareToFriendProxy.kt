/*
 * Wires the sharing panel of an activity and waits for its data to arrive later. onCreate hides
 * the platform container and binds the share button, the three platform items and the
 * save-to-gallery button. onShareInfoReady supplies the link, work id and preview bitmap, and
 * onLocalVideoReady supplies the video file path. Until these are set, the share and save buttons
 * only show a "please wait" tip. onCreate must run before onShareInfoReady, because that method
 * touches the lateinit shareContainer.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.ai.AIScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ai.proxy.impl.ShareActionImpl
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.library.share.QQShareListenerProxy
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.util.FileFormatUtil

class ShareToFriendProxy {
    private lateinit var shareContainer: ViewGroup
    private lateinit var playScriptDetail: PlayScriptDetail
    /**
     * Zero means no work id has arrived yet, and checkShareReady reads it that way.
     */
    private var workId: Long = 0L
    private var shareBitmap: Bitmap? = null
    private var shareUrl: String = ""
    private val shareActionImpl = ShareActionImpl()
    /**
     * Set once per onCreate from the current time and used as the key for SystemShareAgent, so
     * repeated saves in one session check and save under the same id.
     */
    private var shareFileId: String = ""
    /**
     * Stays empty until onLocalVideoReady is called, and the save button treats empty as not
     * ready.
     */
    private var localVideoPath: String = ""
    private lateinit var shareBtn: View

    fun onCreate(activity: Activity, playScriptDetail: PlayScriptDetail) {
        shareFileId = System.currentTimeMillis().toString()
        //分享
        shareBtn = activity.findViewById<TextView>(R.id.share_bless_tv)
        //分享弹窗
        shareContainer = activity.findViewById<LinearLayout>(R.id.share_platform_ll)
        //默认隐藏
        shareContainer.visibility = View.GONE
        this.playScriptDetail = playScriptDetail
        // A tap only reveals the container, and only once share data is complete; it never hides
        // the container again.
        shareBtn.setOnClickListener {
            if (checkShareReady()) {
                if (shareContainer.visibility != View.VISIBLE) {
                    shareContainer.visibility = View.VISIBLE
                }
            } else {
                ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.please_wait_the_video_create))
            }
        }

        //初始化分享到不同平台的按钮
        initShareItemButtons(activity)

        //保存到本地
        activity.findViewById<TextView>(R.id.save_local_tv).setOnClickListener {
            // An empty path means the video file has not been reported yet, so nothing is saved.
            if (localVideoPath.isEmpty()) {
                ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.please_wait_the_video_create))
            } else {
                // If SystemShareAgent already holds this id and path, the user is only told where
                // to find the video and nothing is saved a second time.
                if (SystemShareAgent.contains(
                        shareFileId,
                        localVideoPath,
                        FileFormatUtil.getFormatByFilePath(localVideoPath)
                    )
                ) {
                    ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.save_done_view_gallery))
                } else {
                    ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.start_save))
                    SystemShareAgent.shareVideoToSystem(
                        activity,
                        shareFileId,
                        localVideoPath,
                        FileFormatUtil.getFormatByFilePath(localVideoPath),
                        localVideoPath
                    )
                    // The completion tip is scheduled 3000 ms later on the UI thread, not from a
                    // result of shareVideoToSystem.
                    ThreadUtil.execDelayOnUi(Runnable {
                        ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.save_done_view_gallery))
                    }, 3000L)
                }
            }
        }
    }

    /**
     * Only stores the path; the save button reads it on its next tap.
     */
    fun onLocalVideoReady(localVideoPath: String) {
        this.localVideoPath = localVideoPath
    }

    /**
     * 暴露给外面传数据
     */
    fun onShareInfoReady(shareUrl: String, workId: Long, shareBitmap: Bitmap) {
        // The fields are assigned before the UI is touched, so once the container is visible any
        // tap sees complete data.
        this.shareUrl = shareUrl
        this.workId = workId
        this.shareBitmap = shareBitmap
        // The container is shown as soon as data arrives, without waiting for the share button.
        ThreadUtil.runOnUi {
            if (shareContainer.visibility != View.VISIBLE) {
                shareContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun checkShareReady(): Boolean {
        // All three values must be set; for example, a link and bitmap with workId still 0 return
        // false.
        return shareUrl.isNotEmpty() && shareBitmap != null && workId != 0L
    }

    private fun initShareItemButtons(activity: Activity) {
        //朋友圈
        activity.findViewById<LinearLayout>(R.id.wx_zone_ll).setOnClickListener {
            // While no bitmap has arrived, a tap on this item does nothing.
            shareBitmap?.let { bitmap ->
                val paramsJson = JSONObject()
                paramsJson["title"] = playScriptDetail.title
                paramsJson["desc"] = playScriptDetail.desc
                paramsJson["link"] = shareUrl
                // The share call gets AIScriptCreateActivity.activity, while the back-button icon
                // and the follow-up use the activity passed to onCreate; "zone" selects the
                // target, and the title, desc and link go in the JSON params.
                ShareFactory.shareOperation(
                    AIScriptCreateActivity.activity,
                    "zone",
                    paramsJson,
                    bitmap
                )
                // After a share is launched, the back button shows the close icon and the share
                // result for workId is displayed.
                ImageLoader.loadImage(activity.findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white)
                shareActionImpl.showShareInfoAfterShare(activity, workId)
            }
        }

        //QQ
        activity.findViewById<LinearLayout>(R.id.qq_ll).setOnClickListener {
            // Unlike the other two items, this one is not gated on shareBitmap; it passes host_img
            // and the launcher icon as images and reports its outcome only through the listener
            // below.
            ShareFactory.qqShare(
                AIScriptCreateActivity.activity,
                shareUrl,
                playScriptDetail.title,
                playScriptDetail.desc,
                playScriptDetail.host_img,
                R.mipmap.ic_launcher,
                object : QQShareListenerProxy {
                    // Each callback shows a short toast on AIScriptCreateActivity.activity, for
                    // success, cancel or error.
                    override fun onComplete(response: String) {
                        Toast.makeText(
                            AIScriptCreateActivity.activity, ResourcesUtil.getString(
                                com.alnedex.android.basics.ui.R.string.share_sucess
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCancel() {
                        Toast.makeText(
                            AIScriptCreateActivity.activity, ResourcesUtil.getString(
                                com.alnedex.android.basics.ui.R.string.share_cancel
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onError(msg: String) {
                        Toast.makeText(
                            AIScriptCreateActivity.activity, ResourcesUtil.getString(
                                com.alnedex.android.basics.ui.R.string.share_fail
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            // Runs right after qqShare returns, not inside the listener callbacks, so it happens
            // whatever the share outcome.
            ImageLoader.loadImage(activity.findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white)
            shareActionImpl.showShareInfoAfterShare(activity, workId)
        }

        //微信好友
        activity.findViewById<LinearLayout>(R.id.wechat_friend_ll).setOnClickListener {
            // Same flow as the zone item, but with the "friend" target.
            shareBitmap?.let { bitmap ->
                val paramsJson = JSONObject()
                paramsJson["title"] = playScriptDetail.title
                paramsJson["desc"] = playScriptDetail.desc
                paramsJson["link"] = shareUrl
                ShareFactory.shareOperation(
                    AIScriptCreateActivity.activity,
                    "friend",
                    paramsJson,
                    bitmap
                )
                ImageLoader.loadImage(activity.findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white)
                shareActionImpl.showShareInfoAfterShare(activity, workId)
            }
        }
    }
}
