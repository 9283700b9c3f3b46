/*
 * Runs a watermark-and-export flow for one video and then either shares the result or shows a save
 * tip. onClick stores the action, activity and URL in fields and subscribes to two event names. It
 * then reuses an already exported file, or, after a permission check, shows a progress dialog and
 * routes a "create_video" request to "/video/process". Progress events whose video_url matches the
 * stored URL update the dialog. Result events whose url matches pass the file path to
 * onVideoWorkDone on the main thread. Because the state lives in fields, a later onClick replaces
 * the URL and action that incoming events are compared against.
 */
package com.alnedex.android.page.ijkplayer.proxy

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.permission.IActivityPermissionResultIntercept
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.util.dialog.ProgressDialog
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.videodetail.R
import com.brinotia.android.media.video.process.VideoProcessModules
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频 操作：1, 下载加水印发送到系统文件；2，加水印分享
 */
class ShareProcessDialogProxy : EventListener {
    /**
     * Created only on the permission-success path, and set back to null once progress reaches
     * 0.99.
     */
    private var dialog: ProgressDialog? = null
    private var activityNow: Activity? = null
    /**
     * Both event handlers filter on this value, and a null videoUrl is stored as "".
     */
    private var processVideoUrl: String = ""
    private var actionNow: Action = Action.SAVE_LOCAL
    /**
     * Gates onVideoWorkDone: onClick sets it to true, and the progress handler sets it to false
     * when the user has closed the dialog.
     */
    var isShowing: Boolean = false

    fun onClick(
        activity: Activity,
        action: Action,
        videoUrl: String?,
        workId: String
    ) {
        // Set before the early-return branch so that onVideoWorkDone passes its guard when an
        // existing file is found.
        isShowing = true
        this.actionNow = action
        this.activityNow = activity
        this.processVideoUrl = videoUrl ?: ""
        Log.w("ShareProcessDialogProxy", "onClick action:${action} processVideoUrl:$processVideoUrl")
        // Registration happens before the job is started so that its progress and result events
        // are not missed.
        EventService.register(EventContract.VIDEO_WATER_MASK_PROGRESS, this)
        EventService.register("video_process_service_result", this)
        val file = if (videoUrl != null) {
            VideoProcessModules.isVideoExistInSystemVideoFile(workId, videoUrl)
        } else {
            null
        }
        // An existing export skips the dialog, the permission check and the processing request
        // entirely.
        if (file != null && file.exists()) {
            onVideoWorkDone(file.absolutePath, activity)
            return
        }

        // This is null when the activity does not implement the interface, and is only used for
        // fail code 201.
        val intercept = activity as? IActivityPermissionResultIntercept
        val result = VideoProcessModules.checkPermission(activity)
        result.onSuccess {
            dialog = LottieDialogUtil.createAndShowProgress(
                activity,
                "lottie/26792-progress-loader.json"
            )
            this.dialog?.setCancelable(true)
            isShowing = true
            // The job parameters are serialized to a JSON string inside the "data" entry, with the
            // watermark image taken from the app assets and placed at offset 0,0.
            RouterHolder.SERVICE_ROUTER.goWithParams(
                activity, "/video/process",
                JsonMapUtil.jsonMapOf(
                    "action" to "create_video",
                    "data" to JsonUtil.toJson(
                        mapOf(
                            "video_url" to processVideoUrl,
                            "video_id" to workId,
                            "water_mask_url" to "file:///android_asset/video_process/water_mask/pieces_logo.png",
                            "water_mask_left" to 0,
                            "water_mask_top" to 0
                        )
                    )
                )
            )
        }.onFail { code, _ ->
            when (code) {
                // permission request can be intercepted by the activity and retried
                201 -> {
                    if (intercept == null) {
                        ToastActor.tipDefault(activity, ResourcesUtil.getString(R.string.permission_limit))
                    } else {
                        // Routes the activity's permission result back into result so the pending
                        // check can finish.
                        intercept.interceptOnRequestPermissionsResult(
                            object : ActivityCompat.OnRequestPermissionsResultCallback {
                                override fun onRequestPermissionsResult(
                                    requestCode: Int,
                                    permissions: Array<out String>,
                                    grantResults: IntArray
                                ) {
                                    result.onRequestPermissionsResult(
                                        requestCode,
                                        permissions as Array<String>,
                                        grantResults
                                    )
                                }
                            }
                        )
                    }
                }
                else -> ToastActor.tipDefault(activity, ResourcesUtil.getString(R.string.permission_limit))
            }
        }.execute()
    }

    private fun onVideoWorkDone(file: String, activity: Activity) {
        // Drops results that arrive after the user has closed the progress dialog.
        if (!isShowing) return
        // SHARE_TIKTOK hands the path to the share helper as a one-item list, and every other
        // action only shows the save tip.
        if (actionNow == Action.SHARE_TIKTOK) {
            val list = ArrayList<String>()
            val value = Uri.parse(file).toString()
            list.add(value)
            ShareFactory.tikTokShareVideo(
                activity,
                list
            )
        } else {
            VideoProcessModules.tipSaveExist(activity)
        }
    }

    override fun onEvent(name: String, arg: String) {
        if (name == EventContract.VIDEO_WATER_MASK_PROGRESS) {
            // arg must be a JSON object, because both event branches read named fields from it.
            val data = JSON.parseObject(arg)
            val url = data.getString("video_url")
            if (url == processVideoUrl) {
                val progress = data.getFloatValue("progress")
                // The dialog is a UI object, so it is only touched on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    this@ShareProcessDialogProxy.dialog?.let { d ->
                        if (d.dialog().isShowing) {
                            isShowing = true
                            d.setProgress(progress)
                        } else {
                            // This runs once the user has closed the cancelable dialog. For
                            // example, after a cancel at 0.4, the next progress event sets this to
                            // false, so the later result is ignored.
                            isShowing = false
                        }
                        // For example, a progress of 0.995 dismisses the dialog and clears the
                        // field, so any further progress events skip this block.
                        if (progress >= 0.99F) {
                            d.dialog().dismiss()
                            this@ShareProcessDialogProxy.dialog = null
                        }
                    }
                }
            }
        } else if ("video_process_service_result" == name) {
            val data = JSON.parseObject(arg)
            val filePath = data.getString("path")
            data.getString("id")
            val url = data.getString("url")
            // Result events carry the source URL under "url", while progress events carry it under
            // "video_url".
            if (url == processVideoUrl) {
                GlobalScope.launch(Dispatchers.Main) {
                    // If no activity has been stored yet, the result is dropped.
                    activityNow?.let { a ->
                        onVideoWorkDone(filePath, a)
                    }
                }
            }
        }
    }
}
