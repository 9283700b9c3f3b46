/*
 * Builds a diagnostic report whenever an FFMpegException update arrives. onUpdate puts the current
 * user's id into an ordered map and has fillMemoryInfo add memory and storage figures. It then
 * appends the map as JSON to the exception message and wraps the text in a new FFMpegException.
 * sendResponse delivers that exception to the listeners held in LoggerHolder4.registeredSet. The
 * map is filled first and the report is sent last.
 */
package com.callevex.android.inner

import android.app.ActivityManager
import android.content.Context
import android.os.StatFs
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import java.util.LinkedHashMap
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceStatsReporter : UpdateListener {

    override fun onUpdate(e: FFMpegException) {
        val userInfo: LoginUserInfo = UserService.getInstance().currentUser
        // LinkedHashMap keeps insertion order, so the JSON lists uid first, then the keys in the
        // order fillMemoryInfo adds them.
        val map = LinkedHashMap<String, String>()
        map["uid"] = userInfo.id.toString()
        fillMemoryInfo(map)
        // If e.message is null, Kotlin's nullable string plus puts the text "null" in front of the
        // JSON.
        val message = e.message + JsonUtil.toJson(map) + "\n"
        val report = FFMpegException(message)
        // The report is sent on AppScheduling rather than on the thread that called onUpdate.
        AppScheduling.execute {
            sendResponse(report)
        }
    }

    companion object {
        // Hands the report to every registered ExceptionListener (the crash SDK's custom log).
        @JvmStatic
        fun sendResponse(e: Throwable) {
            // Iterating over a copy keeps listeners that change registeredSet during dispatch from
            // disturbing the loop.
            for (listener in ArrayList<Any?>(LoggerHolder4.registeredSet)) {
                (listener as? ExceptionListener)?.onExceptionOccur(e)
            }
        }

        @JvmField
        val logger: Logger = LoggerFactory.getLogger(DeviceStatsReporter::class.java)

        // Adds system, process and external storage figures to the report map.
        @JvmStatic
        fun fillMemoryInfo(map: LinkedHashMap<String, String>) {
            val context: Context = AppRuntime.getContext()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(outInfo)
            // These come from ActivityManager and describe RAM for the whole device, not for this
            // process.
            map["avail_mem"] = outInfo.availMem.toString()
            map["total_mem"] = outInfo.totalMem.toString()

            val runtime = Runtime.getRuntime()
            // freeMemory counts only free space inside the heap already allocated, so app_max_mem
            // is the real ceiling.
            map["app_avail_mem"] = runtime.freeMemory().toString()
            map["app_max_mem"] = runtime.maxMemory().toString()
            map["app_total_mem"] = runtime.totalMemory().toString()
            val externalFilesDir = context.getExternalFilesDir(null)
            // getExternalFilesDir returns null when shared storage is unavailable, and then both
            // storage keys are left out of the map.
            if (externalFilesDir != null) {
                val statFs = StatFs(externalFilesDir.absolutePath)
                map["available_file_bytes"] = statFs.availableBytes.toString()
                map["total_file_bytes"] = statFs.totalBytes.toString()
            }
            // This is the wall-clock time in epoch milliseconds when the figures were collected.
            map["command_exec_time"] = System.currentTimeMillis().toString()
        }
    }

}
