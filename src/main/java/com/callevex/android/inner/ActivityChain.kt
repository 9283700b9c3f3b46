package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.page.main.DirectorMainActivity

/**
 * Closes every open activity of the app except the main screen, which then goes to the back.
 */
class ActivityChain(val kind: Int) {

    fun finishAll() {
        val activities: List<Activity> = ArrayList(AppGlobals.activities)
        for (activity in activities) {
            if (activity !is DirectorMainActivity && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
