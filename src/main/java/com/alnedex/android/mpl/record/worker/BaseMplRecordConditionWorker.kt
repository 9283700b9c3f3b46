/*
 * Checks that the record-audio permission is granted before recording, asks the user for any
 * missing permission and reports success or failure to a listener. checkCondition works out the
 * missing set and either succeeds at once or requests the permissions. The verdict for a request
 * arrives later through onRequestPermissionsResult, which fails on any denial.
 */
package com.alnedex.android.mpl.record.worker

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alnedex.android.mpl.record.MplRecordWorker
import com.alnedex.android.mpl.record.listener.CheckConditionListener

abstract class BaseMplRecordConditionWorker : MplRecordWorker {

    companion object {
        private const val REQUEST_PERMISSION_CODE = 10010
    }

    private val mExpectPermissionList = listOf(Manifest.permission.RECORD_AUDIO)
    private val mLossPermissionList = mutableListOf<String>()
    /**
     * Set by checkCondition. If onRequestPermissionsResult reads it before any checkCondition
     * call, it throws, because the lateinit is unset.
     */
    private lateinit var checkConditionListener: CheckConditionListener

    override fun checkCondition(activity: Activity, listener: CheckConditionListener) {
        this.checkConditionListener = listener

        // Rebuilt on each check: it starts from every expected permission and drops those already
        // granted.
        mLossPermissionList.clear()
        mLossPermissionList.addAll(mExpectPermissionList)

        for (permission in mExpectPermissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                mLossPermissionList.remove(permission)
            }
        }

        executeCheckCondition(activity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            var checkSuccess = grantResults.isNotEmpty()
            // A single denial fails the whole check. An empty grantResults counts as failure.
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    checkSuccess = false
                    break
                }
            }
            this.checkConditionListener?.let {
                if (checkSuccess) {
                    it.onCheckConditionSuccess()
                } else {
                    it.onCheckConditionFail()
                }
            }
        }
    }

    private fun executeCheckCondition(activity: Activity) {
        // With nothing missing, success is reported at once and no request is made; otherwise the
        // outcome comes only through onRequestPermissionsResult with this request code.
        if (mLossPermissionList.isEmpty()) {
            this.checkConditionListener?.onCheckConditionSuccess()
        } else {
            val permissions = mLossPermissionList.toTypedArray()
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION_CODE)
        }
    }
}
