package com.callevex.android.inner

import com.brinotia.pieces.R

/**
 * The material square's tabs, shared by every square page. The first is the recommend tab (id 4);
 * the square's keywords follow it as label tabs (id 0).
 */
object TabsStore {
    val tabs: MutableList<TabItem> by lazy {
        mutableListOf(TabItem().apply {
            id = 4L
            label = ResourceHelper.getString(R.string.tab_recommend)
        })
    }
}
