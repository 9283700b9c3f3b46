/*
 * Contract for work run against an Activity, which may throw InterruptedException.
 */
package com.alnedex.android.basics.ui.app.support

import android.app.Activity

interface ActivityEnvironmentWorker {

    @Throws(InterruptedException::class)
    fun checkAndInstall(activity: Activity)

}
