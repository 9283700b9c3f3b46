/*
 * Gathers the video process module's entry points: registering the background service route, a
 * storage-permission check, lookups of saved videos by id and URL, and save toasts. The permission
 * check completes in two steps. First, execute may report an interim failure and show the prompt.
 * Then the activity's permission result must reach the callback's onRequestPermissionsResult to
 * give the final outcome.
 */
package com.brinotia.android.media.video.process

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.brinotia.android.media.video.process.backstage.VideoProcessService
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.FileFormatUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoProcessModules {

    companion object {


        fun init(context: Context) {
            RouterHolder.SERVICE_ROUTER.register("/video/process", VideoProcessService::class.java)
        }


        /**
         * 校验是否有存储的权限
         *
         * @param activity 保存视频需要存储权限
         * @return new
         */
        fun checkPermission(activity: Activity): PermissionStatefulCallBack {
            return object : PermissionStatefulCallBack() {
                override fun execute() {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Code 201 with "continue" is reported before the prompt, so callers get
                        // this interim failure first and the real result only later through
                        // request code 1000.
                        invokeFail(201, "continue")
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000)
                    } else {
                        // If permission is already granted, the check succeeds with no prompt.
                        invokeSuccess("ok")
                    }
                }

            }
        }

        /**
         * 此视频是否已经存在于系统中
         *
         * @return 是否已经存在
         */
        fun isVideoExistInSystemVideoBase(id: String, url: String): Boolean {
            // The format is derived from the URL, and isVideoExistInSystemVideoFile uses the same
            // id, url and format triple.
            return SystemShareAgent.contains(id, url, FileFormatUtil.getFormatByUrl(url))
        }


        fun isVideoExistInSystemVideoFile(id: String, url: String): File {
            return SystemShareAgent.getSystemShareFile(id, url, FileFormatUtil.getFormatByUrl(url))
        }


        fun tipStartSave(context: Context) {
            // Posting to the main dispatcher lets this be called from a background thread.
            // tipSaveFinish has no such dispatch and shows its toast on the calling thread.
            GlobalScope.launch(Dispatchers.Main) {
                ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.start_save))
            }
        }

        fun tipSaveFinish(context: Context) {
            ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.save_finish_view_gallery))
        }

        fun tipSaveExist(context: Context) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastActor.tipDefault(context, context.getString(R.string.save_done_view_gallery))
            }
        }
    }
}
