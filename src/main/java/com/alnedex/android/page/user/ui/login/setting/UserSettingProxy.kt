/*
 * Keeps the push-notification row of a settings screen in step with the system notification
 * setting. onActivityCreate makes a tap on the row ask for notification permission only while
 * notifications are off, then fills the status text. onActivityResume fills that text again, so a
 * change made outside the app shows when the user comes back.
 */
package com.alnedex.android.page.user.ui.login.setting

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R
import com.callevex.android.library.PlayLibraryModule

class UserSettingProxy(
    /**
     * 当前的 activity 对象.
     */
    private val activity: Activity,
) {

    /**
     * 类似于 activity 的 OnCreate.
     */
    fun onActivityCreate() {
        val linear = activity.findViewById<LinearLayout>(R.id.push_setting_layout)
        linear.setOnClickListener {
            // A tap while notifications are already enabled does nothing.
            if (!PlayLibraryModule.isNotificationEnabled(activity.applicationContext)) {
                PlayLibraryModule.requestNotificationPermissions(activity);
            }
        }
        val tvPush = activity.findViewById<TextView>(R.id.push_status_tv)
        tvPush.text = if (PlayLibraryModule.isNotificationEnabled(activity.applicationContext)) {
            ResourcesUtil.getString(R.string.has_been_open)
        } else {
            ResourcesUtil.getString(R.string.closed)
        }
    }

    /**
     * 类似于 activity 的 onResume.
     */
    fun onActivityResume() {
        val tvPush = activity.findViewById<TextView>(R.id.push_status_tv)
        tvPush.text = if (PlayLibraryModule.isNotificationEnabled(activity.applicationContext)) {
            ResourcesUtil.getString(R.string.has_been_open)
        } else {
            ResourcesUtil.getString(R.string.closed)
        }
    }

}
