package com.callevex.android.inner

import android.app.Activity
import com.brinotia.android.user.novice.guide.handler.GuideEventHandlerFactory
import com.brinotia.android.user.novice.guide.service.NoviceGuideEventManifest
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelperFactory

/**
 * Shows the main screen's first-use guide: the discovery-page image guide, whose click opens the
 * guide work.
 */
class NoviceGuideHelper {

    fun show(activity: Activity) {
        val handler = GuideEventHandlerFactory.createEventHandler(activity)
        NoviceGuideUiHelperFactory.createUiHelper(NoviceGuideEventManifest.WATCH_DISCOVERY_PAGE, handler).showImageDialog(activity)
    }
}
