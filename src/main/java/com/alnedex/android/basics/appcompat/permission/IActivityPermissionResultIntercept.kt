/*
 * Lets an activity route permission results to a supplied callback.
 */
package com.alnedex.android.basics.appcompat.permission

import androidx.core.app.ActivityCompat

interface IActivityPermissionResultIntercept {

    fun interceptOnRequestPermissionsResult(callBack: ActivityCompat.OnRequestPermissionsResultCallback)
}
