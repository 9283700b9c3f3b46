package com.callevex.android.inner

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.callevex.android.library.router.RouterHolder

/**
 * The launcher's privacy agreement state. The choice is kept in the "user_data" preferences under
 * "user_protocol" (1 agreed, missing reads as 0), the same key the main page's helper uses.
 */
class AgreementHelper(val activity: Activity, private val onAgree: Runnable, private val onDisagree: Runnable) {

    private val sharedPreferences: SharedPreferences =
        activity.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    /**
     * 0 until the user agrees, then 1.
     */
    var agreeState: Int = sharedPreferences.getInt("user_protocol", 0)
        private set

    /**
     * Saves the agreement and continues the launch.
     */
    fun agree() {
        sharedPreferences.edit().putInt("user_protocol", 1).apply()
        agreeState = 1
        onAgree.run()
    }

    /**
     * Nothing is saved, so the dialog appears again on the next launch.
     */
    fun disagree() {
        onDisagree.run()
    }

    /**
     * type "0" is the privacy policy, "1" the user agreement (ProtocolType).
     */
    fun openProtocol(type: String) {
        RouterHolder.ROUTER.goWithParams(activity, "/user/protocol", type)
    }
}
