/*
 * Builds a new GuideEventHandler for the given activity on each call and never reuses one.
 */
package com.brinotia.android.user.novice.guide.handler

import android.app.Activity

class GuideEventHandlerFactory {

    companion object {
        fun createEventHandler(activity: Activity): GuideEventHandler {
            return GuideEventHandler(activity)
        }
    }

}
