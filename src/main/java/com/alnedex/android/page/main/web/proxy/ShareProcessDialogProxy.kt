/*
 * Shares or saves a work's video. If a processed copy already exists in the system video files, it
 * is shared straight to TikTok or the user is told it is already saved. Otherwise the storage
 * permission is checked and the "/video/process" route is asked to create a watermarked copy. Each
 * click registers the proxy for watermark progress events, and onEvent keeps only those whose
 * video_url matches the last click. It then pushes the progress to the dialog on the main thread.
 */
package com.alnedex.android.page.main.web.proxy

import android.app.Activity
import android.net.Uri
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.permission.IActivityPermissionResultIntercept
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.ProgressDialog
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.main.R
import com.brinotia.android.media.video.process.VideoProcessModules
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 通过视频对外处理服务和弹窗，进行分享的代理
 */
class ShareProcessDialogProxy : EventListener {

    /**
     * Updated only while it is non-null and its inner dialog is showing.
     */
    private var dialog: ProgressDialog? = null
    /**
     * URL from the most recent click, or empty when that click had none. It filters progress
     * events and is sent as video_url.
     */
    private var processVideoUrl = ""

    /**
     * 点击时调用
     */
    fun onClick(activity: Activity, action: Action, videoUrl: String?, workId: String) {
        processVideoUrl = videoUrl ?: ""
        // Registration comes before the existence check, so a click that ends early still leaves
        // the proxy listening.
        EventService.register(EventContract.VIDEO_WATER_MASK_PROGRESS, this)
        // 存在就直接分享
        val exist = if (videoUrl == null) {
            // With no URL the lookup is skipped, and the processing path below runs with an empty
            // video_url.
            null
        } else{
            VideoProcessModules.isVideoExistInSystemVideoFile(workId, videoUrl)
        }
        if (exist != null && exist.exists()) {
            if (action == Action.SHARE_TIKTOK) {
                // TT分享
                val shareExistVideoPathList = ArrayList<String>()
                shareExistVideoPathList.add(Uri.parse(exist.absolutePath).toString())
                // The list holds a single entry, the existing file's path.
                ShareFactory.tikTokShareVideo(activity, shareExistVideoPathList)
            } else {
                // 提醒已经保存
                VideoProcessModules.tipSaveExist(activity)
            }
            // The file already exists, so the permission check and processing are both skipped.
            return
        }
        // 先检测权限
        val checkPermission: IActivityPermissionResultIntercept? = activity as? IActivityPermissionResultIntercept
        val callBack = VideoProcessModules.checkPermission(activity)
        callBack.onSuccess {
            // The processing request is a map whose data field is itself a JSON string. It places
            // the bundled watermark asset at offset 0,0.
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
            if (code == 201) {
                // For code 201, an activity that can intercept permission results forwards them to
                // callBack, so the check can carry on after the user answers. Otherwise the user
                // only sees the limit toast.
                if (checkPermission == null) {
                    ToastActor.tipDefault(
                        activity,
                        ResourcesUtil.getString(R.string.permission_limit)
                    )
                } else {
                    checkPermission.interceptOnRequestPermissionsResult(object:ActivityCompat.OnRequestPermissionsResultCallback{
                        override fun onRequestPermissionsResult(
                            requestCode: Int,
                            permissions: Array<out String>,
                            grantResults: IntArray
                        ) {
                            // The permissions are spread into a new Array<String> to match the
                            // type that callBack.onRequestPermissionsResult takes.
                            callBack.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
                        }
                    })
                }
            } else {
                // Every failure code other than 201 only shows the permission-limit toast.
                ToastActor.tipDefault(
                    activity,
                    ResourcesUtil.getString(R.string.permission_limit)
                )
            }
        }.execute()
    }

    override fun onEvent(name: String, arg: String) {
        when (name) {
            EventContract.VIDEO_WATER_MASK_PROGRESS -> {
                // arg is read as a JSON object, and a missing progress field reads as 0.
                val mapOf = JSON.parseObject(arg)
                if (mapOf.getString("video_url") != processVideoUrl)
                    return
                val process = mapOf.getFloatValue("progress")
                // Events may arrive off the main thread, so the dialog is touched only on
                // Dispatchers.Main. GlobalScope keeps this work independent of any activity
                // lifecycle.
                GlobalScope.launch(Dispatchers.Main) {
                    dialog?.let {
                        if (it.dialog().isShowing)
                            it.setProgress(process)
                    }
                }
            }
        }
    }

}
