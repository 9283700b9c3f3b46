/*
 * Collects activities in a flow so they can all be finished together on the UI thread.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity
import com.alnedex.android.basics.service.app.thread.ThreadUtil

class ActivityChain {

    private val activityList = mutableListOf<Activity>()

    fun appendCallActivity( activity: Activity ){
        activityList.add(activity)
    }

    fun finishAllCallActivity(){
        ThreadUtil.runOnUi{
            // Iterating over a copy keeps the loop stable if a finish callback appends or clears.
            ArrayList( activityList ).forEach {
                it.finish()
            }
            activityList.clear()
        }
    }

    fun clear(){
        activityList.clear()
    }


}
