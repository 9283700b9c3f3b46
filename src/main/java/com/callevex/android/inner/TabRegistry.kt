package com.callevex.android.inner

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.brinotia.pieces.R

/**
 * The content tabs of the "me" page: id 0 the drafts, id 1 the published videos. Titles get the
 * counts appended as they are loaded.
 */
object TabRegistry {

    class Tab(val id: Long, var title: String)

    @JvmField
    val tabs: MutableList<Tab> = arrayListOf(
        Tab(0L, ResourcesUtil.getString(R.string.draft_collection)),
        Tab(1L, ResourcesUtil.getString(R.string.video)),
    )
}
