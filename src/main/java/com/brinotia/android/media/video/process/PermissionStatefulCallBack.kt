/*
 * Turns the storage permission result into the callback's success or a 403 failure.
 */
package com.brinotia.android.media.video.process

import android.content.pm.PackageManager
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

abstract class PermissionStatefulCallBack : BaseStatefulCallBack<String>() {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1000, the code used by VideoProcessModules.checkPermission, is
        // handled; other codes produce no callback.
        if (requestCode == 1000) {
            // Stays true only while every result is granted; the first non-granted result clears
            // it and ends the loop.
            var allRefused = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allRefused = false
                    break
                }
            }
            // Succeeds only when no result is denied. An empty grantResults array counts as
            // failure.
            if (allRefused && grantResults.isNotEmpty()) {
                invokeSuccess("ok")
            } else {
                invokeFail(403, ResourcesUtil.getString(R.string.permission_limit))
            }
        }
    }
}
