/*
 * Factory for a result-processor manager bound to one host activity.
 */
package com.callevex.android.library.util

import android.app.Activity

class ActivityResultUtil {

    companion object {
        fun newManager(hostActivity: Activity) = ActivityResultProcessorManager(hostActivity)
    }
}
