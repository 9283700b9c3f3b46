package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.page.main.DirectorMainActivity

/**
 * The main screen's bottom-bar listener: a tapped tab becomes the pending tab and its fragment is
 * shown. [kind] is kept for the callers that share this class.
 */
class BottomBarClickHandler(val activity: DirectorMainActivity, val kind: Int) : MainBottomBarListener {

    override val host: Activity
        get() = activity

    override fun onTabClick(id: Int) {
        activity.pendingFlag = id
        activity.changeFragment(id, activity.supportFragmentManager.beginTransaction())
    }
}
