/*
 * Entry point that tracks live host activities and the resumed one, and forwards their lifecycle
 * events to a GlobalUiContentManager. Hosts report create, resume, pause and destroy, and resume
 * is what tells content items which host is on top. Content is added by class and instantiated
 * here.
 */
package com.syneren.android.ui.global.manager

import com.syneren.android.ui.global.content.GlobalUiContentItem
import com.syneren.android.ui.global.contract.GlobalActivity

/**
 * 跨页面 UI 管理器，管理逻辑入口类。
 */
class GlobalUiManager {

    private val globalUiActivityList: ArrayList<GlobalActivity> = arrayListOf()

    private var topGlobalActivity: GlobalActivity? = null

    private val contentManager: GlobalUiContentManager = GlobalUiContentManager()

    fun onGlobalActivityCreate(activity: GlobalActivity) {
        globalUiActivityList += activity
        contentManager.onActivityCreate(activity)
    }

    fun onGlobalActivityResume(activity: GlobalActivity) {
        topGlobalActivity = activity
        contentManager.onTopActivityChange(activity)
    }

    fun onGlobalActivityPause(activity: GlobalActivity) {
        // The top is cleared only if the paused host is still the top, so a late pause arriving
        // after another host resumed leaves the newer top in place.
        if(activity == topGlobalActivity) {
            // Content items are not notified of a pause, so they keep this host as top until the
            // next resume.
            topGlobalActivity = null
        }
    }

    fun onGlobalActivityDestroy(activity: GlobalActivity) {
        globalUiActivityList -= activity
        contentManager.onActivityDestroy(activity)
    }

    fun onMainActivityDestroy() {
        contentManager.onMainActivityDestroy()
        topGlobalActivity = null
    }

    fun addContent(uiContentItem: Class<out GlobalUiContentItem>) {
        // newInstance needs a public no-argument constructor; onCreate runs before addItem, so the
        // item receives no lifecycle events during it.
        val newContent = uiContentItem.newInstance()
        newContent.onCreate()
        contentManager.addItem(newContent)
    }

    fun queryContent(id: String) : GlobalUiContentItem? {
        return contentManager.queryItem(id)
    }

}
