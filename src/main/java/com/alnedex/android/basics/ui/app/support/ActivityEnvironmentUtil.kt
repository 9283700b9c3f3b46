/*
 * Static holder that forwards checkAndInstall to one replaceable ActivityEnvironmentWorker. Until
 * registerWorker is called, the default worker does nothing.
 */
package com.alnedex.android.basics.ui.app.support

import android.app.Activity

class ActivityEnvironmentUtil {

    companion object {

        private var worker: ActivityEnvironmentWorker = object : ActivityEnvironmentWorker {
            override fun checkAndInstall(activity: Activity) {

            }
        }

        @Throws(InterruptedException::class)
        fun checkAndInstall(activity: Activity) {
            worker.checkAndInstall(activity)
        }

        fun registerWorker(worker: ActivityEnvironmentWorker) {
            // Replaces the worker for all later calls, so the last registration wins.
            this.worker = worker
        }

    }

}
