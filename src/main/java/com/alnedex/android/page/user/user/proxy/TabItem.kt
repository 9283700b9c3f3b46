package com.alnedex.android.page.user.user.proxy

/**
 * One tab of a resource list page: its key, title, icon and the signal its page loads with.
 */
class TabItem<T>(val id: String, val title: String, val icon: String, val signal: T) {
    companion object {
        fun <T> create(id: String, title: String, icon: String, signal: T): TabItem<T> = TabItem(id, title, icon, signal)
    }
}
