/*
 * Static helpers for the play-in-stage guide. They read and set its used flag through the novice
 * guide service under the PLAY_IN_STAGE key, and show UserGuideFragment on an activity's fragment
 * manager.
 */
package com.alnedex.android.page.stage.ui.main.user.guide

import androidx.fragment.app.FragmentActivity
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder

class UserGuideUiUtil {
    companion object {
        public var dramaId: Int = -1


        public fun didShow(): Boolean {
            return NoviceGuideServiceHolder.getService().isUsed("PLAY_IN_STAGE")
        }

        public fun signShowed() {
            NoviceGuideServiceHolder.getService().signEventUsed("PLAY_IN_STAGE")
        }

        public fun showGuideFragment(fragmentActivity: FragmentActivity) {
            // Each call creates a new fragment and does not check didShow, so callers decide
            // whether to show the guide again.
            UserGuideFragment().show(fragmentActivity.supportFragmentManager, "UserGuideFragment")
        }
    }
}
