package com.alnedex.android.page.main.novice

import android.app.Activity
import android.os.Handler
import com.callevex.android.inner.EventSubscription
import com.callevex.android.inner.NoviceGuideHelper

/**
 * The main screen's first-use guide. It shows only while the screen is resumed ([enabled]);
 * [pendingCallbacks] is the wait for the guide service, cancelled when the screen goes away.
 */
class MainPageNoviceGuideProxy(val activity: Activity, val handler: Handler) {

    var guideHelper: NoviceGuideHelper? = null
    var pendingCallbacks: EventSubscription? = null
    var enabled = true

    fun showNoviceGuide() {
        handler.post {
            if (enabled && !activity.isFinishing) {
                guideHelper?.show(activity)
            }
        }
    }
}
