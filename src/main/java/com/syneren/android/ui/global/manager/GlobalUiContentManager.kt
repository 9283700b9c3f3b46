/*
 * Holds the registered content items and passes each host event to all of them in registration
 * order. Every method is synchronized on this manager, so an add cannot interleave with a
 * broadcast.
 */
package com.syneren.android.ui.global.manager

import com.syneren.android.ui.global.content.GlobalUiContentItem
import com.syneren.android.ui.global.contract.GlobalActivity

/**
 * 跨页面 UI 内容项管理器。
 */
class GlobalUiContentManager  {

    private var topGlobalActivity: GlobalActivity? = null

    /**
     * Insertion order is both broadcast order and lookup order.
     */
    private val contentList: ArrayList<GlobalUiContentItem> = arrayListOf()

    @Synchronized
    fun onActivityCreate(globalActivity: GlobalActivity) {
        contentList.forEach { it.onGlobalActivityCreate(globalActivity) }
    }

    @Synchronized
    fun onActivityDestroy(globalActivity: GlobalActivity) {
        contentList.forEach { it.onGlobalActivityDestroy(globalActivity) }
    }

    @Synchronized
    fun onTopActivityChange(globalActivity: GlobalActivity) {
        // The top host is recorded before the items are notified; it is cleared only after
        // main-activity destruction has been broadcast.
        this.topGlobalActivity = globalActivity
        contentList.forEach { it.onTopActivityChange(globalActivity) }
    }

    @Synchronized
    fun onMainActivityDestroy() {
        contentList.forEach { it.onMainActivityDestroy() }
        this.topGlobalActivity = null
    }

    @Synchronized
    fun addItem(contentItem: GlobalUiContentItem) {
        this.contentList += contentItem
    }

    @Synchronized
    fun queryItem(id: String) : GlobalUiContentItem? {
        // Returns the first item whose id matches, or null; a later item with the same id is never
        // returned.
        return this.contentList.find { it.id == id }
    }

}
