/*
 * Checks a fixed list of runtime permissions and reports the result through a StatefulCallBack.
 * check stores the request code and activity and returns the callback. When the callback executes,
 * it requests only the permissions not yet granted. If all are already granted, it succeeds with
 * "ok" at once. The host must forward onRequestPermissionsResult, which fails the callback with
 * 404 on any denial and otherwise succeeds. check must come first because activity is lateinit.
 */
package com.callevex.android.library.helper

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.library.R

class PermissionHelper(
    val permissionList: List<String>
) {
    private lateinit var activity: Activity
    private var code = 0
    private val statefulCallBack = object : BaseStatefulCallBack<String>() {
        override fun execute() {
            val needRequestPermission = ArrayList<String>()
            permissionList.forEach { permission ->
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermission.add(permission)
                }
            }
            if (needRequestPermission.isNotEmpty()) {
                ActivityCompat.requestPermissions(
                    activity,
                    needRequestPermission.toTypedArray(),
                    code
                )
            } else {
                invokeSuccess("ok")
            }
        }
    }

    fun check(code: Int, activity: Activity): StatefulCallBack<String> {
        this.code = code
        this.activity = activity
        return this.statefulCallBack
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored, so several helpers with distinct codes can
        // share one activity.
        if (requestCode == this.code) {
            // The first denial fails and returns. Empty grantResults skip the loop and count as
            // success.
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    statefulCallBack.invokeFail(
                        404,
                        ResourceHelper.getString2(R.string.no_get_permission)
                    )
                    return
                }
            }
            statefulCallBack.invokeSuccess("ok")
        }
    }
}
